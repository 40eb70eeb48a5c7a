/*
 * Shows one attached file either as an image or as a video with a play button. The full address is
 * a base taken from the system property titancontrol.filesUrl, with a default, followed by the
 * part of the given path after its first slash.
 */
package uz.smd.titancontrol.ui.eventHIstoryFiles.viewpager

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import uz.smd.titancontrol.databinding.AttachedFilesHolderBinding
import uz.smd.titancontrol.utils.load

class AttachedFilesViewHolder(
    private val binding: AttachedFilesHolderBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(url: String, isPhoto: Boolean) = with(binding) {
        // For example, files/a.jpg becomes a.jpg, and a path without any slash is kept whole.
        val substringUrl = url.substringAfter('/')
        if (isPhoto) {
            ivPhoto.load(System.getProperty("titancontrol.filesUrl", "https://api.files-server.example/") + substringUrl)
            ibPlay.isVisible = false
            ivPhoto.isVisible = true
            vvVideo.isVisible = false

        } else {
            vvVideo.setVideoPath(System.getProperty("titancontrol.filesUrl", "https://api.files-server.example/") + substringUrl)
            // Play hides itself once playback starts, and the completion listener brings it back
            // so the clip can be replayed.
            ibPlay.setOnClickListener {
                vvVideo.start()
                ibPlay.isVisible = false
            }
            vvVideo.setOnCompletionListener {
                ibPlay.isVisible = true
            }
            ibPlay.isVisible = true
            ivPhoto.isVisible = false
            vvVideo.isVisible = true
        }
    }
}
