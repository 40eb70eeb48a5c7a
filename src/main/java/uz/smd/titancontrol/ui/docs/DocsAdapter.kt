/*
 * Shows documents as clickable rows, marks unread ones by their look and reports each row to two
 * callbacks. Submitted lists are diffed by id, so a document whose read state changes is rebound
 * in place. bind picks colour and elevation from is_informed, sets the title, routes taps to
 * onClick and calls onViewed.
 */
package uz.smd.titancontrol.ui.docs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uz.smd.titancontrol.R
import uz.smd.titancontrol.data.model.Doc
import uz.smd.titancontrol.databinding.ItemDocBinding
import uz.smd.titancontrol.utils.dpToPxF

class DocsAdapter(
    val onClick: (Doc) -> Unit,
    val onViewed: (Doc) -> Unit
) :
    ListAdapter<Doc, DocsAdapter.ItemViewHolder>(DiffCallback()) {

    private class DiffCallback : DiffUtil.ItemCallback<Doc>() {
        override fun areItemsTheSame(oldItem: Doc, newItem: Doc): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Doc, newItem: Doc): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): ItemViewHolder {
        val binding =
            ItemDocBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, pos: Int) {
        holder.bind(getItem(pos))
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    inner class ItemViewHolder(private val itemBinding: ItemDocBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(item: Doc) {
            itemBinding.tvDoc.setBackgroundResource(
                if (item.is_informed == true) R.color.white else R.drawable.bg_rectangle_light_green_solid
            )
            itemBinding.docHolder.cardElevation = if (item.is_informed == true) itemBinding.root.dpToPxF(4f) else itemBinding.root.dpToPxF(0f)
            itemBinding.tvDoc.text = item.name

            itemBinding.root.setOnClickListener {
                onClick.invoke(item)
            }
            // Runs on every bind rather than once per document, so scrolling an item back into
            // view or rebinding it after a diff calls onViewed again.
            onViewed.invoke(item)

        }
    }
}
