package uz.smd.titancontrol.domain.event_repo.model

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import uz.smd.titancontrol.ui.settings.model.EventState
import uz.smd.titancontrol.ui.settings.model.EventType
import uz.smd.titancontrol.ui.settings.model.EventUiModel
import uz.smd.titancontrol.ui.settings.model.QueueEvent

/**
 * One queued event. category is an EventType ordinal; alarmId is the server alarm id as text,
 * negative while the server has none; description is the payload (JSON or plain text).
 */
data class EventModelDomain(
    val id: Long = 0,
    val alarmId: String,
    val description: String,
    val isLoading: Boolean,
    val joinedDate: OffsetDateTime?,
    val category: Int,
    val lastSendingTime: OffsetDateTime?
) {
    /** A send attempt starts now. */
    fun loading(): EventModelDomain = copy(isLoading = true, lastSendingTime = OffsetDateTime.now())

    /** The last attempt failed; the event waits for a restart. */
    fun error(): EventModelDomain = copy(isLoading = false)

    fun toQueueEvent(): QueueEvent = QueueEvent(
        id = id,
        type = when (EventType.entries.getOrNull(category)) {
            EventType.Alert -> EventUiModel.AlertUi
            EventType.Akt -> EventUiModel.ActUi
            EventType.Camera -> EventUiModel.CameraUi
            EventType.Message -> EventUiModel.MessageUi
            EventType.Report -> EventUiModel.ReportUi
            else -> EventUiModel.DonesUi
        },
        state = if (isLoading) EventState.UPLOADING else EventState.ERROR,
        time = joinedDate?.format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")) ?: ""
    )
}
