/*
 * End-to-end tests of the event upload queue and the features around it: history, attachments, the
 * location service, push messages and the video viewer. All run through MainActivity against the
 * local server. Sending a message adds a row to the view model's database queue. runStartedUpload
 * runs the upload service the app started, which sends the row and deletes it or leaves it marked
 * failed. The main screen shows a banner for failed rows that leads to the settings list. Several
 * objects keep LiveData and location fields for the whole JVM, so clearPushState and
 * startLocationService reset them by reflection.
 */
package uz.smd.titancontrol

import android.Manifest
import android.app.DatePickerDialog
import android.app.Notification
import android.app.NotificationManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.View
import android.widget.TextView
import android.widget.VideoView
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowVideoView
import uz.smd.titancontrol.data.local.Prefs
import uz.smd.titancontrol.service.ListenLocationRequest
import uz.smd.titancontrol.ui.MainActivity
import uz.smd.titancontrol.ui.MainViewModel
import uz.smd.titancontrol.ui.eventHIstoryFiles.AttachedFilesScreen
import uz.smd.titancontrol.ui.eventsHistory.EventsHistoryFragment
import uz.smd.titancontrol.ui.main.MainScreen
import uz.smd.titancontrol.ui.main.MenuAdapter
import uz.smd.titancontrol.ui.message.MSGUpdate
import uz.smd.titancontrol.ui.message.MessagesScreen
import uz.smd.titancontrol.ui.settings.SettingsScreen
import uz.smd.titancontrol.ui.video.fragments.VideoViewerFragment
import uz.smd.titancontrol.utils.components.location.LocationEx
import uz.smd.titancontrol.utils.components.location.LocationService
import uz.smd.titancontrol.utils.components.permissions.PermissionsActivity
import uz.smd.titancontrol.utils.components.uploading.UploadingService
import java.time.LocalDate
import java.time.OffsetDateTime

class UploadQueueTest : AppTestBase() {

    /**
     * A getter, so each access returns the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun vm() = ViewModelProvider(activity)[MainViewModel::class.java]

    /**
     * Takes the first value the events flow emits, that is, the queue as stored right now.
     */
    private fun queue() = runBlocking { vm().db.getAllEvents().first() }

    /** Lays the list out so its rows exist, and returns the bound row views. */
    private fun rows(name: String): List<View> {
        // Measuring and laying out at 1080×1920 creates the row holders. mapNotNull drops
        // positions that still have none, so a long list can return fewer rows than itemCount.
        val list = view(name) as RecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
    }

    /**
     * Resolves the id by its resource name at run time. getIdentifier returns 0 for an unknown
     * name, findViewById then gives null, and the !! fails the test.
     */
    private fun View.text(name: String) =
        findViewById<TextView>(resources.getIdentifier(name, "id", context.packageName))!!.text.toString()

    private fun View.child(name: String): View = findViewById<View>(resources.getIdentifier(name, "id", context.packageName))!!

    private fun openFromMenu(title: Int) {
        val list = view("listMenu") as RecyclerView
        val pos = (list.adapter as MenuAdapter).currentList.indexOfFirst { it.title == title }
        list.scrollToPosition(pos)
        // Called only for its layout, so that the scrolled-to row gets a holder.
        rows("listMenu")
        checkNotNull(list.findViewHolderForAdapterPosition(pos)).itemView.performClick()
        idle()
    }

    /** The user writes a message on the messages screen and sends it. */
    private fun sendMessage(text: String) {
        // Opens messages only when it is not already shown, so repeated sends happen from the same
        // screen.
        if (screen() !is MessagesScreen) {
            openFromMenu(R.string.messages)
            waitFor { screen() is MessagesScreen }
        }
        text("etMsg", text)
        click("btnSend")
    }

    /** Plays the device's part: the network goes away, or comes back. */
    private fun online(on: Boolean) {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // While this is false, an upload run ends with the row kept as failed (see
        // failedMessages).
        shadowOf(cm).setDefaultNetworkActive(on)
    }

    /**
     * The text of each message the server received, in arrival order.
     */
    private fun messagesOnServer() = server.events("messages").map { it["text"] }

