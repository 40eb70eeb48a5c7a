/*
 * Holds the state of the app's screens in one view model: loaders run their network call inside a
 * blockTry job and post the result into a LiveData or StateFlow that screens observe. Selection
 * fields carry a chosen task, event, education or file from one screen to the next. Outgoing
 * reports are turned into JSON and stored as rows through EventsRepository, and the queue's state
 * is read back with getEvents after each change. List endpoints are read page by page through
 * allPages, objects() or the paged object search, at PAGE_SIZE items per request. Attached files
 * wait in lists guarded by this instance's lock until a send copies or clears them, and the
 * internal builders turn a request model plus the current location into multipart form bodies.
 */
package uz.smd.titancontrol.ui

import android.app.Activity
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.OffsetDateTime
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import ru.rustore.sdk.pushclient.RuStorePushClient
import uz.smd.titancontrol.base.BaseViewModel
import uz.smd.titancontrol.data.local.Prefs
import uz.smd.titancontrol.data.model.Act
import uz.smd.titancontrol.data.model.ContractorData
import uz.smd.titancontrol.data.model.Doc
import uz.smd.titancontrol.data.model.Docs
import uz.smd.titancontrol.data.model.EducationData
import uz.smd.titancontrol.data.model.Educations
import uz.smd.titancontrol.data.model.Employee
import uz.smd.titancontrol.data.model.EventsHistoryModel
import uz.smd.titancontrol.data.model.GeolocationData
import uz.smd.titancontrol.data.model.HistoryEvent
import uz.smd.titancontrol.data.model.LatLong
import uz.smd.titancontrol.data.model.MSG
import uz.smd.titancontrol.data.model.MSGs
import uz.smd.titancontrol.data.model.ObjectData
import uz.smd.titancontrol.data.model.ObjectInfoData
import uz.smd.titancontrol.data.model.PhotoBpla
import uz.smd.titancontrol.data.model.Profile
import uz.smd.titancontrol.data.model.PushTokenData
import uz.smd.titancontrol.data.model.RadarModel
import uz.smd.titancontrol.data.model.ReportData
import uz.smd.titancontrol.data.model.Task
import uz.smd.titancontrol.data.model.TaskComment
import uz.smd.titancontrol.data.model.TaskEmployees
import uz.smd.titancontrol.data.model.Tasks
import uz.smd.titancontrol.data.network.Api
import uz.smd.titancontrol.data.network.ApiMedia
import uz.smd.titancontrol.data.network.ApiTokenless
import uz.smd.titancontrol.domain.event_repo.EventsRepository
import uz.smd.titancontrol.domain.event_repo.model.EventModelDomain
import uz.smd.titancontrol.service.ListenLocationRequest
import uz.smd.titancontrol.ui.dones.checking.CheckingType
import uz.smd.titancontrol.ui.dones.model.DataRequestModel
import uz.smd.titancontrol.ui.dones.model.FileMessage
import uz.smd.titancontrol.ui.dones.model.OperativeChecking
import uz.smd.titancontrol.ui.dones.model.OperativeIncident
import uz.smd.titancontrol.ui.dones.model.ResponseStateModel
import uz.smd.titancontrol.ui.settings.model.EventType
import uz.smd.titancontrol.ui.settings.model.QueueEvent
import uz.smd.titancontrol.utils.components.informed.InformedHelper
import uz.smd.titancontrol.utils.components.location.LocationEx
import uz.smd.titancontrol.utils.components.uploading.FileHelper
import uz.smd.titancontrol.utils.components.uploading.FileHelperNew
import uz.smd.titancontrol.utils.components.uploading.OnCompleteRequestListener
import uz.smd.titancontrol.utils.getStringTimeStampWithDate

