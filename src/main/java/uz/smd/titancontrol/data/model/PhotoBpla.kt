/*
 * Wraps a FileMessage that Gson reads and writes under the JSON key "photo".
 */
package uz.smd.titancontrol.data.model

import com.google.gson.annotations.SerializedName

import uz.smd.titancontrol.ui.dones.model.FileMessage

data class PhotoBpla(
    @SerializedName("photo")
    val picture: FileMessage
)