    @Test
    fun sentMessageIsQueuedUploadedByServiceAndLeavesQueue() {
        launchLoggedIn()
        sendMessage("Пост №1 сдан")
        // Returns the intent the app started the service with; its action must be RESTART_EVENT.
        val intent = runStartedUpload()
        assertEquals(UploadingService.RESTART_EVENT, intent.action)
        waitFor { "Пост №1 сдан" in messagesOnServer() }
        // the service deleted the row and told the view model, which read the queue again
        waitFor { vm().unsentEvents.value.isEmpty() }
        // The stored queue, read straight from the database, is empty as well.
        assertTrue(queue().isEmpty())
        // The success toast is the last toast shown.
        assertEquals("Отправлено", lastToast())
    }

    /** Sends messages while offline; each upload fails and its row is kept as failed. */
    private fun failedMessages(vararg texts: String) {
        launchLoggedIn()
        online(false)
        // Each send is followed by a service run, so every upload is tried while offline.
        texts.forEach { sendMessage(it); runStartedUpload() }
        // Done once every row is stored and none is still loading, that is, all of them are marked
        // failed.
        waitFor { queue().size == texts.size && queue().none { it.isLoading } }
        // Back online before leaving, so later steps such as a retry can reach the server.
        online(true)
        // Returns to main, where the banner lives.
        click("btnBack")
        waitFor { screen() is MainScreen }
    }

    private fun openQueueFromBanner() {
        waitFor { view("holderUploadingError").visibility == View.VISIBLE }
        click("btn_show_settings")
        // Settings is ready once the queue list has bound rows.
        waitFor { screen() is SettingsScreen && rows("rv_events").isNotEmpty() }
    }

    @Test
    fun failedUploadsShowBannerAndAreListedInSettingsAndDeleteRemovesOne() {
        failedMessages("первое", "второе")
        openQueueFromBanner()
        val rows = rows("rv_events")
        // Two failed messages give two rows.
        assertEquals(2, rows.size)
        rows.forEach {
            // Each row shows the messages category, the error state and a time in dd.MM.yyyy HH:mm
            // form.
            assertEquals("Сообщения", it.text("tv_category"))
            assertEquals("Ошибка", it.text("tv_state"))
            assertTrue(it.text("tv_time").matches(Regex("\\d{2}\\.\\d{2}\\.\\d{4} \\d{2}:\\d{2}")))
        }
        // Deletes the first row.
        rows[0].child("btn_delete").performClick()
        // Both the stored queue and the list shrink to one.
        waitFor { queue().size == 1 && rows("rv_events").size == 1 }
        // Deleting does not send: neither text reached the server.
        assertTrue(messagesOnServer().none { it == "первое" || it == "второе" })
    }

    @Test
    fun retryOfFailedEventSendsItAndItLeavesList() {
        failedMessages("повтор")
        openQueueFromBanner()
        // The single row's restart button starts the service again; runStartedUpload then runs it.
        rows("rv_events").single().child("btn_restart").performClick()
        runStartedUpload()
        waitFor { "повтор" in messagesOnServer() }
        // After a successful send, the row leaves both the database and the list.
        waitFor { queue().isEmpty() && rows("rv_events").isEmpty() }
        // The unsent-events label becomes INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, view("tv_unsent_events").visibility)
    }

    @Test
    fun uploadNotFinishedWithin300SecondsIsMarkedFailedAndBannerShows() {
        launchLoggedIn()
        sendMessage("старое")
        sendMessage("свежее")
        // the app is closed before the service runs; time passes (the clock's part is played on the rows)
        waitFor { queue().size == 2 }
        // Back-dates lastSendingTime on the rows: 301 s is past the 300-second limit, while 200 s
        // is within it.
        runBlocking {
            queue().forEach {
                val age = if (it.description == "старое") 301L else 200L
                vm().db.updateEvent(it.copy(lastSendingTime = OffsetDateTime.now().minusSeconds(age)))
            }
        }
        // Restarts the activity; on start the app must mark the timed-out row failed and show the
        // banner.
        controller.pause().stop().destroy()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { screen() is MainScreen && view("holderUploadingError").visibility == View.VISIBLE }
        val byText = queue().associateBy { it.description }
        // Only the older row is failed; the newer one is still loading.
        assertFalse(byText.getValue("старое").isLoading)
        assertTrue(byText.getValue("свежее").isLoading)
        // The timed-out message never reached the server.
        assertNull(messagesOnServer().firstOrNull { it == "старое" })
    }

