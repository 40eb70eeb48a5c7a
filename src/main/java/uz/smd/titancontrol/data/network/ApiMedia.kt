/*
 * Declares the multipart and raw-body event uploads: alarms, camera and prompt reports, prompt
 * info and radar notifications. createAlarmPre posts the first alarm record and is the only method
 * with a typed reply. The two PATCH methods then address an existing alarm by the id in their
 * path. Each RequestBody is sent exactly as the caller built it.
 */
package uz.smd.titancontrol.data.network

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import uz.smd.titancontrol.data.model.AlertResponse

interface ApiMedia {

    @Multipart
    @POST("events/create/alarm/")
    suspend fun createAlarmPre(
        @Part latitude: MultipartBody.Part,
        @Part longitude: MultipartBody.Part,
        @Part obj: MultipartBody.Part,
        @Part employee: MultipartBody.Part
    ): AlertResponse

    /**
     * Sends the same four parts as createAlarmPre plus a list of file parts, with one part added
     * per list element.
     */
    @Multipart
    @PATCH("events/create/alarm/{id}/")
    suspend fun patchAlarmVideo(
        @Path("id") id: Long,
        @Part latitude: MultipartBody.Part,
        @Part longitude: MultipartBody.Part,
        @Part obj: MultipartBody.Part,
        @Part employee: MultipartBody.Part,
        @Part files: List<MultipartBody.Part>,
    ): Any

    @Multipart
    @PATCH("events/create/alarm/{id}/")
    suspend fun createAlarmMessage(
        @Path("id") id: Long,
        @Part latitude: MultipartBody.Part,
        @Part longitude: MultipartBody.Part,
        @Part obj: MultipartBody.Part,
        @Part employee: MultipartBody.Part,
        @Part text: MultipartBody.Part
    ): Any

    @POST("events/create/report/")
    suspend fun postCameraReport(
        @Body body: RequestBody,
    ): Any

    @POST("events/create/prompt_report/")
    suspend fun postPromptReport(
        @Body body: RequestBody,
    ): Any

    @POST("events/create/prompt_info/")
    suspend fun postPromptInfo(
        @Body body: RequestBody,
    ): Any

    /**
     * Returning Response<Any> keeps an error status from throwing, so the caller decides how to
     * handle a failed radar event.
     */
    @POST("bpla_notifications")
    suspend fun createRadarEvent(
        @Body body: RequestBody,
    ): Response<Any>

}
