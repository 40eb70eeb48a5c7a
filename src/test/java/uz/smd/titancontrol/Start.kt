/*
 * Launches the app once as a device would and records what it shows. It starts a local backend on
 * the port from the "port" system property (0 lets the system pick) and passes that server's URLs
 * to the app through system properties. It then builds the launcher activity named in the manifest
 * and idles the main looper. Last, it prints every visible text and saves a PNG of the window.
 * Native graphics mode makes drawing the decor view produce real pixels.
 */
package uz.smd.titancontrol

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import backend.StandInServer
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start (README): plays the device's part. It starts the backend's stand-in, points the app at it, launches the
 * manifest's launcher activity in the application the host created, prints the texts on screen and saves a PNG of it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {

    @Test
    fun start() {
        val server = StandInServer.start(Integer.getInteger("port", 0))
        // Set before buildActivity below, which starts the app.
        System.setProperty("titancontrol.baseUrl", server.baseUrl())
        System.setProperty("titancontrol.filesUrl", "http://127.0.0.1:${server.port()}/")
        println("Backend stand-in: ${server.baseUrl()}")
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(launch.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(activityClass, launch).setup().get()
        // Fifty rounds of idle plus 20 ms (about one second) let replies posted from other threads
        // reach the main looper.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

        val root = activity.window.decorView
        println("Screen of ${activity.javaClass.simpleName}:")
        printTexts(root)
        // coerceAtLeast(1) because createBitmap rejects a zero width or height, which a view that
        // was never laid out would have.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path comes from the "start.png" property and defaults to target/start-screen.png.
        val png = File(System.getProperty("start.png", "target/start-screen.png")).absoluteFile
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved $png")
        server.stop()
    }

    private fun printTexts(view: View) {
        // An invisible or gone view skips its whole subtree.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && (view.text.isNotBlank() || !view.hint.isNullOrBlank()))
            // Prints the text, or the hint in brackets when the text is blank.
            println("  " + (view.text.takeIf { it.isNotBlank() } ?: "[${view.hint}]"))
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
