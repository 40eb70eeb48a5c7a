/*
 * Declares the Retrofit endpoints for the app's JSON and form requests: objects, employees,
 * documents, tasks, messages, education, geolocation, contracts, events, knowledge base, login and
 * reports. Each suspend method becomes one HTTP call. Its relative path is resolved against the
 * base URL given when the interface is built. Typed returns are parsed by the configured
 * converter, and Any leaves the reply shape open. Methods that do not return Response throw on an
 * error status. postReadMSG returns Response, so its caller has to check the status itself.
 */
package uz.smd.titancontrol.data.network

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import uz.smd.titancontrol.data.model.Act
import uz.smd.titancontrol.data.model.CheckupModel
import uz.smd.titancontrol.data.model.Contractors
import uz.smd.titancontrol.data.model.Doc
import uz.smd.titancontrol.data.model.Docs
import uz.smd.titancontrol.data.model.Educations
import uz.smd.titancontrol.data.model.Employees
import uz.smd.titancontrol.data.model.EventsHistoryModel
import uz.smd.titancontrol.data.model.Geolocations
import uz.smd.titancontrol.data.model.IncidentModel
import uz.smd.titancontrol.data.model.LatLong
import uz.smd.titancontrol.data.model.LoginResponse
import uz.smd.titancontrol.data.model.MSGs
import uz.smd.titancontrol.data.model.ObjectInfoData
import uz.smd.titancontrol.data.model.Objects
import uz.smd.titancontrol.data.model.Profile
import uz.smd.titancontrol.data.model.PushTokenData
import uz.smd.titancontrol.data.model.ReportData
import uz.smd.titancontrol.data.model.Task
import uz.smd.titancontrol.data.model.TaskComment
import uz.smd.titancontrol.data.model.TaskData
import uz.smd.titancontrol.data.model.TaskEmployees
import uz.smd.titancontrol.data.model.Tasks

interface Api {

    /**
     * The offset and limit defaults apply only when the Kotlin caller leaves them out, and a null
     * search is dropped from the URL. So objects(null) requests offset=0&limit=20 with no search
     * parameter.
     */
    @GET("objects")
    suspend fun objects(
        @Query("search") search: String?,
        @Query("offset") offset: Long? = 0,
        @Query("limit") limit: Long? = 20,
    ): Objects

    @GET("objects/{id}")
    suspend fun objectData(
        @Path("id") id: Long,
    ): ObjectInfoData

    @GET("employees")
    suspend fun employees(): Employees

    @GET("user/profile")
    suspend fun profile(): Profile

    @GET("user/logout")
    suspend fun logOut(): Any

    @GET("documents/unread-count")
    suspend fun unreadDocs(): Docs

    @GET("documents")
    suspend fun documents(
        @Query("object_id") object_id: Long,
    ): Docs

    /**
     * Unlike the other document calls, this one takes the id as a String and leaves the reply
     * untyped.
     */
    @GET("documents/{id}")
    suspend fun document(
        @Path("id") id: String,
    ): Any

    @POST("documents/{id}/read")
    suspend fun postReadDocs(
        @Path("id") id: Long
    )

    @PATCH("documents/{id}")
    suspend fun patchDocsInformed(
        @Path("id") id: Long,
        @Body doc: Doc
    )

    @GET("tasks")
    suspend fun tasks(): Tasks

    @GET("tasks/planned")
    suspend fun tasksPlanned(): Tasks

    @GET("tasks/employee/unread_count")
    suspend fun unreadTasks(): Tasks

    @POST("tasks/employee/{id}/read")
    suspend fun postReadTask(
        @Path("id") id: Long
    )

    /**
     * patchTask and deleteTask share the tasks/{...} path template and differ only by HTTP method,
     * so the id passed decides which record each call touches.
     */
    @PATCH("tasks/{task_employee_id}")
    suspend fun patchTask(
        @Path("task_employee_id") id: Long,
        @Body taskComment: TaskData
    ): Task

    @DELETE("tasks/{id}")
    suspend fun deleteTask(
        @Path("id") id: Long
    ): Task

    @PUT("tasks/employee/{task_employee_id}")
    suspend fun putTaskComment(
        @Path("task_employee_id") id: Long,
        @Body taskComment: TaskEmployees
    ): Task

    /**
     * The trailing slash is part of the path, so this posts to tasks/ rather than the tasks URL
     * that tasks() reads.
     */
    @POST("tasks/")
    suspend fun postTaskNew(
        @Body taskComment: TaskComment
    ): Task

