package uz.smd.titancontrol

import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import backend.StandInServer
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import kotlinx.coroutines.sync.Mutex
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import ru.rustore.sdk.pushclient.messaging.model.RemoteMessage
import uz.smd.titancontrol.data.local.Prefs
import uz.smd.titancontrol.data.network.RefreshTokenEx
import uz.smd.titancontrol.di.AppModule
import uz.smd.titancontrol.service.PushService
import uz.smd.titancontrol.ui.MainActivity
import uz.smd.titancontrol.utils.components.location.LocationEx
import uz.smd.titancontrol.utils.components.permissions.PermissionsActivity
import uz.smd.titancontrol.utils.components.uploading.UploadingService

/** Starts the backend's stand-in for each test, points the app at it, and launches the app as a device would. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    lateinit var server: StandInServer
    lateinit var controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()

    @Before
    fun startServer() {
        // the app keeps one events database per process; each test has a new app and data dir
        AppModule::class.java.getDeclaredField("database").apply { isAccessible = true }.set(null, null)
        // so is the token refresh's 401 streak
        RefreshTokenEx::class.java.getDeclaredField("error401Count").apply { isAccessible = true }.setInt(null, 0)
        server = StandInServer.start(0)
        System.setProperty("titancontrol.baseUrl", server.baseUrl())
        System.setProperty("titancontrol.filesUrl", "http://127.0.0.1:${server.port()}/")
    }

    @After
    fun stopServer() {
        // a refresh, or a request that waits for it, ends while the app still runs: its lock outlives the test
        if (::controller.isInitialized) waitFor {
            !(RefreshTokenEx::class.java.getDeclaredField("mutex").apply { isAccessible = true }.get(null) as Mutex).isLocked
        }
        if (::controller.isInitialized) controller.pause().stop().destroy()
        server.stop()
    }

    fun launch(): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        return activity
    }

    /** Logs in through the login screen, as the user does. */
    fun launchLoggedIn(login: String = "guard", password: String = "guard123"): MainActivity {
        launch()
        waitFor { screen() is uz.smd.titancontrol.ui.login.LoginScreen }
        text("etLogin", login); text("etPassword", password)
        click("btnLogin")
        waitFor { Prefs.token.isNotBlank() && screen() is uz.smd.titancontrol.ui.main.MainScreen }
        return activity
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until the condition holds; the app's network calls run on their own threads. */
    fun waitFor(timeoutMs: Long = 15000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
            Thread.sleep(20)
        }
    }

    fun screen(): Fragment? = activity.supportFragmentManager.fragments.lastOrNull { it.isAdded }

    fun view(name: String): View {
        val id = activity.resources.getIdentifier(name, "id", activity.packageName)
        return checkNotNull(screen()?.view?.findViewById<View>(id) ?: activity.findViewById(id)) { "no view $name" }
    }

    fun text(name: String, value: String) { (view(name) as TextView).text = value; idle() }

    fun click(name: String) { view(name).performClick(); idle() }

    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

    /** Plays Play services' part: hands a fix to the callback the app registered for updates. */
    fun deliverFix(lat: Double, lon: Double, accuracy: Float = 8f) {
        val callback = LocationEx::class.java.getDeclaredField("locationCallback")
            .apply { isAccessible = true }.get(LocationEx) as LocationCallback
        callback.onLocationResult(LocationResult.create(listOf(Location("fused").also {
            it.latitude = lat; it.longitude = lon; it.accuracy = accuracy; it.time = System.currentTimeMillis()
        })))
        idle()
    }

    /** A page's request for [url], as the WebView hands it to its client. */
    fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /** The user taps a link to [url] in the page [web] shows; true when the app's client took the navigation over. */
    fun tapLink(web: WebView, url: String): Boolean =
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request(url)).also { idle() }

    /** Plays the push SDK's part: hands a message to the app's push service. */
    fun push(type: String, data: String) {
        Robolectric.buildService(PushService::class.java).create().get()
            .onMessageReceived(RemoteMessage(mapOf("type" to type, "data" to data)))
        idle()
    }

    /** The next start of the service [cls] that the app asked for, or null; starts of other services are passed over. */
    fun nextStartedService(cls: Class<*>): Intent? =
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService }
            .firstOrNull { it.component?.className == cls.name }

    /** The next activity the app started, or null; its notification permission request is passed over. */
    fun nextStartedActivity(): Intent? = generateSequence { shadowOf(activity).nextStartedActivity }
        .firstOrNull { it.component?.className != PermissionsActivity::class.java.name }

    /** Waits for the app to start the service [cls] and returns the intent it started it with. */
    fun startedService(cls: Class<*>): Intent {
        var intent: Intent? = null
        waitFor { intent = intent ?: nextStartedService(cls); intent != null }
        return intent!!
    }

    /** Runs the upload the app started, as the system runs a started service. */
    fun runStartedUpload(): Intent = startedService(UploadingService::class.java).also {
        Robolectric.buildService(UploadingService::class.java, it).create().startCommand(0, 1)
    }
}