    /** Push and location state lives in objects; a new process starts with these LiveData holding no value. */
    @Before
    @After
    fun clearPushState() {
        // Runs both before and after each test, so a test neither inherits values nor leaves them
        // behind.
        val c = LiveData::class.java
        // Puts LiveData's private NOT_SET marker in mData and sets mVersion to -1, so these
        // LiveData objects hold no value, as on a fresh start.
        val notSet = c.getDeclaredField("NOT_SET").apply { isAccessible = true }.get(null)
        listOf(ListenLocationRequest.liveLocationRequest, ListenLocationRequest.liveUpdateBadges,
            LocationEx.statusLocationRequest, MSGUpdate.refreshMSG).forEach {
            // These are private library fields; if they are renamed, this throws
            // NoSuchFieldException.
            c.getDeclaredField("mData").apply { isAccessible = true }.set(it, notSet)
            c.getDeclaredField("mVersion").apply { isAccessible = true }.setInt(it, -1)
        }
    }

    private fun openHistory() {
        // Opens settings, then the history button there.
        click("btnSettings")
        waitFor { screen() is SettingsScreen }
        click("btn_history_events")
        waitFor { screen() is EventsHistoryFragment }
    }

    /** The user picks a date in the date dialog the button opens. */
    private fun pickDate(button: String, date: LocalDate) {
        click(button)
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // updateDate takes a 0-based month, hence monthValue - 1 (May gives 4).
        dialog.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        // The positive button confirms the date; idle lets the screen apply it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun showHistory(since: LocalDate, until: LocalDate) {
        pickDate("btn_select_period_since", since)
        pickDate("btn_select_period_until", until)
        // Picks both dates, then asks for the history.
        click("btn_show")
    }

    @Test
    fun historyShowsWhatUserSentInChosenPeriod() {
        launchLoggedIn()
        sendMessage("в историю")
        // The message is uploaded, so it can appear in the history.
        runStartedUpload()
        waitFor { "в историю" in messagesOnServer() }
        click("btnBack")
        waitFor { screen() is MainScreen }
        openHistory()
        val today = LocalDate.now()
        // A period that ends yesterday excludes today's message, so the list shows but stays
        // empty.
        showHistory(today.minusDays(3), today.minusDays(1))
        // The calendar icon and the list showing mark that the request has returned.
        waitFor { view("iv_calendar_period").visibility == View.VISIBLE && view("rv_history_events").visibility == View.VISIBLE }
        assertTrue(rows("rv_history_events").isEmpty())
        // A period around today holds the message, as exactly one row.
        showHistory(today.minusDays(1), today.plusDays(1))
        waitFor { rows("rv_history_events").isNotEmpty() }
        val row = rows("rv_history_events").single()
        assertEquals("Сообщения", row.text("tv_category"))
        // The message had no files, so the attachments link is hidden.
        assertEquals(View.GONE, row.child("tv_view_attachments").visibility)
    }

    @Test
    fun historyWithoutPeriodOrWithEndAMonthAheadShowsToast() {
        launchLoggedIn()
        openHistory()
        // With no dates picked, pressing show gives the no-period toast.
        click("btn_show")
        assertEquals("Не указан период выгрузки", lastToast())
        pickDate("btn_select_period_since", LocalDate.now().minusDays(3))
        // An end a month ahead is refused at once with the wrong-period toast and is not kept, so
        // the next show again reports no period.
        pickDate("btn_select_period_until", LocalDate.now().plusMonths(1))
        assertEquals("Неверный период", lastToast())
        click("btn_show")
        assertEquals("Не указан период выгрузки", lastToast())
        // An end a year back, before the start, is refused the same way.
        pickDate("btn_select_period_until", LocalDate.now().minusYears(1))
        assertEquals("Неверный период", lastToast())
    }

