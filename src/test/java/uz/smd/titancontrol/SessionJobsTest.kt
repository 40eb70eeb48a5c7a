/*
 * End-to-end tests of the signed-in session, driven through MainActivity against the local server
 * held by the base class. They cover launching with a saved or blank token, the short login codes,
 * token refresh and expiry, push-token upload and logout. They also cover notification navigation,
 * the menu and its badges, the failed-upload banner and location sharing on request. The inherited
 * helpers (launch, launchLoggedIn, waitFor, idle, click, text, view, screen, server, push,
 * deliverFix) drive the UI. Every test begins with launch or launchLoggedIn. relaunch destroys the
 * current activity before building a new one, so the new screen starts from what Prefs and the
 * database hold.
 */
package uz.smd.titancontrol

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import ru.rustore.sdk.pushclient.RuStorePushClient
import uz.smd.titancontrol.data.local.Prefs
import uz.smd.titancontrol.domain.event_repo.model.EventModelDomain
import uz.smd.titancontrol.ui.MainActivity
import uz.smd.titancontrol.ui.MainViewModel
import uz.smd.titancontrol.ui.login.LoginScreen
import uz.smd.titancontrol.ui.main.MainScreen
import uz.smd.titancontrol.ui.main.MenuAdapter
import uz.smd.titancontrol.ui.message.MessagesScreen
import uz.smd.titancontrol.ui.settings.SettingsScreen
import java.time.OffsetDateTime

class SessionJobsTest : AppTestBase() {

    /** The menu's twelve items and the screen each opens. */
    private val menuScreens = mapOf(
        R.string.radar to "RadarScreen", R.string.tasks to "TasksScreen", R.string.act to "ActListFragment",
        R.string.doneseniya to "DonesScreen", R.string.alert to "AlertScreen", R.string.report to "ReportScreen",
        R.string.messages to "MessagesScreen", R.string.help to "HelpScreen", R.string.camera to "CameraScreen",
        R.string.education to "EducationScreen", R.string.geolocation to "GeoScreen",
        R.string.communication to "CommunicationScreen")

    /**
     * Resolved again on each call rather than stored, so it follows the activity that is current
     * at the time, including after relaunch.
     */
    private fun vm() = ViewModelProvider(activity)[MainViewModel::class.java]

    /** Closes the app and starts it again, as the launcher (or a notification) does. */
    private fun relaunch(intent: Intent? = null) {
        // The old activity goes through pause, stop and destroy first, so it is gone before the
        // new instance starts.
        controller.pause().stop().destroy()
        // A null intent is a plain launcher start; a non-null one carries extras such as
        // NAVIGATION.
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        // Runs queued main-looper work so that the new screen's startup has happened before the
        // test goes on.
        idle()
    }

    /**
     * Name text on the main screen; tests wait for it to match the signed-in user to know that the
     * profile has loaded.
     */
    private fun fio() = (view("tvFIO") as TextView).text.toString()

    private fun visible(name: String) = view(name).visibility == View.VISIBLE

    private fun menuList() = view("listMenu") as RecyclerView

    /** The bound row of a menu item, scrolled into view. */
    private fun menuItem(title: Int): View {
        val list = menuList()
        // Finds the row by its title resource. indexOfFirst gives -1 when the title is missing,
        // and the checkNotNull below then fails.
        val pos = (list.adapter as MenuAdapter).currentList.indexOfFirst { it.title == title }
        // Only laid-out rows have view holders, so the list is scrolled and then measured and laid
        // out at a fixed 1080×1920 before the holder is looked up.
        list.scrollToPosition(pos)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // checkNotNull turns a row without a holder into an IllegalStateException instead of a
        // null.
        return checkNotNull(list.findViewHolderForAdapterPosition(pos)).itemView
    }

    /**
     * The unread badge inside a menu row; the !! fails the test if the row has no tvUnread.
     */
    private fun badge(title: Int): TextView = menuItem(title).findViewById<TextView>(R.id.tvUnread)!!

    /** Puts a row into the app's upload queue; a failed one waits for a restart. */
    private fun queueEvent(failed: Boolean) {
        // The same moment is used for joinedDate and lastSendingTime, so the row is fresh and not
        // old enough to count as timed out.
        val now = OffsetDateTime.now()
        runBlocking {
            // isLoading is the inverse of failed: true keeps the row uploading, false stores it as
            // failed.
            vm().db.insertEvent(EventModelDomain(alarmId = "", description = "текст", isLoading = !failed,
                joinedDate = now, category = 3, lastSendingTime = now))
        }
        // getEvents makes the view model read the queue again, so the banner and unsentEvents see
        // the new row.
        vm().getEvents()
    }

