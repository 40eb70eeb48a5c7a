/*
 * Uploads events queued in a local events database to the backend through Retrofit APIs, choosing
 * the request by each event's category. onStartCommand stores the intent and calls startWork,
 * which restarts a collector on updateDataOnUIFlag and, for a RESTART_EVENT intent, launches
 * restartEvent with the event id from the extras. restartEvent loads the stored row, maps it to a
 * domain model and passes it to one sender per category. Each sender writes the event's loading()
 * form, decodes the JSON description with Gson, calls the API and deletes the row on success; its
 * error callback writes the error() form instead. All of this runs on one scope that is built with
 * the service and cancelled in onDestroy.
 */
package uz.smd.titancontrol.utils.components.uploading

import android.app.Service
import android.content.Intent
import android.net.Uri
import com.google.gson.Gson
import com.yandex.metrica.YandexMetrica
import java.time.OffsetDateTime
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import uz.smd.titancontrol.data.local.FileHelperImpl
import uz.smd.titancontrol.data.local.FileHelperImplNew
import uz.smd.titancontrol.data.local.Prefs
import uz.smd.titancontrol.data.local.events_repo.EventMapper
import uz.smd.titancontrol.data.local.events_repo.EventsDatabase
import uz.smd.titancontrol.data.local.events_repo.EventsRepositoryDao
import uz.smd.titancontrol.data.model.Act
import uz.smd.titancontrol.data.model.CheckupModel
import uz.smd.titancontrol.data.model.IncidentModel
import uz.smd.titancontrol.data.model.Profile
import uz.smd.titancontrol.data.model.ReportData
import uz.smd.titancontrol.data.network.Api
import uz.smd.titancontrol.data.network.ApiMedia
import uz.smd.titancontrol.data.network.ApiTokenless
import uz.smd.titancontrol.data.network.RetrofitClient
import uz.smd.titancontrol.di.AppModule
import uz.smd.titancontrol.domain.event_repo.model.EventModelDomain
import uz.smd.titancontrol.domain.model.DefMultipartBody
import uz.smd.titancontrol.ui.dones.model.DataRequestModel
import uz.smd.titancontrol.ui.settings.model.EventType
import uz.smd.titancontrol.utils.errorLog
import uz.smd.titancontrol.utils.getLogTag
import uz.smd.titancontrol.utils.isNegative
import uz.smd.titancontrol.utils.isNullOrNegative
import uz.smd.titancontrol.utils.components.location.LocationEx

/**
 * A started, unbound service whose lazy dependencies are each built from applicationContext on the
 * first read, which comes after the service has a context.
 */
class UploadingService : Service() {
    companion object {
        /**
         * Used twice: as the intent action that asks for a resend, and as the extras key that
         * holds the event id.
         */
        const val RESTART_EVENT = "RESTART_EVENT"
        const val LISTENER = "LISTENER"
        private const val TAG = "UploadingService"
    }

    /**
     * Returning null refuses binding, so work only arrives through onStartCommand.
     */
    override fun onBind(intent: Intent?): Nothing? = null

    private val api: Api by lazy { RetrofitClient.getApi(applicationContext) }
    internal val apiMedia: ApiMedia by lazy { RetrofitClient.getApiMedia(applicationContext) }
    internal val apiTokenless: ApiTokenless by lazy { RetrofitClient.getApiTokenless(applicationContext) }
    /**
     * The database is only opened when dbDao is first read.
     */
    private val eventsDatabase: EventsDatabase by lazy { AppModule.provideDB(applicationContext) }
    internal val dbDao: EventsRepositoryDao by lazy { AppModule.provideDao(eventsDatabase) }
    /**
     * fileHelper is passed to the checkup and incident body builders; fileHelperNew turns the
     * alarm video Uri into a request body.
     */
    private val fileHelper: FileHelperImpl by lazy { FileHelperImpl(applicationContext) }
    internal val fileHelperNew: FileHelperImplNew by lazy { FileHelperImplNew(applicationContext) }
    internal val mapper: EventMapper by lazy {
        EventMapper()
    }

    /**
     * Read from Prefs once and cached for the service's lifetime, so later changes to
     * Prefs.profile are not seen here; Prefs.init in onCreate runs before any command can trigger
     * this read.
     */
    internal val profile: Profile? by lazy {
        Prefs.profile
    }
    internal val gson: Gson by lazy {
        AppModule.provideGenericGson()
    }

    internal var startIntent: Intent? = null
    /**
     * Starts at false; startWork collects it with the collector from startWorkCollector.
     */
    internal val updateDataOnUIFlag = MutableStateFlow(false)

