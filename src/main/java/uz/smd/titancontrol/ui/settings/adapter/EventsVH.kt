package uz.smd.titancontrol.ui.settings.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import uz.smd.titancontrol.R
import uz.smd.titancontrol.databinding.ItemEventBinding
import uz.smd.titancontrol.ui.settings.model.EventState
import uz.smd.titancontrol.ui.settings.model.QueueEvent

class EventsVH(
    val view: ItemEventBinding,
    val onClick: OnClick<Any>
) : RecyclerView.ViewHolder(view.root) {
    fun bind(item: QueueEvent) {

        // Sets the icon, tint and category label from the event's UI model.
        item.type.apply(view)

        view.tvTime.text = item.time

        // Only ERROR rows show restart and delete; each listener captures the item bound here.
        when (item.state) {
            EventState.UPLOADING -> {
                view.tvState.setText(R.string.sending)
                view.progressIndicator.visibility = View.VISIBLE
                view.btnRestart.visibility = View.GONE
                view.btnDelete.visibility = View.GONE
            }
            EventState.ERROR -> {
                view.tvState.setText(R.string.error)
                view.progressIndicator.visibility = View.GONE
                view.btnRestart.visibility = View.VISIBLE
                view.btnRestart.setOnClickListener { onClick.click(ClickAction.Restart(item)) }
                view.btnDelete.visibility = View.VISIBLE
                view.btnDelete.setOnClickListener { onClick.click(ClickAction.Delete(item)) }
            }
        }
    }

}
