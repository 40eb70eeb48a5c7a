/*
 * Holds one checkup report as a data class whose fields Gson maps to snake_case keys through
 * @SerializedName, and turns it into a multipart form for upload. toMultiPartBody runs on the IO
 * dispatcher and appends a text part for each non-null field. It also reads each attached file URI
 * into bytes through FileHelper and appends the bytes as a file part. It returns the unbuilt
 * MultipartBody.Builder, so the caller still has to call build() before sending.
 */
package uz.smd.titancontrol.data.model

import android.net.Uri
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import uz.smd.titancontrol.ui.dones.model.FileMessage
import uz.smd.titancontrol.utils.getCurrentDate
import uz.smd.titancontrol.utils.components.uploading.ContentTypes
import uz.smd.titancontrol.utils.components.uploading.FileHelper

/**
 * Every property is nullable and defaults to null, except happenedTime. When no value is passed
 * for happenedTime, it takes getCurrentDate() at construction time.
 */
data class CheckupModel(
    @SerializedName("latitude") val latitude: String? = null,
    @SerializedName("longitude") val longitude: String? = null,
    @SerializedName("UFSB") val UFSB : Boolean? = null,
    @SerializedName("ROSTRANS") val ROSTRANS : Boolean? = null,
    @SerializedName("MVD") val MVD: Boolean? = null,
    @SerializedName("RCB") val RCB : Boolean? = null,
    @SerializedName("LVOK") val LVOK : Boolean? = null,
    @SerializedName("SRO") val SRO: Boolean? = null,
    @SerializedName("customer_org") val customerOrg: Boolean? = null,
    @SerializedName("other_organisation") val otherOrganisation: Boolean? = null,
    @SerializedName("happend_time") val happenedTime: String? = getCurrentDate(),
    @SerializedName("inspector_position") val inspectorPosition: String? = null,
    @SerializedName("inspector_FIO") val inspectorFIO: String? = null,
    @SerializedName("comment") val comment: String? = null,
    @SerializedName("remarks") val remarks: Boolean? = null,
    @SerializedName("remarks_description") val remarkDescription: String? = null,
    @SerializedName("checkup_type") val checkupType: String? = null,
    @SerializedName("obj") val obj: Long? = null,
    @SerializedName("employee") val employee: Long? = null,
    @SerializedName("not_found") val notFound: Int? = null,
    @SerializedName("found") val found: Int? = null,
    @SerializedName("test_object") val testObject: String? = null,
    @SerializedName("activity_type") val activityType: String? = null,
    @SerializedName("detection_mean") val detectionMean: Int? = null,
    ) {

    // Parts are added in a fixed order: obj and employee first, then the files, then the remaining
    // fields in declaration order. A null field adds no part, so the server sees that key as
    // absent rather than empty.
    suspend fun toMultiPartBody(
        files : List<FileMessage>? = null,
        contentType : ContentTypes,
        fileHelper: FileHelper
    ) : MultipartBody.Builder {
        // The chosen media type labels only the file parts. The builder's own type is always
        // MultipartBody.FORM. For example, FORM_DATA makes each file body carry
        // "multipart/form-data" while the text parts carry none.
        val mediaType = when(contentType) {
            ContentTypes.WWW_FORM -> "application/x-www-form-urlencoded"
            ContentTypes.FORM_DATA -> "multipart/form-data"
            ContentTypes.OCTET_STREAM -> "application/octet-stream"
        }
        // Reading file contents through FileHelper happens inside this block, so that I/O stays
        // off the caller's thread.
        return withContext(Dispatchers.IO) {
            val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
            obj?.let { requestBody.addFormDataPart("obj", it.toString()) }
            employee?.let { requestBody.addFormDataPart("employee", it.toString()) }
            // Every file goes under the same part name "files", so the form repeats that key once
            // per file. A null list adds no file parts. When convertUriToByteArray returns null,
            // that file is skipped without any error.
            files?.forEach { file ->
                val uriParsed = Uri.parse(file.uri)
                val octetStream = fileHelper.convertUriToByteArray(uriParsed)
                if (octetStream != null) {
                    // The offset is 0 and the byteCount is the array's full size, so the whole
                    // array is sent.
                    requestBody.addFormDataPart(
                        name = "files",
                        filename = file.fileName,
                        body = octetStream.toRequestBody(
                            contentType = mediaType.toMediaTypeOrNull(),
                            offset = 0,
                            byteCount = octetStream.size
                        )
                    )
                }
            }
            // Because latitude is a val, it is smart-cast to non-null inside let, which is why the
            // property can be used directly instead of it.
            latitude?.let {
                requestBody.addFormDataPart("latitude", latitude)
            }
            longitude?.let {
                requestBody.addFormDataPart("longitude", longitude)
            }
            // Boolean flags go out as the strings "true" or "false". A null flag adds no part at
            // all.
            UFSB?.let {
                requestBody.addFormDataPart("UFSB", UFSB.toString())
            }
            ROSTRANS?.let {
                requestBody.addFormDataPart("ROSTRANS", ROSTRANS.toString())
            }
            MVD?.let {
                requestBody.addFormDataPart("MVD", MVD.toString())
            }
            RCB?.let {
                requestBody.addFormDataPart("RCB", RCB.toString())
            }
            LVOK?.let {
                requestBody.addFormDataPart("LVOK", LVOK.toString())
            }
            SRO?.let {
                requestBody.addFormDataPart("SRO", SRO.toString())
            }
            customerOrg?.let {
                requestBody.addFormDataPart("customer_org", customerOrg.toString())
            }
            otherOrganisation?.let {
                requestBody.addFormDataPart("other_organisation", otherOrganisation.toString())
            }
            // The part key "happend_time" matches the @SerializedName spelling, so the JSON and
            // multipart forms use the same key.
            happenedTime?.let {
                requestBody.addFormDataPart("happend_time", it)
            }
            inspectorPosition?.let {
                requestBody.addFormDataPart("inspector_position", it)
            }
            inspectorFIO?.let {
                requestBody.addFormDataPart("inspector_FIO", it)
            }
            comment?.let {
                requestBody.addFormDataPart("comment", it)
            }
            remarks?.let {
                requestBody.addFormDataPart("remarks", it.toString())
            }
            remarkDescription?.let {
                requestBody.addFormDataPart("remarks_description", it)
            }
            checkupType?.let {
                requestBody.addFormDataPart("checkup_type", it)
            }
            // Counts are sent as decimal strings. A zero count is still sent, because only null is
            // skipped.
            notFound?.let {
                requestBody.addFormDataPart("not_found", it.toString())
            }
            found?.let {
                requestBody.addFormDataPart("found", it.toString())
            }
            testObject?.let {
                requestBody.addFormDataPart("test_object", it)
            }
            activityType?.let {
                requestBody.addFormDataPart("activity_type", it)
            }
            detectionMean?.let {
                requestBody.addFormDataPart("detection_mean", it.toString())
            }
            // The builder is returned as the value of withContext, so the function resumes the
            // caller with the builder once every part has been added.
            requestBody
        }
    }
}