    @POST("tasks/{id}/employees")
    suspend fun postTaskComment(
        @Path("id") id: Long,
        @Body taskComment: TaskEmployees
    ): Task

    @PATCH("tasks/planned/{id}")
    suspend fun postTaskPlannedComment(
        @Path("id") id: Long,
        @Body taskComment: TaskComment
    ): Task

    @GET("msg/unread-count")
    suspend fun unreadMSG(): MSGs

    /**
     * The unread filter is fixed in the path string itself, so this call always sends unread=True
     * and takes no arguments.
     */
    @GET("msg/?unread=True")
    suspend fun getUnreadMSG(): MSGs

    @GET("msg/")
    suspend fun getMSG(): MSGs

    /**
     * Returning Response<Unit> means a non-2xx status does not throw, and the caller has to read
     * isSuccessful or code.
     */
    @POST("msg/{id}/read")
    suspend fun postReadMSG(
        @Path("id") id: Long
    ): Response<Unit>

    /**
     * In a form-encoded call a null argument is left out of the body instead of being sent empty,
     * so any of the three fields can be skipped.
     */
    @FormUrlEncoded
    @POST("msg/create/")
    suspend fun postMessage(
        @Field("creator_employee_id") employeeId: String?,
        @Field("object_id") object_id: String?,
        @Field("text") text: String?,
    ): Any

    @GET("education/badge/summary")
    suspend fun educationBadge(): Educations

    /**
     * With education left null the query parameter is omitted, so the request carries no education
     * filter.
     */
    @GET("education/education_file/")
    suspend fun getEducationFile(
        @Query("education") education: Long? = null,
    ): Educations

    /**
     * search and ordering must be passed explicitly but may be null and then drop out of the URL.
     * point_time and old_point_time are sent as 300 and 3600 unless the caller overrides them.
     */
    @GET("coords/geolocation")
    suspend fun geolocation(
        @Query("search") search: String?,
        @Query("ordering") ordering: String?,
        @Query("offset") offset: Long? = 0,
        @Query("limit") limit: Long? = 20,
        @Query("point_time") point_time: Int? = 300,
        @Query("old_point_time") old_point_time: Int? = 3600,
    ): Geolocations

    /**
     * Both overloads post to the same path. Kotlin picks the more specific non-null Long overload
     * for postGeolocation(5L), which yields Any. postGeolocation() or postGeolocation(null) lands
     * here, gets Geolocations, and with no argument sends regional_representative_id=0.
     */
    @FormUrlEncoded
    @POST("coords/geolocation")
    suspend fun postGeolocation(
        @Field("regional_representative_id") regional_representative_id: Long? = 0,
    ): Geolocations

    @FormUrlEncoded
    @POST("coords/geolocation")
    suspend fun postGeolocation(
        @Field("regional_representative_id") regional_representative_id: Long,
    ): Any

    @POST("coords/")
    suspend fun sendCoords(@Body coords: LatLong): Any

    @GET("contracts/contractors")
    suspend fun contractors(): Contractors

    /**
     * A null objectID removes the object parameter from the URL.
     */
    @GET("contracts/")
    suspend fun contractorId(
        @Query("object") objectID: Long?,
    ): Contractors

    @Multipart
    @POST("events/create/act/")
    suspend fun createAct(
        @Part text: MultipartBody.Part,
        @Part obj: MultipartBody.Part,
        @Part employee: MultipartBody.Part,
    ): Any

    @POST("acts/create/{act_type}/")
    suspend fun postAct(
        @Path("act_type") actType: Int,
        @Body act: Act
    ): Any

    /**
     * Both createIncident overloads use one path. The RequestBody version sends bytes and content
     * type exactly as the caller built them, and the IncidentModel version has the converter
     * serialize the object.
     */
    @POST("events/create/incident/{incident_type}/")
    suspend fun createIncident(
        @Path("incident_type") type: Int,
        @Body incident: RequestBody
    ): Any

    @POST("events/create/incident/{incident_type}/")
    suspend fun createIncident(
        @Path("incident_type") type: Int,
        @Body incident: IncidentModel
    ): Any

    /**
     * Same pairing as createIncident: a raw RequestBody, or a CheckupModel serialized by the
     * converter.
     */
    @POST("events/create/checkup/{checkup_type}/")
    suspend fun createCheckup(
        @Path("checkup_type") type: Int,
        @Body checkup: RequestBody
    ): Any

    @POST("events/create/checkup/{checkup_type}/")
    suspend fun createCheckup(
        @Path("checkup_type") type: Int,
        @Body checkup: CheckupModel
    ): Any