/**
 * The one view model of MainActivity and WBViewActivity. Every screen gets the activity's
 * instance, so state set by one screen (selected task, event, education, snapshots) is read by
 * the next one.
 *
 * Sends of acts, reports, messages, operative reports, checkups and incidents go into the local
 * upload queue: the row is stored, then restartEventId tells MainActivity to start
 * UploadingService for it.
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    api: Api,
    apiTokenless: ApiTokenless,
    apiMedia: ApiMedia,
    val db: EventsRepository,
    private val fileHelper: FileHelper,
    val fileHelperNew: FileHelperNew,
) : BaseViewModel(api, apiTokenless, apiMedia), OnCompleteRequestListener {

    //region Session
    private val _employee = MutableLiveData<Employee>()
    /**
     * Read-only view of the logged-in employee. Most requests take the id or object id from it,
     * and with no value they are skipped or sent without it.
     */
    val employee: LiveData<Employee> get() = _employee

    /** A non-null value shows the "sent" toast once; MainActivity resets it to null. */
    val liveSent = MutableLiveData<Boolean?>()

    /** A non-null value is shown as a toast once; MainActivity resets it to null. */
    val liveToast = MutableLiveData<String?>()

    /**
     * Ids come from the queue table, so 0 is free to mean nothing to start. A StateFlow emits only
     * when the value changes, so setting the same id twice in a row starts nothing new until
     * clearRestarting resets it to 0.
     */
    private val _restartEventId = MutableStateFlow(0L)

    /** Id of a queued event to upload now; 0 means nothing is pending. */
    val restartEventId: StateFlow<Long> = _restartEventId

    /** The profile arrives twice: first the cached copy, then the one from the network. */
    fun initEmployee(profile: Profile) {
        // A profile without an employee changes nothing. Values are set with .value, so this must
        // run on the main thread.
        val employee = profile.employee ?: return
        _employee.value = employee
        userFIO.value = employee.fio()
        // A null role keeps the previous role.
        employee.role?.let { role.value = it }
    }

    fun cache() {
        // Stores whatever profile liveProfile holds at this moment. With no profile loaded nothing
        // is written, and the copy stored earlier stays.
        liveProfile.value?.let { Prefs.profile = it }
    }

    fun sendPushToken(token: String) = blockTry {
        // Before initEmployee has set an employee, the token is not sent at all.
        val employeeId = employee.value?.id ?: return@blockTry
        api.sendPushToken(PushTokenData(value = token, employee = employeeId))
    }

    fun login(login: String, password: String) = blockTry(reportEvent = "Вход - Ошибка") {
        val response = api.login(login, password, mobile_app = true)
        val access = response.access
        // No access token means the login failed: the server's detail text, if any, becomes a
        // toast, and no token is stored.
        if (access.isNullOrBlank()) {
            response.detail?.let { liveToast.postValue(it) }
            return@blockTry
        }
        // Tokens are stored before openMain, so requests made by the main screen already find them
        // in Prefs. A missing refresh token is stored as an empty string.
        Prefs.token = access
        Prefs.refreshToken = response.refresh ?: ""
        openMain()
    }

    /**
     * Location is started once per session (the flag is reset by resetToken); with [share] the
     * device location is requested at once, because the representative waits for the next fix.
     */
    suspend fun locationInit(activity: Activity?, share: Boolean = false) {
        if (Prefs.token.isBlank()) return
        withContext(Dispatchers.Main) {
            // share bypasses the once-per-session flag, so each share request restores location
            // again.
            if (isFirstRestoreLocation || share) {
                isFirstRestoreLocation = false
                LocationEx.restoreLocation(activity)
            }
            // Only a share asks for an immediate fix; a plain start waits for the regular updates.
            if (share) LocationEx.getDeviceLocation(activity)
        }
    }

    fun logOut() = blockTrySilent {
        resetTokenAndDeletePushToken()
    }

    /**
     * The stored tokens are reset first, then the RuStore token is deleted. The deletion's outcome
     * is only logged and does not hold up the logout.
     */
    private suspend fun resetTokenAndDeletePushToken() {
        resetToken()
        if (Build.VERSION.SDK_INT >= 23) {
            RuStorePushClient.deleteToken()
                .addOnSuccessListener { result ->
                    Log.d("RustorePush", "deleteToken success: $result")
                }
                .addOnFailureListener { throwable ->
                    Log.d("RustorePush", "deleteToken errors: $throwable")
                }
        }
    }

    fun clearRestarting() {
        _restartEventId.value = 0L
    }

    /**
     * An upload finished, so the queue is read again to refresh the banner and the list.
     */
    override fun onCompleteServiceRequest() {
        getEvents()
    }
    //endregion

    //region Main screen
    private val unreadMSGCount = MutableLiveData<MSGs?>()
    /**
     * Both getUnreadMSG and refreshUnread post into this one source, so the badge shows whichever
     * answer arrived last.
     */
    val liveUnreadMSGCount: LiveData<MSGs?> get() = unreadMSGCount
    private val unreadDocs = MutableLiveData<Docs?>()
    val liveUnreadDocs: LiveData<Docs?> get() = unreadDocs
    private val educationBadge = MutableLiveData<Educations?>()
    val liveEducationBadge: LiveData<Educations?> get() = educationBadge
    private val unreadTasks = MutableLiveData<Tasks?>()
    val liveUnreadTasks: LiveData<Tasks?> get() = unreadTasks

    /**
     * Internal, with publishEvents as the one place that sets both queue flows together.
     */
    internal val _hasErrorEvents = MutableStateFlow(false)
    val hasErrorEvents: StateFlow<Boolean> = _hasErrorEvents
    internal val _unsentEvents = MutableStateFlow<List<QueueEvent>>(emptyList())
    val unsentEvents: StateFlow<List<QueueEvent>> = _unsentEvents

    internal fun publishEvents(hasError:Boolean,queue:List<QueueEvent>){
        _hasErrorEvents.value = hasError
        _unsentEvents.value = queue
    }

    fun getUnreadMSG() = blockTry {
        unreadMSGCount.postValue(api.getUnreadMSG())
    }

    /** Each badge is loaded on its own, so one failing endpoint does not hide the others. */
    fun refreshUnread() {
        // Each call starts its own job, so the four requests run side by side and finish in any
        // order.
        blockTry { unreadMSGCount.postValue(api.unreadMSG()) }
        blockTry { unreadDocs.postValue(api.unreadDocs()) }
        blockTry { educationBadge.postValue(api.educationBadge()) }
        blockTry { unreadTasks.postValue(api.unreadTasks()) }
    }

    /**
     * Sends the fix and, when a regional representative asked for it, answers that request.
     * Both callbacks run on the main thread.
     */
    fun postCoords(latLong: LatLong, onError: (String) -> Unit, onSuccess: () -> Unit) =
        blockTry(error = asSuspend(onError)) {
            // The employee id is written into the passed LatLong object itself before it is sent.
            api.sendCoords(latLong.also { it.employee = employee.value?.id })
            // The request id comes from the representative kept in ListenLocationRequest; with
            // none, only the coordinates are sent.
            ListenLocationRequest.liveLocationRequest.value?.first?.id?.let { api.postGeolocation(it) }
            // onSuccess runs only after both requests returned.
            withContext(Dispatchers.Main) { onSuccess() }
        }

    /**
     * Wraps a plain callback into the suspend type that blockTry's error parameter takes.
     */
    private fun asSuspend(receiver: (String) -> Unit): suspend (String) -> Unit =
        { it -> receiver(it) }
    //endregion

    //region Upload queue
    fun restartEvent(id: Long) = blockTry {
        // The row is marked as loading before the id is published, so the list shows it as
        // uploading. A missing row still publishes the id.
        db.getEventById(id)?.let { db.updateEvent(it.loading()) }
        _restartEventId.value = id
        getEvents()
    }

    /**
     * Deleting rereads the queue, so the list drops the row at once.
     */
    fun deleteEvent(id: Long) = blockTry {
        db.deleteEvent(id)
        getEvents()
    }

    /** One read of the queue; the Settings screen polls it. */
    fun getEvents() = blockTrySilent {
        // take(1) ends the collection after the first list, so the job finishes instead of staying
        // subscribed to the database.
        db.getAllEvents().take(1).collect(EventsFlowCollector(this))
    }

    private fun enqueue(type: EventType, description: String, alarmId: String = ""): Job = blockTry {
        // A failed insert yields null; then no upload is started and no "sent" toast is shown.
        queueEvent(type, description, alarmId)?.let {
            _restartEventId.value = it
            liveSent.postValue(true)
        }
    }

    /**
     * Both dates are set to now, since the first send attempt begins right away.
     */
    private suspend fun queueEvent(type: EventType, description: String, alarmId: String): Long? {
        val now = OffsetDateTime.now()
        val id = db.insertEvent(
            EventModelDomain(
                alarmId = alarmId,
                description = description,
                isLoading = true,
                joinedDate = now,
                category = type.ordinal,
                lastSendingTime = now
            )
        )
        // The queue is reread before returning, so the banner already shows the new row.
        getEvents()
        // Only a positive row id counts as stored; 0 or a negative result becomes null.
        return id.takeIf { it > 0 }
    }
    //endregion

    //region Events history
    private val eventsHistory = MutableStateFlow(EventsHistoryModel.emptyModel())
    /**
     * Starts with the empty event, so collectors always have a value before any selection.
     */
    private val _selectedEvent = MutableStateFlow(HistoryEvent.emptyHistoryEvent())
    val selectedEvent: StateFlow<HistoryEvent> = _selectedEvent

    /**
     * Replaces the whole history with the answer for that range; the overload below exposes it
     * read-only.
     */
    fun getEventsHistory(since: String, until: String) = blockTry {
        eventsHistory.value = api.getMobileHistory(since, until)
    }

    fun getEventsHistory(): Flow<EventsHistoryModel> = eventsHistory

    fun selectEvent(event: HistoryEvent) {
        _selectedEvent.value = event
    }
    //endregion

    //region Messages
    private val msg = MutableLiveData<List<MSG>?>()
    val liveMSG: LiveData<List<MSG>?> get() = msg

    fun getMSG() = blockTry {
        msg.postValue(api.getMSG().results)
    }

    /**
     * Blank text is dropped here and never reaches the queue.
     */
    fun sendMessage(text: String) {
        if (text.isBlank()) return
        enqueue(EventType.Message, text)
    }

    /**
     * The unread count is reloaded only when the server accepted the read mark.
     */
    fun postReadMSG(id: Long) = blockTry {
        if (api.postReadMSG(id).isSuccessful) getUnreadMSG()
    }
    //endregion

    //region Tasks
    private val tasks = MutableLiveData<List<Task>?>()
    val liveTasks: LiveData<List<Task>?> get() = tasks

    /** The task opened on TaskScreen; null closes that screen. */
    val task = MutableLiveData<Task?>()

    /** The employee's own tasks, then the planned tasks of the employee's object. */
    fun tasks() = blockTry {
        val emp = employee.value ?: return@blockTry
        // A page with null results counts as no tasks; otherwise the list is filtered to this
        // employee.
        val own = api.tasks().let { if (it.results == null) emptyList() else it.getFilterByEmployee(emp) }
        // Own tasks are shown at once, before the planned request returns.
        tasks.postValue(own)
        val planned = api.tasksPlanned()
            .let { if (it.results == null) emptyList() else it.getFilterByObjectId(emp) }
            .onEach { it.isPlanned = true }
        // The second post replaces the first, own tasks followed by planned ones. If the planned
        // request fails, the own list stays shown.
        tasks.postValue(own + planned)
    }

    /** A null or blank comment has nothing to post (TaskScreen calls it with null on open). */
    fun postTaskComment(comment: String?) {
        // The call also stops on a missing task. The task is read on the calling thread, before
        // the job starts.
        if (comment.isNullOrBlank()) return
        val task = task.value ?: return
        blockTry {
            // A plain comment keeps the task's current completion state; without a task employee
            // it counts as not completed.
            val entry = taskEntry(task, comment, task.taskEmployee?.is_completed ?: false)
            // Planned tasks take the entry wrapped in a one-item TaskComment. A task without id
            // sends nothing and shows no toast.
            if (task.isPlanned) api.postTaskPlannedComment(task.id ?: return@blockTry, TaskComment(listOf(entry)))
            else api.postTaskComment(task.id ?: return@blockTry, entry)
            liveSent.postValue(true)
        }
    }

    /** Completes the task with the comment, closes TaskScreen and reloads the list. */
    fun putTaskComment(comment: String) {
        val task = task.value ?: return
        blockTry {
            val entry = taskEntry(task, comment, true)
            // Non-planned tasks are updated by the entry's id, so without a task employee id for
            // this employee nothing is sent and the screen stays open.
            if (task.isPlanned) api.postTaskPlannedComment(task.id ?: return@blockTry, TaskComment(listOf(entry)))
            else api.putTaskComment(entry.id ?: return@blockTry, entry)
            // Clearing the task closes TaskScreen; the reload then starts a separate job.
            this.task.postValue(null)
            tasks()
        }
    }

    fun postReadTasks() {
        val task = task.value ?: return
        // The task's own taskEmployee wins. Otherwise the id is looked up for the current
        // employee, and without either nothing is marked read.
        val taskEmployeeId = task.taskEmployee?.id ?: task.getTaskEmployeeId(employee.value?.id) ?: return
        blockTry {
            api.postReadTask(taskEmployeeId)
            refreshUnread()
        }
    }

    /**
     * Used by both comment paths. The completion date is set only for a completed entry, formatted
     * with SERVER_TIME.
     */
    private fun taskEntry(task: Task, comment: String, completed: Boolean) = TaskEmployees(
        id = task.taskEmployee?.id ?: task.getTaskEmployeeId(employee.value?.id),
        is_completed = completed,
        comment = comment,
        employee = employee.value?.id,
        completion_date = if (completed) Date().getStringTimeStampWithDate(SERVER_TIME) else null
    )
    //endregion

    //region Documents
    private val docs = MutableLiveData<List<Doc>?>()
    val liveDocs: LiveData<List<Doc>?> get() = docs

    fun documents() = blockTry {
        // The documents are requested and filtered by the employee's object; without one nothing
        // loads.
        val objectId = employee.value?.getEmplObjectId() ?: return@blockTry
        docs.postValue(api.documents(objectId).getDocsByObject(objectId))
    }

    fun postReadDocs(doc: Doc) = blockTry {
        markDocRead(doc)
        refreshUnread()
    }

    private suspend fun markDocRead(doc: Doc) {
        // The passed doc is marked read and stamped before the request, so this same instance
        // shows as read even if the request then fails.
        doc.is_informed = true
        doc.readtime = Date().getStringTimeStampWithDate(SERVER_TIME)

        // A doc without id is sent as -1.
        api.postReadDocs(doc.id ?: -1)
        // The screen closes only after the request returned.
        navigateBack()
    }
    //endregion

    //region Objects
    private val objects = MutableLiveData<MutableList<ObjectData>?>()
    val liveObjects: LiveData<MutableList<ObjectData>?> get() = objects

    private val objectsPaged = MutableLiveData<List<ObjectData>>()
    val liveObjectsPaged: LiveData<List<ObjectData>> get() = objectsPaged
    /**
     * Search text of the paged list. A blank search is sent as null, so the list is not filtered.
     */
    private var pagedSearch = ""
    /**
     * Set once a short page or the total count is reached; objectsPagedReset clears it.
     */
    private var pagedEnd = false
    /**
     * Job of the page in flight. Its isActive keeps scroll events from starting a second page at
     * the same time.
     */
    private var pagedJob: Job? = null

    private val selectedObjectContractor = MutableLiveData<ContractorData?>()
    val liveSelectedObjectContractor: LiveData<ContractorData?> get() = selectedObjectContractor
    private val selectedObjectData = MutableLiveData<ObjectInfoData?>()
    val liveSelectedObjectData: LiveData<ObjectInfoData?> get() = selectedObjectData

    /** All objects, page by page. */
    fun objects() = blockTry {
        val list = mutableListOf<ObjectData>()
        do {
            // offset is the count collected so far. Example, count 45: pages of 20, 20 and 5
            // arrive, and the short page stops the loop. A null count stops after the first page,
            // since a size is never below 0.
            val page = api.objects(null, offset = list.size.toLong(), limit = PAGE_SIZE)
            val results = page.results.orEmpty()
            list.addAll(results)
        } while (results.size.toLong() == PAGE_SIZE && list.size < (page.count ?: 0))
        objects.postValue(list)
    }

    fun objectsPagedReset(search: String = "") {
        // The previous search's page request is cancelled before loading starts again at offset 0.
        pagedJob?.cancel()
        pagedSearch = search
        pagedEnd = false
        pagedJob = loadObjectsPage(emptyList())
    }

    /** Called on every scroll near the end: ignored while a page loads or after the last one. */
    fun objectsPagedLoadNext() {
        // With no value posted yet, the next page starts at offset 0.
        if (pagedEnd || pagedJob?.isActive == true) return
        pagedJob = loadObjectsPage(objectsPaged.value.orEmpty())
    }

    private fun loadObjectsPage(loaded: List<ObjectData>) = blockTry {
        val page = api.objects(pagedSearch.ifBlank { null }, offset = loaded.size.toLong(), limit = PAGE_SIZE)
        val results = page.results.orEmpty()
        // Example: 40 loaded, 20 returned, count 60 gives 60 ≥ 60, so no further page is
        // requested. A null count ends the list after any page.
        pagedEnd = results.size < PAGE_SIZE || loaded.size + results.size >= (page.count ?: 0)
        objectsPaged.postValue(loaded + results)
    }

    /** The contractor whose contract covers the object. */
    fun contractorId(objectId: Long?) {
        // Clearing uses .value, so a call with null must come from the main thread.
        if (objectId == null) {
            selectedObjectContractor.value = null
            return
        }
        blockTry {
            val contractors = api.contractorId(objectId)
            // The first contract whose object list holds the id decides; with none the value
            // becomes null.
            selectedObjectContractor.postValue(
                contractors.results.firstOrNull { it.objs?.contains(objectId) == true }?.contractor
            )
        }
    }

    fun getObjectData(id: Long?) {
        // Same rule as contractorId: null clears at once on the calling thread, and an id loads in
        // a job.
        if (id == null) {
            selectedObjectData.value = null
            return
        }
        blockTry { selectedObjectData.postValue(api.objectData(id)) }
    }
    //endregion

    //region Acts and report
    fun sendAct(act: Act) {
        // The act goes into the queued row's description as JSON, and the screen closes right away
        // without waiting for the row to be stored.
        enqueue(EventType.Akt, GsonFactory().toJson(act))
        navigateBack()
    }

    fun sendReport(report: ReportData) {
        enqueue(EventType.Report, GsonFactory().toJson(report))
        navigateBack()
    }
    //endregion

    //region Geolocation
    private val geolocations = MutableLiveData<List<GeolocationData>?>()
    val liveGeolocations: LiveData<List<GeolocationData>?> get() = geolocations

    /** Also called from GeoScreen's timer thread. [search] is the selected object's id. */
    fun geolocations(search: String? = null) = blockTry {
        // A null search is sent as an empty string, and ordering is always empty.
        geolocations.postValue(allPages { limit, i, list -> searchGeolocations(search ?: "", "", limit, i, list) })
    }

    private suspend fun searchGeolocations(
        search: String,
        ordering: String,
        limit: Long,
        i: Long,
        list: MutableList<GeolocationData>
    ) {
        // offset is limit × page index, so page 2 of 20 starts at 40. Null results add nothing,
        // which ends allPages.
        val geolocations = api.geolocation(search, ordering, limit * i, limit)
        list.addAll(geolocations.results ?: ArrayList())
    }

    /**
     * A null id sends nothing.
     */
    fun requestEmployeeLocation(employeeId: Long?) {
        if (employeeId == null) return
        blockTry { api.requestEmployeeLocation(employeeId) }
    }
    //endregion

    //region Attachments and operative reports
    private val snapshots = mutableListOf<FileMessage>()
    /**
     * Each checkup card keeps its own list; only the general list feeds unionSnapshots.
     */
    private val contractualSnapshots = mutableListOf<FileMessage>()
    private val educationSnapshots = mutableListOf<FileMessage>()
    private val otherSnapshots = mutableListOf<FileMessage>()
    /**
     * Gets a new copy after each change of the general list, so collectors never hold a list that
     * is changed later.
     */
    private val _unionSnapshots = MutableStateFlow<List<FileMessage>>(emptyList())

    /** Files attached through addSnapshot (Dones, incident and camera screens). */
    val unionSnapshots: StateFlow<List<FileMessage>> = _unionSnapshots

    private val _clearView = MutableStateFlow(ResponseStateModel())
    val clearView: StateFlow<ResponseStateModel> = _clearView
    private val _selectedIncidentType = MutableStateFlow(-1)
    val selectedIncidentType: StateFlow<Int> = _selectedIncidentType

    /**
     * The lists are plain mutable lists shared by several screens and jobs, so the methods that
     * touch them hold this instance's lock.
     */
    @Synchronized
    fun resetSnapshots() {
        snapshots.clear()
        contractualSnapshots.clear()
        educationSnapshots.clear()
        otherSnapshots.clear()
        _unionSnapshots.value = emptyList()
    }

    @Synchronized
    fun addSnapshot(uri: Uri, name: String) {
        snapshots.add(FileMessage(name, uri.toString()))
        // Publishing a copy keeps the flow's value apart from the list that keeps changing.
        _unionSnapshots.value = snapshots.toList()
    }

    /**
     * Card lists are not published; their files are read only when the card is sent.
     */
    @Synchronized
    fun addContractualObligationsSnapshot(uri: Uri, name: String) {
        contractualSnapshots.add(FileMessage(name, uri.toString()))
    }

    @Synchronized
    fun addEducationsTrainingsSnapshot(uri: Uri, name: String) {
        educationSnapshots.add(FileMessage(name, uri.toString()))
    }

    @Synchronized
    fun addOtherSnapshot(uri: Uri, name: String) {
        otherSnapshots.add(FileMessage(name, uri.toString()))
    }

    /** Without [type] the file is removed from the general list, else from that card's list. */
    @Synchronized
    fun removeSnapshot(name: String, type: CheckingType? = null) {
        // Removes every entry that hasFileName(name) matches, so two files with the same name are
        // removed together.
        when (type) {
            null -> snapshots.removeAll(hasFileName(name))
            CheckingType.CONTRACTUAL -> contractualSnapshots.removeAll(hasFileName(name))
            CheckingType.EDUCATION -> educationSnapshots.removeAll(hasFileName(name))
            CheckingType.OTHER -> otherSnapshots.removeAll(hasFileName(name))
        }
        // Republished even after a change to a card list, where the general list is unchanged.
        _unionSnapshots.value = snapshots.toList()
    }

    /** The files attached to that checkup card. */
    private fun snapshotsOf(type: CheckingType) = when (type) {
        CheckingType.CONTRACTUAL -> contractualSnapshots
        CheckingType.EDUCATION -> educationSnapshots
        CheckingType.OTHER -> otherSnapshots
    }

    /**
     * Locked on its own, since snapshotsOf hands back the live list.
     */
    @Synchronized
    private fun clearSnapshotsOf(type: CheckingType) = snapshotsOf(type).clear()

    @Synchronized
    private fun copySnapshotsOf(type: CheckingType) = snapshotsOf(type).toList()

    /**
     * The whole model, message and file list, goes into the queued row as JSON.
     */
    fun sendMessageDones(model: DataRequestModel) = enqueue(EventType.Dones, GsonFactory().toJson(model))

    fun sendCameraReport(message: String) =
        enqueue(EventType.Camera, GsonFactory().toJson(DataRequestModel(unionSnapshots.value, message)))

    fun sendChecking(type: CheckingType, model: OperativeChecking) =
        blockTry(error = { _clearView.value = ResponseStateModel(type.id, false) }) {
            // The last known fix wins over the coordinates the form carries; without any fix the
            // model's own values are kept.
            val location = LocationEx.liveLocation.value
            val checkup = model.toCheckupModel().copy(
                checkupType = type.id.toString(),
                obj = employee.value?.getEmplObjectId(),
                employee = employee.value?.id,
                latitude = location?.latitude?.toString() ?: model.latitude,
                longitude = location?.longitude?.toString() ?: model.longitude
            )
            // the card's files travel with the queued row, as the informing's do
            val gson = GsonFactory()
            // The card's files are copied under the lock and stored in the row as a
            // DataRequestModel whose message is the checkup JSON. join waits until the row is
            // stored, so the files are cleared only afterwards.
            enqueue(EventType.Checking, gson.toJson(DataRequestModel(copySnapshotsOf(type), gson.toJson(checkup)))).join()
            clearSnapshotsOf(type)
            // Reports success under the card's type id, so the screen can clear that card.
            _clearView.value = ResponseStateModel(type.id, true)
        }

    /**
     * The empty model means no send result is pending.
     */
    fun resetClearView() {
        _clearView.value = ResponseStateModel()
    }

    /**
     * A new selection clears the previous send result, so the form does not react to a stale one.
     */
    fun setIncidentType(id: Int) {
        _selectedIncidentType.value = id
        resetClearView()
    }

    fun sendIncident(model: OperativeIncident) {
        // The type is read before the job starts, so the result names the type that was sent even
        // if the selection changes meanwhile.
        val type = selectedIncidentType.value
        blockTry(error = { _clearView.value = ResponseStateModel(type, false) }) {
            val location = LocationEx.liveLocation.value
            val incident = model.toIncidentModel().copy(
                obj = employee.value?.getEmplObjectId(),
                employee = employee.value?.id,
                latitude = location?.latitude?.toString() ?: model.latitude,
                longitude = location?.longitude?.toString() ?: model.longitude
            )
            val gson = GsonFactory()
            // Built like a checkup, but with the general file list.
            enqueue(EventType.Incident, gson.toJson(DataRequestModel(unionSnapshots.value, gson.toJson(incident)))).join()
            // Once the row is stored, all attachment lists are emptied, the card lists included.
            resetSnapshots()
            _clearView.value = ResponseStateModel(type, true)
        }
    }

    internal suspend fun buildFilesMultiPartBody(model: DataRequestModel,cType:String): MultipartBody.Builder {
        val multipartBody = MultipartBody.Builder().setType(MultipartBody.FORM)

        // Each file is read through fileHelperNew with the given content type; a file that yields
        // no body is left out of the form.
        model.listFileMessage?.forEach { file ->
            val requestBody = fileHelperNew.convertUriToRequestBody(Uri.parse(file.uri), cType.toMediaType())
            requestBody?.let {
                multipartBody.addFormDataPart("files", file.fileName, it)
            }
        }

        // All attachment lists are emptied once the files are in the body, so they are not sent
        // again with the next report.
        resetSnapshots()

        // A blank message adds no text part.
        if (model.message.isNotBlank())
            multipartBody.addFormDataPart("text", model.message)

        multipartBody.addFormDataPart("obj", employee.value?.getEmplObjectId().toString())
        multipartBody.addFormDataPart("employee", employee.value?.id?.toString() ?: "")

        // Without a fix both coordinates are sent as empty fields.
        LocationEx.liveLocation.value?.let {
            multipartBody.addFormDataPart("latitude", it.latitude.toString())
            multipartBody.addFormDataPart("longitude", it.longitude.toString())
        } ?: run {
            multipartBody.addFormDataPart("latitude", "")
            multipartBody.addFormDataPart("longitude", "")
        }

        return multipartBody
    }
    //endregion

    //region Alarm
    private var alarmMessageJob: Job? = null

    /**
     * Queues the recorded video under a negative placeholder alarm id (the upload service creates
     * the alarm on the server and stores its id) and opens the message screen for that id. The
     * upload starts when the message screen closes.
     */
    fun saveAlarmVideo(uri: Uri, name: String) = blockTry {
        // The current time in milliseconds, negated, gives a negative placeholder that differs
        // between recordings; a time of 5000 ms would give -5000.
        val alarmId = -System.currentTimeMillis()
        val model = DataRequestModel(listOf(FileMessage(name, uri.toString())), "")
        // If the row is not stored, the message screen is not opened.
        queueEvent(EventType.Alert, GsonFactory().toJson(model), alarmId.toString()) ?: return@blockTry
        // Navigation runs on the main thread.
        withContext(Dispatchers.Main) { openAlertMessageScreen(alarmId) }
    }

    /** Stores the text with the queued alarm; it is sent after the video. */
    fun sendAlarmMessage(alarmId: Long, message: String) {
        // The job is kept so restartEventByAlarmId can wait for this update before the upload
        // starts.
        alarmMessageJob = blockTry {
            val event = db.getEventByAlarmId(alarmId) ?: return@blockTry
            val gson = GsonFactory()
            // The file list is read back from the stored row, so only the message is replaced.
            val files = gson.fromJson(event.description, DataRequestModel::class.java)?.listFileMessage
            db.updateEvent(event.copy(description = gson.toJson(DataRequestModel(files, message))))
        }
    }

    fun restartEventByAlarmId(alarmId: Long) = blockTry {
        // Waits for a pending sendAlarmMessage, so the upload reads the row with its text; with no
        // job nothing waits.
        alarmMessageJob?.join()
        // A missing row starts nothing.
        val id = db.getEventByAlarmId(alarmId)?.id ?: return@blockTry
        _restartEventId.value = id
    }
    //endregion

    //region Radar
    private var azimuth = ""
    /**
     * null means no answer yet; true and false carry the result of radarCreate.
     */
    private val _radarResponse = MutableStateFlow<Boolean?>(null)
    val radarResponse: StateFlow<Boolean?> = _radarResponse
    /**
     * An empty name and uri mean no picture, and buildRadarMultiPartBody then sends an empty file
     * part.
     */
    private val _radarSnapshot = MutableStateFlow(FileMessage("", ""))
    val radarSnapshot: StateFlow<FileMessage> = _radarSnapshot

    fun setAzimuth(degree: Float) {
        // Truncates toward zero: 359.8 becomes "359" and -0.5 becomes "0".
        azimuth = degree.toInt().toString()
    }

    /**
     * One picture at a time: a new one replaces the previous one.
     */
    fun addRadarSnapshot(uri: Uri, name: String) {
        _radarSnapshot.value = FileMessage(name, uri.toString())
    }

    fun clearRadarSnapShot() {
        _radarSnapshot.value = FileMessage("", "")
    }

    /**
     * Resets the result and the azimuth for the next report; the picture is cleared separately by
     * clearRadarSnapShot.
     */
    fun clearBPLAState() {
        _radarResponse.value = null
        azimuth = ""
    }

    fun radarCreate(comment: String) = blockTry(error = { _radarResponse.value = false }) {
        val location = LocationEx.liveLocation.value
        // Missing coordinates become empty strings, and a missing employee or object becomes -1.
        val model = RadarModel(
            file = PhotoBpla(radarSnapshot.value),
            azimuth = azimuth,
            latitude = location?.latitude?.toString() ?: "",
            longitude = location?.longitude?.toString() ?: "",
            description = comment,
            employee = employee.value?.id ?: -1,
            objectId = employee.value?.getEmplObjectId() ?: -1
        )
        // Sent directly through apiMedia, not through the upload queue.
        val response = apiMedia.createRadarEvent(buildRadarMultiPartBody(model, MULTIPART).build())
        // Only a failed answer shows this toast; the error block passed above sets the result to
        // false.
        if (!response.isSuccessful) liveToast.postValue("Ошибка сервера, попробуйте ещё раз")
        // Set from the job; a StateFlow accepts values from any thread.
        _radarResponse.value = response.isSuccessful
    }

    internal suspend fun buildRadarMultiPartBody(model: RadarModel,cType:String): MultipartBody.Builder {
        val multipartBody = MultipartBody.Builder().setType(MultipartBody.FORM)

        // With a picture, a body that cannot be read adds no file part at all.
        if (model.file.picture.uri.isNotEmpty()) {
            val requestBody = fileHelperNew.convertUriToRequestBody(Uri.parse(model.file.picture.uri), cType.toMediaType())

            requestBody?.let {
                multipartBody.addFormDataPart("file", model.file.picture.fileName, it)
            }
        } else {
            // Without a picture, an empty part named "file" is still sent.
            multipartBody.addFormDataPart("file", "", ByteArray(0).toRequestBody(cType.toMediaTypeOrNull()))
        }


        multipartBody.addFormDataPart("azimuth", model.azimuth)

        multipartBody.addFormDataPart("text", model.description)

        // Object and employee come from the current employee, not from the model's fields.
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
    //endregion

    //region Education and knowledge base
    private val educations = MutableLiveData<List<EducationData>?>()
    val liveEducations: LiveData<List<EducationData>?> get() = educations
    private val orientations = MutableLiveData<List<EducationData>?>()
    val liveOrientations: LiveData<List<EducationData>?> get() = orientations
    private val npaList = MutableLiveData<List<EducationData>?>()
    val liveKnowledgeBaseNPA: LiveData<List<EducationData>?> get() = npaList
    private val indicationList = MutableLiveData<List<EducationData>?>()
    val liveKnowledgeBaseIndication: LiveData<List<EducationData>?> get() = indicationList
    private val selectedEducation = MutableLiveData<EducationData?>()
    val liveSelectedEducation: LiveData<EducationData?> get() = selectedEducation
    /**
     * Files of the selected course, with the read state already applied by InformedHelper.
     */
    private val _educationFiles = MutableStateFlow<List<EducationData>>(emptyList())
    val educationFiles: StateFlow<List<EducationData>> = _educationFiles
    private val _selectedEducationFile = MutableStateFlow<EducationData?>(null)
    val selectedEducationFile: StateFlow<EducationData?> = _selectedEducationFile

    /** Link of the document shown by WBPDFView. */
    val wbViewLink = MutableLiveData<String>()

    fun educations() = blockTry {
        educations.postValue(allPages { limit, i, list -> loadEducationPage(limit, i, list) })
    }

    fun orientations() = blockTry {
        orientations.postValue(allPages { limit, i, list -> orientation(limit, i, list) })
    }

    /**
     * Two separate jobs, so the NPA list and the indication list load and fail independently.
     */
    fun knowledgeBase() {
        blockTry { npaList.postValue(allPages { limit, i, list -> knowledgeBaseNPA(limit, i, list) }) }
        blockTry { indicationList.postValue(allPages { limit, i, list -> knowledgeBaseIndication(limit, i, list) }) }
    }

    /**
     * With limit 20, pageIndex 3 starts at item 60. A null results page adds nothing.
     */
    private suspend fun loadEducationPage(limit: Long, pageIndex: Long, list: MutableList<EducationData>){
        val page = api.education(
            limit = limit,
            offset = limit * pageIndex
        )

        list.addAll(page.results ?: arrayListOf())
    }

    private suspend fun orientation(limit: Long, i: Long, list: MutableList<EducationData>) {
        val educations = api.orientation(offset = limit * i, limit = limit)
        list.addAll(educations.results ?: ArrayList())
    }

    private suspend fun knowledgeBaseNPA(limit: Long, i: Long, list: MutableList<EducationData>) {
        val educations = api.knowledgeBaseNPA(offset = limit * i, limit = limit)
        list.addAll(educations.results ?: ArrayList())
    }

    private suspend fun knowledgeBaseIndication(limit: Long, i: Long, list: MutableList<EducationData>) {
        val educations = api.knowledgeBaseIndication(offset = limit * i, limit = limit)
        list.addAll(educations.results ?: ArrayList())
    }

    /**
     * The selection is set before the screen opens, so that screen reads this item.
     */
    fun onClickEducationScreen(item: EducationData) {
        selectedEducation.value = item
        openEducationFilesScreen()
    }

    fun onClickBaseKnowledgeItemScreen(item: EducationData, isNpa: Boolean) {
        selectedEducation.value = item
        openBaseKnowledgeItemScreen(isNpa)
    }

    /**
     * The two inform calls differ only in the endpoint passed to knowledgeItemInformed.
     */
    fun npaInformed() = knowledgeItemInformed { api.npaInforming(it) }

    fun indicationInformed() = knowledgeItemInformed { api.indicationInforming(it) }

    /** Sends the selected knowledge item's inform call, closes its screen and reloads both lists. */
    private fun knowledgeItemInformed(inform: suspend (Long) -> Unit) {
        // The id is read before the job starts; with no selection nothing is sent.
        val id = liveSelectedEducation.value?.id ?: return
        blockTry {
            inform(id)
            // The screen closes only after the call returned, and both lists then reload in their
            // own jobs.
            navigateBack()
            knowledgeBase()
        }
    }

    fun educationFilesById() = blockTry {
        val files = api.getEducationFile(liveSelectedEducation.value?.id).results.orEmpty()
        // Replaces the list; absent results give an empty one.
        _educationFiles.value = InformedHelper.isInformed(files)
    }

    /**
     * The file is selected before its screen opens, and educationInformed later reads it back.
     */
    fun onClickEducationFileScreen(item: EducationData) {
        _selectedEducationFile.value = item
        openEducationItemScreen()
    }

    /** Marks the file as read; once every file of the course is read the course is completed. */
    fun educationInformed() {
        val file = selectedEducationFile.value ?: return
        val educationId = file.education ?: return
        val fileId = file.id ?: return
        blockTry {
            // Marks the course as informed for this employee on each file read.
            api.educationInforming(educationId, employee.value?.id, is_informed = true)
            // InformedHelper counts the files read per course, and that count decides completion
            // below.
            InformedHelper.addInformed(educationId, fileId)
            // Example: a course with 3 files completes when the third file is read, as 3 ≥ 3. With
            // no files loaded any count meets the size, so the first read completes the course.
            if (InformedHelper.getSize(educationId) >= educationFiles.value.size) {
                // The second call repeats is_informed and adds is_completed with the completion
                // date in SERVER_TIME.
                api.educationInforming(
                    educationId, employee.value?.id, is_informed = true, is_completed = true,
                    completion_date = Date().getStringTimeStampWithDate(SERVER_TIME)
                )
            }
            // The file screen closes and badges reload only after the calls returned.
            navigateBack()
            refreshUnread()
        }
    }
    //endregion

    init {
        // Declared after every property, so they are all set when it runs. The MainScreen banner
        // and the logout guard need the queue state from the start.
        getEvents()
    }

    /** Appends page after page until a short page comes back. */
    private suspend fun <T> allPages(load: suspend (limit: Long, i: Long, list: MutableList<T>) -> Unit): List<T> {
        val list = mutableListOf<T>()
        // Page index, starting at 0 and counting the loads.
        var i = 0L
        do {
            // The size before the load is kept because a page's length is read from how much the
            // list grew. Example: pages of 20, 20 and 7 give three loads and 47 items.
            val before = list.size
            // load must append its page to the list. Full pages every time stop after MAX_PAGES
            // loads, 1000 items.
            load(PAGE_SIZE, i++, list)
        } while (list.size - before.toLong() == PAGE_SIZE && i < MAX_PAGES)
        return list
    }

    companion object {
        /**
         * Page size of the list requests here.
         */
        private const val PAGE_SIZE = 20L
        /**
         * Caps allPages at 50 pages; objects() and the paged search have no cap.
         */
        private const val MAX_PAGES = 50L
        /**
         * Content type given to each file part of the multipart bodies.
         */
        private const val MULTIPART = "multipart/form-data"
        /**
         * The Z gives a numeric zone offset such as +0500.
         */
        private const val SERVER_TIME = "yyyy-MM-dd'T'HH:mm:ssZ"
    }
}
