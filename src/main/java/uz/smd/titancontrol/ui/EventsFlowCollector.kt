package uz.smd.titancontrol.ui

import java.time.OffsetDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import uz.smd.titancontrol.domain.event_repo.model.EventModelDomain

internal class EventsFlowCollector(private val model: MainViewModel) : FlowCollector<List<EventModelDomain>> {
    override suspend fun emit(value: List<EventModelDomain>) {
        // Events sent within the last 300 seconds are left untouched
        val events = value.map {
            // A null lastSendingTime also counts as stale. An event sent 301 seconds ago is marked
            // as an error.
            if (it.lastSendingTime?.let { lastSendingTime ->
                    (OffsetDateTime.now().toEpochSecond() - lastSendingTime.toEpochSecond()) <= 300L
                } != true) {
                it.error().also { e -> model.db.updateEvent(e) }
            } else it
        }

        // Computed from the list with the stale events marked, so this read shows them as failed.
        val hasErrorEvents = events.any { !it.isLoading }
        val unsentEvents = events.map { it.toQueueEvent() }

        withContext(Dispatchers.Main) {
            model.publishEvents(hasErrorEvents, unsentEvents)
        }
    }
}
