/*
 * Event message fields, all nullable, with both a single creator and a creator list.
 */
package uz.smd.titancontrol.data.model

data class EventMSGData(
    val creators: List<Long>?,
    val creator: Long?,
    val text: String?,
    val creationTime: String?,
    val objectId: Long?,
    val consumers: List<Long>?,
    val new: Boolean?
)
