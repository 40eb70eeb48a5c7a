package uz.smd.titancontrol.ui

import java.time.OffsetDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import uz.smd.titancontrol.domain.event_repo.model.EventModelDomain

internal class EventsFlowCollector(private val model: MainViewModel) : FlowCollector<List<EventModelDomain>> {
    override suspend fun emit(value: List<EventModelDomain>) {
        // Events sent within the last 300 seconds are left untouched
        value.forEach {
            // A null lastSendingTime also counts as stale. An event sent 301 seconds ago is marked
            // as an error.
            if (it.lastSendingTime?.let { lastSendingTime ->
                    (OffsetDateTime.now().toEpochSecond() - lastSendingTime.toEpochSecond()) <= 300L
                } != true) {
                model.db.updateEvent(it.error())
            }
        }

        // Computed from the list as received, not from the updates made above.
        val hasErrorEvents = value.any { !it.isLoading }
        val unsentEvents = value.map { it.toQueueEvent() }

        withContext(Dispatchers.Main) {
            model.publishEvents(hasErrorEvents, unsentEvents)
        }
    }
}
