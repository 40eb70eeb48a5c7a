/*
 * Shows history events as list rows: each row is inflated from the item layout, given to a view
 * holder along with the adapter's own context, and bound to the event at its position with a
 * callback that passes that event to the replaceable onClick handler.
 */
package uz.smd.titancontrol.ui.eventsHistory.recyclerView

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import uz.smd.titancontrol.data.model.HistoryEvent
import uz.smd.titancontrol.databinding.EventsHistoryItemBinding

class EventsHistoryAdapter(private val context: Context) :
    RecyclerView.Adapter<EventsHistoryViewHolder>() {

    var events = emptyList<HistoryEvent>()
    /**
     * A no-op default, so taps made before a handler is assigned do nothing.
     */
    var onClick: (HistoryEvent) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventsHistoryViewHolder {
        val binding =
            EventsHistoryItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return EventsHistoryViewHolder(binding, context)
    }

    override fun getItemCount(): Int =
        events.size

    override fun onBindViewHolder(holder: EventsHistoryViewHolder, position: Int) {
        holder.bind({ onClick(events[position]) }, events[position])
    }
}
