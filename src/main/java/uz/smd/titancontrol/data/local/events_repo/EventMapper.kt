/*
 * Converts event rows to domain events and back, field by field, for the repository's writes,
 * single lookups and flow lists.
 */
package uz.smd.titancontrol.data.local.events_repo

import android.os.Parcelable

import javax.inject.Inject

import kotlinx.parcelize.Parcelize

import uz.smd.titancontrol.data.local.events_repo.model.EventModelData
import uz.smd.titancontrol.domain.event_repo.model.EventModelDomain
import uz.smd.titancontrol.utils.EntityMapper

@Parcelize
class EventMapper @Inject constructor(
) : EntityMapper<EventModelData, EventModelDomain>, Parcelable {

    /**
     * Renames eventId to id and joined_date to joinedDate and copies every other field as is;
     * errorCode, which the DAO filters on, is carried in neither direction.
     */
    override suspend fun mapFromEntity(entity: EventModelData): EventModelDomain {
        return EventModelDomain(
            id = entity.eventId,
            alarmId = entity.alarmId,
            description = entity.description,
            isLoading = entity.isLoading,
            joinedDate = entity.joined_date,
            category = entity.category,
            lastSendingTime = entity.lastSendingTime
        )
    }

    override suspend fun mapToEntity(domainModel: EventModelDomain): EventModelData {
        return EventModelData(
            eventId = domainModel.id,
            alarmId = domainModel.alarmId,
            description = domainModel.description,
            isLoading = domainModel.isLoading,
            joined_date = domainModel.joinedDate,
            category = domainModel.category,
            lastSendingTime = domainModel.lastSendingTime
        )
    }

    /**
     * Maps rows one after another in list order; an empty list gives an empty list.
     */
    suspend fun mapFromEntityList(initial: List<EventModelData>): List<EventModelDomain> {
        return initial.map { mapFromEntity(it) }
    }
}
