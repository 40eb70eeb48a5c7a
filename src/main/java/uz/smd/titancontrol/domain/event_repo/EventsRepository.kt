/*
 * Storage contract for queued upload events; MainViewModel inserts, restarts, deletes and reads
 * rows through it.
 */
package uz.smd.titancontrol.domain.event_repo

import kotlinx.coroutines.flow.Flow
import uz.smd.titancontrol.domain.event_repo.model.EventModelDomain

/**
 * The local queue of events waiting to be uploaded.
 */
interface EventsRepository {
    /**
     * Returns the new row id; MainViewModel treats a value not above 0 as a failed insert.
     */
    suspend fun insertEvent(event: EventModelDomain): Long
    suspend fun deleteEvent(id: Long)
    suspend fun updateEvent(event: EventModelDomain)
    suspend fun getEventById(id: Long): EventModelDomain?
    suspend fun getEventByAlarmId(id: Long): EventModelDomain?
    suspend fun getErrorState(): Flow<Boolean>
    suspend fun getAllEvents(): Flow<List<EventModelDomain>>
}
