/*
 * Shows queued events in a RecyclerView by creating one EventsVH per row and binding the
 * QueueEvent at each position, with the same click callback handed to every holder.
 */
package uz.smd.titancontrol.ui.settings.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uz.smd.titancontrol.databinding.ItemEventBinding
import uz.smd.titancontrol.ui.settings.model.QueueEvent

class EventsAdapter(val onClick: OnClick<Any>) :
    ListAdapter<QueueEvent, RecyclerView.ViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return EventsVH(
            ItemEventBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onClick
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as EventsVH).bind(getItem(position))
    }

    override fun getItemCount(): Int = currentList.size

    private class DiffCallback : DiffUtil.ItemCallback<QueueEvent>() {
        /**
         * Rows are matched by id, so an event whose state changes keeps its row and is rebound
         * rather than removed and reinserted.
         */
        override fun areItemsTheSame(oldItem: QueueEvent, newItem: QueueEvent): Boolean =
            oldItem.id == newItem.id

        /**
         * Data class equality compares id, type, state and time.
         */
        override fun areContentsTheSame(oldItem: QueueEvent, newItem: QueueEvent): Boolean =
            oldItem == newItem

    }
}
