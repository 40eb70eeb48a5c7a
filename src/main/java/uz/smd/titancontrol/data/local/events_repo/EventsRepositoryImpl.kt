/*
 * Implements the domain events repository on top of the Room DAO, using EventMapper to convert in
 * both directions. Single lookups return null when no row matches. The flow methods wrap DAO flows
 * in new flows, and their collectors forward mapped values downstream.
 */
package uz.smd.titancontrol.data.local.events_repo

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import uz.smd.titancontrol.domain.event_repo.EventsRepository
import uz.smd.titancontrol.domain.event_repo.model.EventModelDomain

class EventsRepositoryImpl @Inject constructor(
    private val db: EventsRepositoryDao,
    internal val eventMapper: EventMapper
) : EventsRepository {

    /**
     * Returns the new row id, or -1 when IGNORE skips a row with a conflicting key.
     */
    override suspend fun insertEvent(event: EventModelDomain): Long {
        return db.insertEvent(eventMapper.mapToEntity(event))
    }

    override suspend fun deleteEvent(id: Long) {
        return db.deleteEvent(id)
    }
    override suspend fun updateEvent(event: EventModelDomain) {
        db.updateEvent(eventMapper.mapToEntity(event))
    }

    /**
     * db.getById is blocking, so this suspend call still blocks whichever thread calls it.
     */
    override suspend fun getEventById(id: Long): EventModelDomain? {
        val entity = db.getById(id)
        if (entity != null) {
            return eventMapper.mapFromEntity(entity)
        }
        return null
    }

    override suspend fun getEventByAlarmId(id: Long): EventModelDomain? {
        val entity = db.getByAlarmId(id)
        if (entity != null) {
            return eventMapper.mapFromEntity(entity)
        }
        return null
    }

    override suspend fun getErrorState(): Flow<Boolean> {
        return flow {
            // Collection starts only when the returned flow is collected. It then runs until that
            // collector is cancelled, because Room flows do not complete on their own.
            db.getErrorState().collect(ErrorStateCollector(this))
        }
    }

    override suspend fun getAllEvents(): Flow<List<EventModelDomain>> {
        return flow {
            // The repository itself is passed in so that the collector can reach its internal
            // eventMapper.
            db.getAllEvents().collect(AllEventsCollector(this@EventsRepositoryImpl, this))
        }
    }
}