    /**
     * CoroutineScope adds its own Job when the context has none, so cancelling this scope cancels
     * every coroutine launched on it; launches without a dispatcher run on Dispatchers.Default.
     */
    private var _scope: CoroutineScope? = CoroutineScope(CoroutineName(TAG))
    /**
     * Captures the scope once, so setting _scope to null later does not change what scope refers
     * to.
     */
    private val scope: CoroutineScope = _scope!!

    /**
     * job is overwritten by every blockTryCatch call and so only refers to the latest upload;
     * collector refers to the running flow collection.
     */
    private var job: Job? = null
    private var collector: Job? = null


    override fun onCreate() {
        super.onCreate()

        // Initialize preferences for UploadingService
        Prefs.init(applicationContext)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // Each command overwrites the stored intent, and startWork reads its action and extras
        // right after.
        startIntent = intent
        startWork()
        // With START_STICKY the system may restart the service and pass a null intent; startWork
        // then only restarts the collector.
        return START_STICKY
    }

    /**
     * Each call replaces the collector on the shared scope with a new one.
     */
    private fun startWork() {
        // Without this cancel, every start command would add one more collector of the same flow.
        collector?.cancel()
        collector = scope.launch {
            updateDataOnUIFlag.collect(startWorkCollector(this@UploadingService))
        }

        // Any other action or a null intent stops here, and no event is resent.
        startIntent.takeIf {
            it?.action == RESTART_EVENT
        }?.extras?.apply {
            // Bundle.getLong returns 0 when the key is missing, so restartEvent is then called
            // with 0.
            val eventId = getLong(RESTART_EVENT)

            errorLog(this@UploadingService.getLogTag(), "RECEIVE $eventId")

            restartEvent(eventId)
        }
    }

    /**
     * Uploads an Act stored as JSON in the description and fills in a missing guarded object count
     * before posting it; a null act_type is posted as type 1.
     */
    private suspend fun sendAct(event: EventModelDomain) = blockTryCatch(
        report = "Акт отправлен - Ошибка",
        error = {
            dbDao.updateEvent(
                event = mapper.mapToEntity(domainModel = event.error())
            )
        },
        block = {
            dbDao.updateEvent(
                event = mapper.mapToEntity(domainModel = event.loading())
            )

            var act = gson.fromJson(event.description, Act::class.java)
            if (act.guarded_objects_count.isNullOrNegative()) {
                // Runs when guarded_objects_count is null or negative; a null object_id is looked
                // up as 0.
                val postCount = getPostCount(act.object_id ?: 0L)
                act = act.copy(guarded_objects_count = postCount)
                val newData = gson.toJson(act)
                // The filled-in count is written back to the stored row, so a later retry reuses
                // it instead of asking the server again.
                val updatedEvent = event.loading().copy(description = newData)
                dbDao.updateEvent(
                    event = mapper.mapToEntity(domainModel = updatedEvent)
                )
            }
            api.postAct(
                act.act_type ?: 1,
                act
            )

            dbDao.deleteEvent(id = event.id)
            YandexMetrica.reportEvent("Акт отправлен - Успешно")
        }
    )

    /**
     * Takes the first contractor whose objs contain the object, then the active objectsInfo entry
     * for that object, and returns its post_count. Example: for objectId 7 and a contractor with
     * objs [7] and an active entry obj 7, post_count 3, the result is 3; with no such contractor
     * or entry it is -1, which is posted in the act.
     */
    private suspend fun getPostCount(objectId: Long): Int {
        val contractors = api.contractorId(
            objectID = objectId
        )

        val result = contractors.results.firstOrNull { result ->
            result.objs?.contains(objectId) == true
        }
        return result?.objectsInfo?.find {
            it.obj == objectId && it.active
        }?.post_count ?: -1
    }

    /**
     * Sends the photo or video report as a multipart body to the media API.
     */
    private suspend fun sendCameraReport(event: EventModelDomain) = blockTryCatch(
        report = "Отправка фото и/или видео - Ошибка",
        error = {
            dbDao.updateEvent(
                event = mapper.mapToEntity(domainModel = event.error())
            )
        },
        block = {

            val model = gson.fromJson(event.description, DataRequestModel::class.java)

            dbDao.updateEvent(
                event = mapper.mapToEntity(domainModel = event.loading())
            )

            val multipartBody =
                createMultiPartBody(model = model, contentType = ContentTypes.WWW_FORM)


            apiMedia.postCameraReport(multipartBody.build())

            dbDao.deleteEvent(id = event.id)
            YandexMetrica.reportEvent("Отправка фото и/или видео с камеры - Успешно")
        }
    )

