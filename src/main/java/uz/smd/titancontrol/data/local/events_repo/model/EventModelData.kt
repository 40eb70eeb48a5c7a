package uz.smd.titancontrol.data.local.events_repo.model

import java.time.OffsetDateTime

/**
 * All properties are var, so mutating one changes equals and hashCode; eventId alone defaults to
 * 0.
 */
data class EventModelData(
    var eventId: Long = 0,
    var category: Int,
    var alarmId: String,
    var isLoading: Boolean,
    var description: String,
    var joined_date: OffsetDateTime?,
    var lastSendingTime: OffsetDateTime?
)
