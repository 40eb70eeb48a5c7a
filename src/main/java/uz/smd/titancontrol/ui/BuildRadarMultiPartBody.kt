package uz.smd.titancontrol.ui

import android.net.Uri
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import uz.smd.titancontrol.data.model.RadarModel
import uz.smd.titancontrol.utils.components.location.LocationEx

/**
 * The file part is always present. An empty picture uri sends a zero-byte part with an empty
 * filename. A conversion that yields null leaves the part out.
 */
internal suspend fun MainViewModel.buildRadarMultiPartBody(model: RadarModel,cType:String): MultipartBody.Builder {
    val multipartBody = MultipartBody.Builder().setType(MultipartBody.FORM)

    if (model.file.picture.uri.isNotEmpty()) {
        val requestBody = fileHelperNew.convertUriToRequestBody(Uri.parse(model.file.picture.uri), cType.toMediaType())

        requestBody?.let {
            multipartBody.addFormDataPart("file", model.file.picture.fileName, it)
        }
    } else {
        multipartBody.addFormDataPart("file", "", ByteArray(0).toRequestBody(cType.toMediaTypeOrNull()))
    }


    // Azimuth and text are sent even when empty.
    multipartBody.addFormDataPart("azimuth", model.azimuth)

    multipartBody.addFormDataPart("text", model.description)

    // This form names the field object_id, where the files form uses obj.
    multipartBody.addFormDataPart("object_id", employee.value?.getEmplObjectId().toString())
    multipartBody.addFormDataPart("employee", employee.value?.id?.toString() ?: "")

    LocationEx.liveLocation.value?.let {
        multipartBody.addFormDataPart("latitude", it.latitude.toString())
        multipartBody.addFormDataPart("longitude", it.longitude.toString())
    } ?: run {
        multipartBody.addFormDataPart("latitude", "")
        multipartBody.addFormDataPart("longitude", "")
    }

    return multipartBody
}