    // J01
    @Test
    fun savedTokenOpensMainStraightAwayAndBlankTokenOpensLogin() {
        launchLoggedIn()
        // Polls until the profile name shows.
        waitFor { fio() == "Петров Иван" }
        // With the token still in Prefs, the relaunch must land on MainScreen at once; this is
        // checked before any waiting.
        relaunch()
        assertTrue(screen() is MainScreen)
        waitFor { fio() == "Петров Иван" }

        // A token made only of spaces counts as no token, so the next start must go to login.
        Prefs.token = "   "
        relaunch()
        waitFor { screen() is LoginScreen }
    }

    // J03: the short codes signed in with accounts built into the app; typing one now signs nobody in
    @Test
    fun quickCodesSignNobodyIn() {
        launch()
        waitFor { screen() is LoginScreen }
        // Types each code in turn into the login field and never presses the login button.
        for (code in listOf("9997", "9998", "9999")) text("etLogin", code)
        // Waits a second and drains the looper, so any sign-in that a code might start would
        // already have run.
        Thread.sleep(1000); idle()
        // no sign-in was tried, so no refusal of the server shows either
        assertNull(lastToast())
        assertTrue(Prefs.token.isBlank())
        assertTrue(screen() is LoginScreen)
    }

    // J04
    @Test
    fun expiredTokenIsRefreshedAndCallRetried() {
        launchLoggedIn()
        // the main screen's opening calls end with the push token; the tokens expire once they are done
        waitFor { server.pushToken("guard") != null }
        // Twenty rounds of idle plus 20 ms let the rest of the startup calls finish before the
        // tokens are expired.
        repeat(20) { idle(); Thread.sleep(20) }
        // Keeps the old token so the test can show afterwards that a new one replaced it.
        val old = Prefs.token
        // From here the server refuses the current access tokens.
        server.expireAccessTokens()
        // Opening tasks makes an authenticated call that must be refused, refreshed and retried;
        // the list reaching three rows shows that the retry succeeded.
        menuItem(R.string.tasks).performClick()
        waitFor { (view("listTask") as RecyclerView).adapter?.itemCount == 3 }
        assertNotEquals(old, Prefs.token)
    }

    // J04
    @Test
    fun refreshThatKeepsFailingLeadsBackToLogin() {
        launchLoggedIn()
        server.expireAccessTokens()
        // A refresh TTL of 0 makes every refresh fail as well, so no call can succeed.
        server.setRefreshTtlMillis(0)
        // Allows 30 s. While main is still shown, pause and resume give the screen the chance to
        // make new calls, whose failing refresh should end on login.
        waitFor(30000) {
            if (screen() is MainScreen) controller.pause().resume()
            screen() is LoginScreen
        }
        // On that path the stored token must be cleared.
        assertTrue(Prefs.token.isBlank())
    }

    // J05
    @Test
    fun pushTokenReachesServer() {
        launchLoggedIn()
        var token: String? = null
        // Reads the token the push client holds, as the app would; the test passes once the server
        // stores that same token for the user guard.
        RuStorePushClient.getToken().addOnSuccessListener { token = it }
        waitFor { token != null && server.pushToken("guard") == token }
    }

    // J06
    @Test
    fun logoutClearsTokensFromMainAndSettings() {
        launchLoggedIn()
        // The exit button on the main screen must clear both tokens.
        click("btnExit")
        waitFor { screen() is LoginScreen }
        assertTrue(Prefs.token.isBlank() && Prefs.refreshToken.isBlank())

        // Signs in again to test the second path, the delete button in settings.
        text("etLogin", "guard"); text("etPassword", "guard123")
        click("btnLogin")
        waitFor { screen() is MainScreen }
        click("btnSettings")
        waitFor { screen() is SettingsScreen }
        click("btnDelete")
        waitFor { screen() is LoginScreen }
        assertTrue(Prefs.token.isBlank() && Prefs.refreshToken.isBlank())
    }

