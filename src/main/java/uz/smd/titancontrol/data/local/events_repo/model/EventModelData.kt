package uz.smd.titancontrol.data.local.events_repo.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.OffsetDateTime

/**
 * All properties are var, so mutating one changes equals and hashCode; eventId alone defaults to
 * 0.
 */
@Entity(tableName = "local_event_table")
data class EventModelData(
    @PrimaryKey(autoGenerate = true)
    var eventId: Long = 0,
    var category: Int,
    var alarmId: String,
    var isLoading: Boolean,
    var description: String,
    var joined_date: OffsetDateTime?,
    var lastSendingTime: OffsetDateTime?,
    // 2 = waiting for a restart after a failed send, 0 = being sent; follows isLoading on every write
    var errorCode: Int = if (isLoading) 0 else 2
)