    /** An event the user sent earlier with a photo and a video (posted to the stand-in as the user). */
    private fun sentEarlierWithFiles(): List<Map<String, Any?>> {
        // A multipart form with the text and two 64-byte files, a JPEG and an MP4, sent straight
        // to the server with the user's token rather than through the app.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("text", "обход")
            .addFormDataPart("files", "photo.jpg", ByteArray(64) { 1 }.toRequestBody("image/jpeg".toMediaType()))
            .addFormDataPart("files", "clip.mp4", ByteArray(64) { 2 }.toRequestBody("video/mp4".toMediaType()))
            .build()
        val request = Request.Builder().url(server.baseUrl() + "events/create/prompt_report/")
            .header("Authorization", "Bearer " + Prefs.token).post(body).build()
        // check fails with the response body as its message unless the answer is 201.
        OkHttpClient().newCall(request).execute().use { check(it.code == 201) { it.body?.string().orEmpty() } }
        @Suppress("UNCHECKED_CAST")
        return server.events("prompt_reports").last()["files"] as List<Map<String, Any?>>
    }

    private fun page(pager: ViewPager2, position: Int): View {
        // ViewPager2's first child is its internal RecyclerView. Measuring and laying out at
        // 1080×1200 creates the holder for the requested page.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 1080, 1200)
        return checkNotNull((pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)).itemView
    }

    @Test
    fun historyRowWithFilesOpensAttachmentsAndPagesThroughPhotoAndVideo() {
        launchLoggedIn()
        val files = sentEarlierWithFiles()
        openHistory()
        showHistory(LocalDate.now().minusDays(1), LocalDate.now().plusDays(1))
        waitFor { rows("rv_history_events").isNotEmpty() }
        val row = rows("rv_history_events").single()
        // A row with files shows the attachments link.
        assertEquals(View.VISIBLE, row.child("tv_view_attachments").visibility)
        row.performClick()
        // Two files give a count of "2".
        waitFor { screen() is AttachedFilesScreen && (view("tv_count_items") as TextView).text == "2" }
        val pager = view("vp_content") as ViewPager2
        // The first page reads "1 /".
        assertEquals("1 /", (view("tv_current_item") as TextView).text.toString())
        assertEquals(View.VISIBLE, page(pager, 0).child("iv_photo").visibility)
        click("ib_next")
        assertEquals("2 /", (view("tv_current_item") as TextView).text.toString())
        val video = page(pager, 1).child("vv_video") as VideoView
        val url = video.let { shadowOf(it).videoPath }
        // The player's URL is the server address plus the path the server recorded for the video.
        assertEquals("http://127.0.0.1:${server.port()}" + files[1]["video"], url)
        // That URL serves the same 64 bytes, as video/mp4.
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use {
            assertEquals("video/mp4", it.header("Content-Type"))
            assertEquals(64, it.body!!.bytes().size)
        }
        // The play button starts the video.
        page(pager, 1).child("ib_play").performClick()
        assertEquals(ShadowVideoView.START, shadowOf(video).currentVideoState)
        // Previous goes back to the first page.
        click("ib_previous")
        assertEquals("1 /", (view("tv_current_item") as TextView).text.toString())
    }

    private val notifications get() =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    private fun notification(title: String) =
        notifications.lastOrNull { it.extras.getString(Notification.EXTRA_TITLE) == title }

    /** The user has allowed location and notifications and logs in; the location service is run. */
    private fun startLocationService(): ServiceController<LocationService> {
        // a new process: no location client or callback kept from an earlier test
        listOf("locationCallback", "fusedLocationProviderClient").forEach {
            // LocationEx is an object that outlives each test, so its private client and callback
            // are set to null by reflection.
            LocationEx::class.java.getDeclaredField(it).apply { isAccessible = true }.set(LocationEx, null)
        }
        // POST_NOTIFICATIONS is granted along with location, so the foreground notification can be
        // posted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        launchLoggedIn()
        // Builds the service with the intent the app started it with, then runs create and
        // startCommand with flags 0 and startId 1.
        val intent = startedService(LocationService::class.java)
        return Robolectric.buildService(LocationService::class.java, intent).create().startCommand(0, 1)
    }

