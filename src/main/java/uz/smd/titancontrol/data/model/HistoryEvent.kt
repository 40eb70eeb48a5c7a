/*
 * Describes one history notification that Gson maps from snake_case keys. It carries attached
 * files, a read flag, a notification type and several numeric ids.
 */
package uz.smd.titancontrol.data.model

import com.google.gson.annotations.SerializedName

data class HistoryEvent(
    @SerializedName("id")
    val id: Long,
    @SerializedName("files")
    val files: List<EventHistoryFile>,
    @SerializedName("last_modification_time")
    val lastModificationTime: String,
    @SerializedName("is_read")
    val isRead: Boolean,
    @SerializedName("notification_type")
    val notificationType: String,
    @SerializedName("item_id")
    val itemId: Long,
    @SerializedName("created_at")
    val created: String,
    @SerializedName("consumer")
    val consumer: Int,
    @SerializedName("object_id")
    val objectId: Int,
    @SerializedName("creator")
    val creator: Int,
    @SerializedName("content_type")
    val contentType: Int
) {
    companion object {
        /**
         * Passes zero, false, empty strings and an empty list by position, so the arguments must
         * follow the constructor's declaration order.
         */
        fun emptyHistoryEvent(): HistoryEvent =
            HistoryEvent(0, listOf(), "", false, "", 0, "", 0, 0, 0, 0)
    }
}