    private suspend fun sendMessageDones(event: EventModelDomain) {
        // Decoded before blockTryCatch so the report text can depend on isOperativeInfo; an
        // exception here is raised in restartEvent's coroutine, not passed to the error callback.
        val model = gson.fromJson(event.description, DataRequestModel::class.java)
        blockTryCatch(
            report = "${if (model.isOperativeInfo) "Информирование" else "Донесение"} отправлено - Ошибка",
            error = {
                dbDao.updateEvent(
                    event = mapper.mapToEntity(domainModel = event.error())
                )
            },
            block = {
                dbDao.updateEvent(
                    event = mapper.mapToEntity(domainModel = event.loading())
                )

                val multipartBody =
                    createMultiPartBody(model = model, contentType = ContentTypes.OCTET_STREAM)

                if (!model.isOperativeInfo) {
                    // A plain report goes to postPromptReport and an operative-info message goes
                    // to postPromptInfo; both delete the row only after the call returns.
                    apiMedia.postPromptReport(multipartBody.build())

                    dbDao.deleteEvent(id = event.id)
                    YandexMetrica.reportEvent("Донесение отправлено - Успешно")
                } else {
                    apiMedia.postPromptInfo(multipartBody.build())

                    dbDao.deleteEvent(id = event.id)
                    YandexMetrica.reportEvent("Информирование отправлено - Успешно")
                }
            }
        )
    }