    @Test
    fun locationServiceRunsInForegroundKeepsGoodFixesAndPostsThem() {
        val service = startLocationService()
        // The service must have posted a foreground notification.
        assertTrue(shadowOf(service.get()).lastForegroundNotification != null)
        // A fix with 12 m accuracy counts as good.
        deliverFix(55.7512, 37.6184, 12f)
        waitFor { server.events("coords").any { it["latitude"] == 55.7512 && it["longitude"] == 37.6184 } }
        // A good fix is kept both in liveLocation and in Prefs.location.
        assertEquals(55.7512, LocationEx.liveLocation.value!!.latitude!!, 0.0)
        assertEquals(37.6184, Prefs.location!!.longitude!!, 0.0)
    }

    @Test
    fun poorFixIsNotKeptAndFourMinutesWithoutGoodFixRaiseLostSignalNotification() {
        startLocationService()
        deliverFix(55.7512, 37.6184, 12f)
        // A fix with 150 m accuracy is not kept, so Prefs.location still holds the first fix.
        deliverFix(10.0, 10.0, 150f)
        assertEquals(55.7512, Prefs.location!!.latitude!!, 0.0)
        // One poor fix right after a good one raises nothing.
        assertNull(notification(LOST_SIGNAL))
        // 241 000 ms is one second past 4 × 60 000.
        LocationEx.lastDate = System.currentTimeMillis() - 241_000 // four minutes pass
        // This poor fix finds the last good one too old, which raises the notification and the
        // toast.
        deliverFix(10.0, 10.0, 150f)
        assertTrue(notification(LOST_SIGNAL) != null)
        assertEquals(LOST_SIGNAL, lastToast())
        assertEquals(55.7512, LocationEx.liveLocation.value!!.latitude!!, 0.0)
        // Poor fixes are never sent to the server.
        assertTrue(server.events("coords").none { it["latitude"] == 10.0 })
    }

    @Test
    fun stoppedLocationServiceIsStartedAgainByRestartReceiver() {
        val service = startLocationService()
        // Reflection handle on LocationEx's private callback, to check whether updates are
        // registered.
        val callback = LocationEx::class.java.getDeclaredField("locationCallback").apply { isAccessible = true }
        assertTrue(callback.get(LocationEx) != null)
        service.destroy() // the system stops it while the user is still logged in
        idle()
        // its location updates ended with it; the restarted service registers them again
        assertNull(callback.get(LocationEx))
        // A new start of LocationService must follow, and the toast shows that the restart path
        // ran.
        startedService(LocationService::class.java)
        assertEquals("GPS Service restarted", lastToast())
    }

    private fun badge(title: Int): String {
        val list = view("listMenu") as RecyclerView
        val pos = (list.adapter as MenuAdapter).currentList.indexOfFirst { it.title == title }
        list.scrollToPosition(pos)
        rows("listMenu")
        val badge = checkNotNull(list.findViewHolderForAdapterPosition(pos)).itemView.child("tvUnread") as TextView
        // A hidden badge reads as "0", so callers compare counts as text.
        return if (badge.visibility == View.VISIBLE) badge.text.toString() else "0"
    }

