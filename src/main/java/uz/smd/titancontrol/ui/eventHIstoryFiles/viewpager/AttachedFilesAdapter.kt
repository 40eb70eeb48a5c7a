/*
 * Feeds a RecyclerView with one page per EventHistoryFile. Each position's content type picks
 * which address goes to AttachedFilesViewHolder.bind. The holder is told to show an image whenever
 * the file's photo field is non-empty, whatever the content type.
 */
package uz.smd.titancontrol.ui.eventHIstoryFiles.viewpager

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import uz.smd.titancontrol.data.model.EventHistoryFile
import uz.smd.titancontrol.databinding.AttachedFilesHolderBinding

class AttachedFilesAdapter :
    RecyclerView.Adapter<AttachedFilesViewHolder>() {
    /**
     * Plain var, so assigning a new list does not notify the adapter by itself.
     */
    var files = listOf<EventHistoryFile>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachedFilesViewHolder =
        AttachedFilesViewHolder(
            AttachedFilesHolderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun getItemCount() = files.size
    override fun onBindViewHolder(holder: AttachedFilesViewHolder, position: Int) {
        // Only the exact types video/mp4 and image/jpeg yield an address. Any other type, or a
        // null field, ends up as an empty string.
        val url = if (files[position].contentType == "video/mp4") {
            files[position].video
        } else if (files[position].contentType == "image/jpeg") {
            files[position].photo
        } else {
            ""
        }
        holder.bind(url ?: "", files[position].photo.isNullOrEmpty().not())
    }
}