    private suspend fun sendChecking(event: EventModelDomain) = blockTryCatch(
        report = "Информация о проверке отправлена - Ошибка",
        error = {
            dbDao.updateEvent(
                event = mapper.mapToEntity(domainModel = event.error())
            )

        },
        block = {
            dbDao.updateEvent(
                event = mapper.mapToEntity(domainModel = event.loading())
            )

            val request = gson.fromJson(event.description, DataRequestModel::class.java)
            val model = gson.fromJson(request.message, CheckupModel::class.java)
            val checkupType = try {
                // A non-numeric checkupType is caught and sent as 0; for example "3" gives 3,
                // "abc" gives 0, and null gives 0.
                model.checkupType?.toInt() ?: 0
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
            val body = model.toMultiPartBody(request.listFileMessage, ContentTypes.OCTET_STREAM, fileHelper)
            api.createCheckup(checkupType, body.build())

            dbDao.deleteEvent(id = event.id)
            YandexMetrica.reportEvent("Информация о проверке отправлена - Успешно")
        }
    )


    private suspend fun sendIncident(event: EventModelDomain) = blockTryCatch(
        report = "Информация о происшествии отправлена - Ошибка",
        error = {
            dbDao.updateEvent(
                event = mapper.mapToEntity(domainModel = event.error())
            )

        },
        block = {
            dbDao.updateEvent(
                event = mapper.mapToEntity(domainModel = event.loading())
            )

            val request = gson.fromJson(event.description, DataRequestModel::class.java)
            val model = gson.fromJson(request.message, IncidentModel::class.java)
            val incidentType = try {
                // A null incidentType is sent as 0.
                model.incidentType ?: 0
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
            val body = model.toMultiPartBody(request.listFileMessage, ContentTypes.OCTET_STREAM, fileHelper)
            api.createIncident(incidentType, body.build())

            dbDao.deleteEvent(id = event.id)
            YandexMetrica.reportEvent("Информация о происшествии отправлена - Успешно")
        }
    )

    /**
     * Posts the description as the message text along with the employee id and object id; with no
     * profile both ids become the text "null".
     */
    private suspend fun sendMessage(event: EventModelDomain) = blockTryCatch(
        error = {
            dbDao.updateEvent(
                event = mapper.mapToEntity(domainModel = event.error())
            )

        },
        block = {
            dbDao.updateEvent(
                event = mapper.mapToEntity(domainModel = event.loading())
            )

            api.postMessage(
                profile?.employee?.id.toString(),
                profile?.employee?.object_id.toString(),
                text = event.description,
            )

            dbDao.deleteEvent(id = event.id)
        }
    )

    /**
     * Decodes the description as ReportData and posts it; this sender and sendMessage have no
     * report name, so report stays null.
     */
    private suspend fun sendReport(event: EventModelDomain) = blockTryCatch(
        error = {
            dbDao.updateEvent(
                event = mapper.mapToEntity(domainModel = event.error())
            )

        },
        block = {
            dbDao.updateEvent(
                event = mapper.mapToEntity(domainModel = event.loading())
            )

            val reportData = gson.fromJson(event.description, ReportData::class.java)

            api.postReport(reportData)
            dbDao.deleteEvent(id = event.id)
        }
    )


    /**
     * The upload itself comes from sendAlarmMessageBlock; the error callback here writes the
     * error() form of the event that was passed in.
     */
    private suspend fun sendAlarmMessage(
        event: EventModelDomain
    ) = blockTryCatch(
        error = {
            dbDao.updateEvent(
                event = mapper.mapToEntity(domainModel = event.error())
            )
        },
        block = sendAlarmMessageBlock(
            event = event,
            service = this@UploadingService
        )
    )

    /**
     * Creates the alarm on the server with the current location, object and employee, then passes
     * the id from the response to block; if the request fails, block is not called.
     */
    private suspend fun createAlarmPre(
        block: (alarmId: Long) -> Unit
    ): Job = blockTry(
        error = createAlarmPreError()
    ) {
        val defMultipartBody = getDefMultipartBody()

        apiMedia.createAlarmPre(
            latitude = defMultipartBody.lat,
            longitude = defMultipartBody.long,
            obj = defMultipartBody.obj,
            employee = defMultipartBody.employee,
        ).run { block(id) }

    }

    /**
     * Sends an alarm that has files by uploading only the first file as a video, creating the
     * alarm on the server first when alarmId is negative. handleAlertSending only calls this with
     * a non-empty file list. A non-numeric alarmId throws from toLong before blockTryCatch starts.
     */
    private suspend fun sendAlarmVideo(event: EventModelDomain) {
        var messageModel = gson.fromJson(event.description, DataRequestModel::class.java)
        var id = event.alarmId.toLong()
        // mEvent is a var so the error callback writes the latest version, including an alarmId
        // created during this attempt, and a retry can reuse that id.
        var mEvent = event

        blockTryCatch(
            report = "Тревога отправлена - Ошибка",
            error = {
                dbDao.updateEvent(
                    event = mapper.mapToEntity(domainModel = mEvent.error())
                )
            },
            block = {
                dbDao.updateEvent(
                    event = mapper.mapToEntity(domainModel = event.loading())
                )

                // The alarm has no server id yet, so it is created first
                if (id.isNegative()) {
                    // join suspends until the creation job ends, so id is final before the check
                    // below.
                    createAlarmPre(
                        block = { alarmId ->
                            id = alarmId
                            mEvent = event.copy(alarmId = alarmId.toString())
                        }
                    ).join()

                    // id is still negative only when creation did not call back, and the exception
                    // sends control to the error callback.
                    if (id.isNegative()) {
                        throw Exception("Id is negative")
                    }
                }

                dbDao.updateEvent(
                    event = mapper.mapToEntity(domainModel = mEvent)
                )

                val video =
                    messageModel.listFileMessage?.first()
                        ?: return@blockTryCatch
                val videoRequestBody =
                    fileHelperNew.convertUriToRequestBody(
                        uri = Uri.parse(video.uri),
                        "multipart/form-data".toMediaType()
                    ) ?: return@blockTryCatch

                val videoPart = MultipartBody.Part.createFormData(
                    name = "files",
                    filename = video.fileName,
                    body = videoRequestBody
                )

                val defMultipartBody = getDefMultipartBody()

                apiMedia.patchAlarmVideo(
                    id = id,
                    latitude = defMultipartBody.lat,
                    longitude = defMultipartBody.long,
                    obj = defMultipartBody.obj,
                    employee = defMultipartBody.employee,
                    files = listOf(videoPart)
                )

                val storedEvent = dbDao.getById(
                    id = mEvent.id
                ) ?: run {
                    // A row that is gone after the video upload is still counted as a successful
                    // alarm, with no text to send.
                    YandexMetrica.reportEvent("Тревога отправлена - Успешно")
                    return@blockTryCatch
                }

                val model = gson.fromJson(storedEvent.description, DataRequestModel::class.java) ?: run {
                    YandexMetrica.reportEvent("Тревога отправлена - Успешно")
                    return@blockTryCatch
                }

                if (model.message.isBlank()) {
                    if (model.message.isBlank()) {
                        dbDao.deleteEvent(
                            id = mEvent.id
                        )
                    }

                    YandexMetrica.reportEvent("Тревога отправлена - Успешно")
                    return@blockTryCatch
                }

                messageModel = DataRequestModel(
                    emptyList(),
                    model.message
                )

                mEvent = mEvent.copy(
                    description = gson.toJson(messageModel)
                )
                dbDao.updateEvent(
                    event = mapper.mapToEntity(domainModel = mEvent)
                )

                sendAlarmMessage(
                    event = mEvent
                )

                YandexMetrica.reportEvent("Тревога отправлена - Успешно")
            }
        )
    }

    /**
     * An empty or missing file list sends only the text; otherwise the video path runs. If Gson
     * returns null for the description, nothing is sent.
     */
    private suspend fun handleAlertSending(event: EventModelDomain) {
        gson.fromJson(event.description, DataRequestModel::class.java)?.run {
            if (this.listFileMessage.isNullOrEmpty()) {
                sendAlarmMessage(event = event)
            } else {
                sendAlarmVideo(event = event)
            }
        }
    }

    /**
     * Runs on Dispatchers.IO within the service scope, so onDestroy cancels it; a missing row ends
     * it quietly.
     */
    private fun restartEvent(eventId: Long) = scope.launch(Dispatchers.IO) {
        val event = dbDao.getById(
            id = eventId
        ) ?: run {
            return@launch
        }

        // Only the mapped copy gets the current lastSendingTime; the stored row keeps its old
        // value until a sender writes the event back.
        val mEvent = mapper.mapFromEntity(
            entity = event.copy(
                lastSendingTime = OffsetDateTime.now()
            )
        )

        // Categories are matched by EventType ordinal, so stored values depend on the enum's
        // declaration order; reordering EventType would route stored events to other senders. An
        // unmatched category throws inside this coroutine.
        when (mEvent.category) {
            EventType.Alert.ordinal -> handleAlertSending(event = mEvent)

            EventType.Akt.ordinal -> sendAct(event = mEvent)

            EventType.Camera.ordinal -> sendCameraReport(event = mEvent)

            EventType.Checking.ordinal -> sendChecking(event = mEvent)

            EventType.Incident.ordinal -> sendIncident(event = mEvent)

            EventType.Dones.ordinal -> sendMessageDones(event = mEvent)

            EventType.Report.ordinal -> sendReport(event = mEvent)

            EventType.Message.ordinal -> sendMessage(event = mEvent)

            else -> throw Exception("UNKNOWN EVENT TYPE")
        }
    }

    /**
     * coroutineScope returns the Job produced by the blockTryScope lambda, and waits for every
     * coroutine launched inside it before returning.
     */
    private suspend fun blockTry(
        error: suspend (message: String?) -> Unit,
        block: suspend () -> Unit
    ): Job = coroutineScope(
        blockTryScope(
            block = block,
            error = error,
            service = this@UploadingService
        )
    )

    /**
     * Because coroutineScope waits for the launched job, the caller stays suspended until the
     * upload and its error handling have finished, so the steps of one event run in sequence.
     */
    private suspend fun blockTryCatch(
        report: String? = null,
        error: suspend (message: String?) -> Unit,
        block: suspend () -> Unit
    ) {
        coroutineScope {
            job = launch(
                context = Dispatchers.IO,
                block = blockTryCatchJob(
                    service = this@UploadingService,
                    block = block,
                    error = error,
                    report = report
                )
            )
        }
    }

    private suspend fun createMultiPartBody(
        model: DataRequestModel,
        contentType: ContentTypes
    ): MultipartBody.Builder = when (contentType) {
        // All three content types take the same branch, so the contentType argument does not
        // change the body built here.
        ContentTypes.WWW_FORM, ContentTypes.OCTET_STREAM, ContentTypes.FORM_DATA -> withContext(
            Dispatchers.IO,
            createMultiPartBodyScope(model, service = this@UploadingService)
        )
    }

    /**
     * Missing values fall back to defaults: with no location fix and no profile, latitude,
     * longitude and employee are sent as empty text and obj as "2".
     */
    internal fun getDefMultipartBody() = DefMultipartBody(
        lat = MultipartBody.Part.createFormData(
            "latitude",
            (LocationEx.liveLocation.value?.latitude ?: "").toString()
        ),
        long = MultipartBody.Part.createFormData(
            "longitude",
            (LocationEx.liveLocation.value?.longitude ?: "").toString()
        ),
        obj = MultipartBody.Part.createFormData("obj", (profile?.employee?.object_id ?: 2L).toString()),
        employee = MultipartBody.Part.createFormData("employee", (profile?.employee?.id ?: "").toString())
    )

    override fun onDestroy() {
        // Cancelling the scope stops the collector and any upload still in progress.
        if (scope.isActive || scope.coroutineContext.isActive) {
            runCatching {
                scope.cancel()
            }.onFailure {
                // If cancel throws, only the nullable field is cleared; scope keeps its own
                // reference.
                _scope = null
            }
        }

        super.onDestroy()
    }
}