    /** Another employee of the same object writes a message (through the stand-in). */
    private fun dispatcherWrites(text: String) {
        val client = OkHttpClient()
        // Signs in as the dispatcher with a form POST and reads the "access" field from the JSON
        // reply.
        val login = Request.Builder().url(server.baseUrl() + "user/login")
            .post(FormBody.Builder().add("username", "dispatcher").add("password", "disp123").build()).build()
        val token = client.newCall(login).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["access"].asString }
        val msg = Request.Builder().url(server.baseUrl() + "msg/create/").header("Authorization", "Bearer $token")
            .post(FormBody.Builder().add("creator_employee_id", "15").add("object_id", "1").add("text", text).build()).build()
        client.newCall(msg).execute().use { check(it.code == 201) }
    }

    /** The user allows notifications when the app asks on opening the main screen. */
    private fun allowNotificationsWhenAsked() {
        // Drains the started activities up to the PermissionsActivity start; if there is none, the
        // test fails.
        val ask = checkNotNull(generateSequence { shadowOf(app).nextStartedActivity }
            .firstOrNull { it.component?.className == PermissionsActivity::class.java.name })
        val prompt = Robolectric.buildActivity(PermissionsActivity::class.java, ask).setup().get()
        val request = shadowOf(prompt).lastRequestedPermission
        // Only POST_NOTIFICATIONS is requested.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Grants the permission in the shadow first, then reports the result; the prompt must then
        // finish itself.
        prompt.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(prompt.isFinishing)
    }

    @Test
    fun messagePushRefreshesBadgeAndNotificationOpensMessages() {
        launchLoggedIn()
        allowNotificationsWhenAsked()
        // Three unread messages at the start.
        waitFor { badge(R.string.messages) == "3" }
        dispatcherWrites("Срочно на пост №3")
        push("message", """{"text":"Срочно на пост №3","creator":15,"objectId":1,"new":false}""")
        // a message the server marks as not new only refreshes
        assertNull(notification("Новое сообщение"))
        // The badge goes to 4 with the dispatcher's message, and refreshMSG is set to true.
        waitFor { badge(R.string.messages) == "4" }
        assertEquals(true, MSGUpdate.refreshMSG.value)
        // The same push with new set to true posts the notification with the message text.
        push("message", """{"text":"Срочно на пост №3","creator":15,"objectId":1,"new":true}""")
        val shown = checkNotNull(notification("Новое сообщение"))
        assertEquals("Срочно на пост №3", shown.extras.getString(Notification.EXTRA_TEXT))
        // The notification's content intent carries NAVIGATION=MessagesScreen; relaunching with it
        // must open messages.
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals("MessagesScreen", tap.getStringExtra("NAVIGATION"))
        controller.pause().stop().destroy()
        controller = Robolectric.buildActivity(MainActivity::class.java, tap).setup()
        waitFor { screen() is MessagesScreen }
    }

    @Test
    fun locationRequestPushOpensSharePromptAndNotifies() {
        launchLoggedIn()
        allowNotificationsWhenAsked()
        push("location_request", """{"id":14,"first_name":"Анна","last_name":"Проверкина"}""")
        waitFor { view("holderLocationShare").visibility == View.VISIBLE }
        // Both the prompt and the notification show the last name, then the first name.
        assertEquals("Проверкина Анна", (view("tvRegionalRepresentativeFIO") as TextView).text.toString())
        assertEquals("Проверкина Анна", notification("Запрос местоположения")!!.extras.getString(Notification.EXTRA_TEXT))
    }

    /** The device's media store, holding one recorded video. */
    class MediaStand : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA, OpenableColumns.SIZE)).apply {
                if (uri.lastPathSegment == "1") addRow(arrayOf<Any>("/sdcard/DCIM/alarm.mp4", 2048L))
            }
        override fun getType(uri: Uri) = "video/mp4"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun videoViewerPlaysTheGivenVideo() {
        // nothing in the app opens this screen; it is shown directly with a recorded video's uri
        Robolectric.setupContentProvider(MediaStand::class.java, "media.stand")
        launchLoggedIn()
        val uri = Uri.parse("content://media.stand/video/1")
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_main, VideoViewerFragment().also { it.uri = uri }).commitNow()
        idle()
        val video = view("video_viewer") as VideoView
        assertEquals(uri.toString(), shadowOf(video).videoURIString)
        assertEquals(ShadowVideoView.START, shadowOf(video).currentVideoState)
        // The tips text shows the size and the path from the provider row.
        assertEquals("FileSize: 2048\n /sdcard/DCIM/alarm.mp4", (view("video_viewer_tips") as TextView).text.toString())

        // a video that was deleted since: nothing plays
        val gone = Uri.parse("content://media.stand/video/2")
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_main, VideoViewerFragment().also { it.uri = gone }).commitNow()
        idle()
        // For an id with no row, no video URI is set, so nothing plays.
        assertNull(shadowOf(view("video_viewer") as VideoView).videoURIString)
    }

    companion object {
        /**
         * The exact title and toast text expected for lost signal, including its quotes and double
         * space.
         */
        const val LOST_SIGNAL = "«Потерян сигнал GPS, выключите и включите gps  модуль»"
    }
}
