package uz.smd.titancontrol.ui

import android.net.Uri
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import uz.smd.titancontrol.ui.dones.model.DataRequestModel
import uz.smd.titancontrol.utils.components.location.LocationEx

/**
 * Every file shares the content type cType. A file whose Uri yields no request body is left out
 * without error.
 */
internal suspend fun MainViewModel.buildFilesMultiPartBody(model: DataRequestModel,cType:String): MultipartBody.Builder {
    val multipartBody = MultipartBody.Builder().setType(MultipartBody.FORM)

    model.listFileMessage?.forEach { file ->
        val requestBody = fileHelperNew.convertUriToRequestBody(Uri.parse(file.uri), cType.toMediaType())
        requestBody?.let {
            multipartBody.addFormDataPart("files", file.fileName, it)
        }
    }

    // Runs after all file parts are built, including when some were skipped.
    resetSnapshots()

    // A blank message leaves out the text part entirely.
    if (model.message.isNotBlank())
        multipartBody.addFormDataPart("text", model.message)

    multipartBody.addFormDataPart("obj", employee.value?.getEmplObjectId().toString())
    multipartBody.addFormDataPart("employee", employee.value?.id?.toString() ?: "")

    // Latitude and longitude are always sent. Empty strings mean no known location.
    LocationEx.liveLocation.value?.let {
        multipartBody.addFormDataPart("latitude", it.latitude.toString())
        multipartBody.addFormDataPart("longitude", it.longitude.toString())
    } ?: run {
        multipartBody.addFormDataPart("latitude", "")
        multipartBody.addFormDataPart("longitude", "")
    }

    return multipartBody
}