    // J06
    @Test
    fun unsentEventsRefuseLogout() {
        launchLoggedIn()
        // failed = false leaves the row uploading, so it counts as unsent even though it has not
        // failed.
        queueEvent(failed = false)
        // Waits until the view model sees the row before pressing exit.
        waitFor { vm().unsentEvents.value.isNotEmpty() }
        click("btnExit")
        // The latest alert dialog must be the refusal, titled with the unsent-events message,
        // while the screen and the token stay as they were.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.alert_message_logout_with_unsent_events),
            shadowOf(dialog).title.toString())
        assertTrue(screen() is MainScreen)
        assertFalse(Prefs.token.isBlank())
    }

    // J07
    @Test
    fun notificationExtraOpensMessages() {
        launchLoggedIn()
        // The NAVIGATION extra "MessagesScreen" is what a notification tap would carry.
        relaunch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("NAVIGATION", "MessagesScreen"))
        waitFor { screen() is MessagesScreen }
        // The messages list fills with the server's three documents.
        waitFor { (view("listDoc") as RecyclerView).adapter?.itemCount == 3 }
        // Back from messages must return to main, so the extra opens messages on top of main
        // rather than in its place.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { screen() is MainScreen }
    }

    // J08
    @Test
    fun menuShowsItemsAndBadges() {
        // Signs in with the dispatcher account, whose server data gives the unread counts below.
        launchLoggedIn("dispatcher", "disp123")
        val titles = (menuList().adapter as MenuAdapter).currentList.map { it.title }
        // containsAll, so the menu may hold more items than the twelve listed here.
        assertTrue(titles.containsAll(menuScreens.keys))
        // Badges appear only after the counts load, so the test polls until both are visible.
        waitFor { badge(R.string.messages).visibility == View.VISIBLE && badge(R.string.education).visibility == View.VISIBLE }
        // Expected counts for this account: one unread message and four education items.
        assertEquals("1", badge(R.string.messages).text.toString())
        assertEquals("4", badge(R.string.education).text.toString())
        // Tasks has no unread count, so its badge stays GONE.
        assertEquals(View.GONE, badge(R.string.tasks).visibility)
    }

    // J08
    @Test
    fun failedEventsShowUploadBanner() {
        launchLoggedIn()
        // With no failed rows at the start, the banner is hidden.
        assertFalse(visible("holderUploadingError"))
        queueEvent(failed = true)
        // A failed row brings up the banner, whose button opens settings.
        waitFor { visible("holderUploadingError") }
        click("btn_show_settings")
        waitFor { screen() is SettingsScreen }
    }

    // J08
    @Test
    fun eachMenuItemOpensItsScreen() {
        // Granted before launch, so the camera-related screens find these permissions already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        launchLoggedIn()
        // camera screens on a device without frames may go back at once: record each screen that opens
        val opened = mutableListOf<String>()
        // With false, only fragments of this manager are reported, not nested child fragments.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, state: Bundle?) {
                // Records the simple class name, which is the form the names in menuScreens use.
                opened += f.javaClass.simpleName
            }
        }, false)
        // mapOf keeps insertion order, so the items are visited in the order they are listed.
        for ((title, name) in menuScreens) {
            menuItem(title).performClick()
            // Waits on the opened list rather than on screen(), because a screen may already have
            // closed itself.
            waitFor { name in opened }
            // Goes back only if the screen did not close itself.
            if (screen() !is MainScreen) activity.onBackPressedDispatcher.onBackPressed()
            waitFor { screen() is MainScreen }
        }
    }

    /**
     * The payload's id becomes the target of the location request; the names are shown in the
     * share prompt.
     */
    private fun locationRequestPush() =
        push("location_request", """{"id":14,"username":"Test6666","first_name":"Анна","last_name":"Проверкина"}""")

    // J09
    @Test
    fun locationRequestSharesNextFix() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        launchLoggedIn()
        locationRequestPush()
        waitFor { visible("holderLocationShare") }
        assertEquals("Проверкина Анна", (view("tvRegionalRepresentativeFIO") as TextView).text.toString())
        // Sharing shows its in-progress holder at once, before any fix arrives.
        click("btnShareLocation")
        assertTrue(visible("holderLocationSharing"))
        // The first fix after the share is sent to the server.
        deliverFix(55.75, 37.61)
        waitFor { visible("holderLocationShared") }
        // The coords event must carry the fix's latitude and employee 11, and the location request
        // must target 14, the id from the push.
        val sent = server.events("coords").last()
        assertEquals(55.75, sent["latitude"] as Double, 1e-9)
        assertEquals(11L, (sent["employee"] as Number).toLong())
        assertEquals(14L, (server.locationRequests().last()["target"] as Number).toLong())
        // later fixes are not shared again
        val count = server.events("coords").size
        deliverFix(55.76, 37.62)
        Thread.sleep(300); idle()
        assertEquals(count, server.events("coords").size)
    }

    // J09
    @Test
    fun rejectedFixShowsErrorAndReShareSendsNextFix() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        launchLoggedIn()
        locationRequestPush()
        waitFor { visible("holderLocationShare") }
        click("btnShareLocation")
        // Latitude 95 lies outside −90..90; the fix is refused and the error holder shows.
        deliverFix(95.0, 37.61)
        waitFor { visible("holderLocationSharingError") }
        click("btnReShareLocation")
        // Re-sharing shows its own in-progress holder before the next fix.
        assertTrue(visible("holderLocationReSharing"))
        deliverFix(55.75, 37.61)
        waitFor { visible("holderLocationShared") }
        // The fix that is accepted is the second one, with latitude 55.75.
        assertEquals(55.75, server.events("coords").last()["latitude"] as Double, 1e-9)
    }
}
