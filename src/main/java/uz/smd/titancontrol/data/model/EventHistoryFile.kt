/*
 * One media file tied to an event, read from snake_case JSON keys through Gson SerializedName.
 * Photo, video and their URLs may be null; the id, timestamps, content type and event number must
 * be present.
 */
package uz.smd.titancontrol.data.model

import com.google.gson.annotations.SerializedName

data class EventHistoryFile(
    @SerializedName("id")
    val id: Long,

    @SerializedName("photo")
    val photo: String? = null,

    @SerializedName("video")
    val video: String? = null,

    @SerializedName("creation_time")
    val creationTime: String,

    @SerializedName("last_modification_time")
    val lastModificationTime: String,

    @SerializedName("video_url")
    val videoUrl: String? = null,

    @SerializedName("photo_url")
    val photoUrl: String? = null,

    @SerializedName("content_type")
    val contentType: String,

    @SerializedName("event")
    val event: Int
)
