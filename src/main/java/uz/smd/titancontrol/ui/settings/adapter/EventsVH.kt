/*
 * Fills one event row with the category look from the event's type and its time text, then shows
 * controls that depend on the upload state.
 */
package uz.smd.titancontrol.ui.settings.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import uz.smd.titancontrol.R
import uz.smd.titancontrol.databinding.ItemEventBinding
import uz.smd.titancontrol.ui.settings.model.EventState
import uz.smd.titancontrol.ui.settings.model.QueueEvent

class EventsVH(
    val binding: ItemEventBinding,
    val onClick: OnClick<Any>
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: QueueEvent) {

        item.type.apply(binding)

        binding.tvTime.text = item.time

        // Uploading shows the progress indicator and hides both buttons; error hides the progress
        // and shows restart and delete, which send a ClickAction carrying this item to the shared
        // callback.
        when (item.state) {
            EventState.UPLOADING -> {
                binding.tvState.setText(R.string.sending)
                binding.progressIndicator.visibility = View.VISIBLE
                binding.btnRestart.visibility = View.GONE
                binding.btnDelete.visibility = View.GONE
            }
            EventState.ERROR -> {
                binding.tvState.setText(R.string.error)
                binding.progressIndicator.visibility = View.GONE
                binding.btnRestart.visibility = View.VISIBLE
                // Listeners are set again on each bind, so a recycled holder reports the event it
                // now shows rather than an earlier one.
                binding.btnRestart.setOnClickListener { onClick.click(ClickAction.Restart(item)) }
                binding.btnDelete.visibility = View.VISIBLE
                binding.btnDelete.setOnClickListener { onClick.click(ClickAction.Delete(item)) }
            }
        }
    }

}
