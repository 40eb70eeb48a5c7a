/*
 * Controls background uploading: start it, stop it, or restart one event by id.
 */
package uz.smd.titancontrol.utils.components.uploading

interface UploadHelper {
    fun initUploading()
    fun stopUpload()
    fun restartEvent(id: Long)
}
