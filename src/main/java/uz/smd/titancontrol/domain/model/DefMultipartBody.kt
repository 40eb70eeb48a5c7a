/*
 * Bundles four OkHttp multipart parts, lat, long, obj and employee, into one value.
 */
package uz.smd.titancontrol.domain.model

import okhttp3.MultipartBody

data class DefMultipartBody (
    val lat: MultipartBody.Part,
    val long: MultipartBody.Part,
    val obj: MultipartBody.Part,
    val employee: MultipartBody.Part
)