    /**
     * Every filter defaults to null and is then omitted, so a bare call asks only for
     * offset=0&limit=20.
     */
    @GET("knowledge_base/npa")
    suspend fun knowledgeBaseNPA(
        @Query("category_type_filter") category_type_filter: String? = null,
        @Query("contractor_type_filter") contractor_type_filter: String? = null,
        @Query("ordering") ordering: String? = null,
        @Query("search") search: String? = null,
        @Query("offset") offset: Long? = 0,
        @Query("limit") limit: Long? = 20
    ): Educations

    @GET("knowledge_base/indication")
    suspend fun knowledgeBaseIndication(
        @Query("customers_filter") customers_filter: String? = null,
        @Query("objs_filter") objs_filter: String? = null,
        @Query("ordering") ordering: String? = null,
        @Query("search") search: String? = null,
        @Query("offset") offset: Long? = 0,
        @Query("limit") limit: Long? = 20
    ): Educations

    /**
     * The body of this GET is discarded, and the suspend call only completes or throws.
     */
    @GET("knowledge_base/npa/inform/{id}")
    suspend fun npaInforming(
        @Path("id") id: Long
    )

    @GET("knowledge_base/indication/inform/{id}")
    suspend fun indicationInforming(
        @Path("id") id: Long
    )


    /**
     * orientation and education hit the same education path and differ only in the default type. A
     * list for employe_role_filter becomes one repeated parameter per element, so [a, b] gives
     * employe_role_filter=a&employe_role_filter=b.
     */
    @GET("education")
    suspend fun orientation(
        @Query("customer_filter") customer_filter: String? = null,
        @Query("customer_group_filter") customer_group_filter: String? = null,
        @Query("employe_role_filter") employe_role_filter: List<String>? = null,
        @Query("ordering") ordering: String? = null,
        @Query("search") search: String? = null,
        @Query("set_archive_filter") set_archive_filter: Boolean? = null,
        @Query("offset") offset: Long? = 0,
        @Query("limit") limit: Long? = 20,
        @Query("type") type: String? = "orientation"
    ): Educations

    @GET("education")
    suspend fun education(
        @Query("customer_filter") customer_filter: String? = null,
        @Query("customer_group_filter") customer_group_filter: String? = null,
        @Query("employe_role_filter") employe_role_filter: List<String>? = null,
        @Query("ordering") ordering: String? = null,
        @Query("search") search: String? = null,
        @Query("set_archive_filter") set_archive_filter: Boolean? = null,
        @Query("offset") offset: Long? = 0,
        @Query("limit") limit: Long? = 20,
        @Query("type") type: String? = "education"
    ): Educations

    /**
     * Null fields are dropped from the form, so only the flags the caller sets reach the server.
     * completion_date goes out as a string the caller has already formatted.
     */
    @FormUrlEncoded
    @PUT("education/informing/")
    suspend fun educationInforming(
        @Field("education") education: Long?,
        @Field("employees") employees: Long?,
        @Field("is_informed") is_informed: Boolean? = null,
        @Field("is_completed") is_completed: Boolean? = null,
        @Field("completion_date") completion_date: String? = null
    ): Any

    /**
     * mobile_app_version sends the literal 1.0.67 unless a caller passes another value. The reply
     * type is the same LoginResponse that ApiTokenless.refreshToken returns.
     */
    @FormUrlEncoded
    @POST("user/login")
    suspend fun login(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("mobile_app") mobile_app: Boolean,
        @Field("mobile_app_version") mobile_app_version: String = "1.0.67",
    ): LoginResponse

    /**
     * requestEmployeeLocation and postGeolocationPing post to the same path with the same single
     * argument.
     */
    @POST("coords/request-employee-location/{employee_id}")
    suspend fun requestEmployeeLocation(
        @Path("employee_id") employee_id: Long
    ): Any

    /**
     * Both date bounds are optional strings formatted by the caller. A null bound is left out of
     * the query, so a call with neither sends no date range.
     */
    @GET("notifications/mobile_history")
    suspend fun getMobileHistory(
        @Query("created_at_gte") sinceDate: String? = null,
        @Query("created_at_lte") untilDate: String? = null,
    ): EventsHistoryModel


    @POST("push_notification/token/")
    suspend fun sendPushToken(
        @Body pushTokenData: PushTokenData
    )

    @POST("coords/request-employee-location/{employee_id}")
    suspend fun postGeolocationPing(
        @Path("employee_id") employee_id: Long,
    ): Any

    @POST("reports/")
    suspend fun postReport(
        @Body reportData: ReportData,
    ): Any
}
