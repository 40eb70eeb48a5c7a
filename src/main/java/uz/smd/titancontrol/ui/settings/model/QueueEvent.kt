package uz.smd.titancontrol.ui.settings.model

/**
 * id keeps a row's identity across list updates; the other fields decide whether it rebinds.
 */
data class QueueEvent(
    val id: Long,
    val type: EventUiModel,
    val state: EventState,
    val time: String
)
