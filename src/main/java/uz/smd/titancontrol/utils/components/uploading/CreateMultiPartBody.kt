/*
 * Builds a multipart form from a request model with its attached files, optional text, the
 * profile's object and employee ids, and the current location.
 */
package uz.smd.titancontrol.utils.components.uploading

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import uz.smd.titancontrol.ui.dones.model.DataRequestModel
import uz.smd.titancontrol.utils.components.location.LocationEx

internal fun createMultiPartBodyScope(
    model: DataRequestModel,
    service: UploadingService
): suspend CoroutineScope.() -> MultipartBody.Builder = { service.createMultiPartBody(model) }

internal suspend fun UploadingService.createMultiPartBody(model: DataRequestModel): MultipartBody.Builder {
    val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
    model.listFileMessage?.forEach { fileMessage ->
        val requestBody = fileHelperNew.convertUriToRequestBody(
            Uri.parse(fileMessage.uri), "multipart/form-data".toMediaType()
        )
        // A file whose URI cannot be turned into a request body is skipped; all other files go
        // under the same "files" key.
        requestBody?.let {
            builder.addFormDataPart("files", fileMessage.fileName, it)
        }
    }
    if (model.message.isNotBlank()) builder.addFormDataPart("text", model.message)
    // When the profile or employee is null, toString on the nullable value sends the text "null".
    builder.addFormDataPart("obj", profile?.employee?.object_id.toString())
    builder.addFormDataPart("employee", profile?.employee?.id.toString())
    // When no location is known, latitude and longitude are sent as empty strings.
    builder.addFormDataPart("latitude", LocationEx.liveLocation.value?.latitude?.toString() ?: "")
    builder.addFormDataPart(
        "longitude",
        LocationEx.liveLocation.value?.longitude?.toString() ?: ""
    )
    return builder
}
