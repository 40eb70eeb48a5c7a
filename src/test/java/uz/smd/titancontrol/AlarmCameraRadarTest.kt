/*
 * Exercises the alarm, camera report and radar screens end to end, with Robolectric shadows set up
 * as the device: a back camera, an AVC encoder, an orientation sensor, granted permissions and a
 * saved location. Where CameraX would deliver a saved photo or a finished recording, helpers build
 * those callbacks and events by reflection and hand them to the screen directly. Each send is then
 * followed through the upload service, or straight to the server's "alarms", "camera_reports" or
 * "bpla" events, whose fields and file sizes are checked. The CameraX provider is shut down around
 * every test so each one binds anew.
 */
package uz.smd.titancontrol

import android.Manifest
import android.hardware.Sensor
import android.hardware.SensorManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.net.Uri
import android.util.Size
import android.view.View
import android.view.animation.RotateAnimation
import android.widget.TextView
import androidx.camera.core.ImageCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.OutputOptions
import androidx.camera.video.VideoRecordEvent
import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.StreamConfigurationMapBuilder
import uz.smd.titancontrol.data.local.Prefs
import uz.smd.titancontrol.data.model.LatLong
import uz.smd.titancontrol.ui.alert.AlertMessageScreen
import uz.smd.titancontrol.ui.alert.CameraMessageScreen
import uz.smd.titancontrol.ui.main.MainScreen
import uz.smd.titancontrol.ui.main.MenuAdapter
import uz.smd.titancontrol.ui.radar.RadarScreen
import uz.smd.titancontrol.ui.video.fragments.AlertScreen
import uz.smd.titancontrol.ui.video.fragments.CameraScreen
import uz.smd.titancontrol.utils.components.location.LocationEx

/** J10–J16: the alarm with video, the camera report and the radar (БПЛА) report. */
class AlarmCameraRadarTest : AppTestBase() {

    /**
     * The Robolectric application, used for shadows, system services and the cache directory.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** CameraX keeps one provider per process; each test starts with none. */
    @Before
    @After
    fun shutDownCamera() {
        // Blocks for up to 10 seconds on the shutdown future, and a timeout fails the test.
        ProcessCameraProvider.shutdown().get(10, TimeUnit.SECONDS)
    }

    /** The device: a back camera with a video encoder, the compass, a saved location fix, granted permissions. */
    private fun device(camera: Boolean = true) {
        // Camera, audio and storage permissions are granted on the shadow application before any
        // screen asks for them.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Registers an orientation sensor; turnCompass later feeds it headings for the radar
        // screen.
        shadowOf(app.getSystemService(SensorManager::class.java)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION))
        // Latitude 41.31 and longitude 69.28 come back in the sent reports as "41.31" and "69.28".
        Prefs.location = LatLong(null, 41.31, 69.28, 0)
        LocationEx.restoreLocation(null)
        // With camera set to false, only permissions, sensor and location are set, and no camera
        // or encoder is registered.
        if (!camera) return
        // Describes a FULL-level, backward-compatible back camera with sensor orientation 90,
        // which CameraX can bind.
        val c = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(c).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(c).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL)
        shadowOf(c).set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
            intArrayOf(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
        shadowOf(c).set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        // internal formats: BLOB (JPEG), IMPLEMENTATION_DEFINED, YCbCr_420_888
        shadowOf(c).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
            .apply { for (f in intArrayOf(0x21, 0x22, 0x23)) addOutputSize(f, Size(640, 480)) }.build())
        // The camera is registered under id "0", the id the no-camera test later removes.
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", c)
        // An AVC encoder that takes surface input at 1280x720, so video capture finds a codec.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("avc.encoder").setIsEncoder(true)
            .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(MediaFormat.createVideoFormat("video/avc", 1280, 720)).setIsEncoder(true)
                .setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)).build())
            .build())
    }

    private fun menu(title: Int) {
        val list = view("listMenu") as RecyclerView
        // Looks the entry up by its title resource in the adapter's list, not by visible text.
        val pos = (list.adapter as MenuAdapter).currentList.indexOfFirst { it.title == title }
        list.scrollToPosition(pos)
        idle()
        // The scroll and idle make sure a view holder exists at that position; checkNotNull fails
        // if the row was not laid out.
        checkNotNull(list.findViewHolderForAdapterPosition(pos)).itemView.performClick()
        idle()
    }

    private fun shown(name: String) = view(name).visibility == View.VISIBLE

    private fun label(name: String) = (view(name) as TextView).text.toString()

    /**
     * The file size is the only thing the sent events are compared on, so each file gets a
     * distinct size.
     */
    private fun mediaFile(name: String, bytes: Int) =
        File(app.cacheDir, name).apply { writeBytes(ByteArray(bytes) { it.toByte() }) }

    /** Plays CameraX's part: the photo the screen asked for is saved, and its callback gets the file (and its name). */
    private fun photoSaved(screen: Fragment, file: File) {
        // The callback is the first anonymous class declared inside the screen's takePhoto, named
        // with the screen's class name plus "$takePhoto$1", and it has one constructor.
        val constructor = Class.forName(screen.javaClass.name + "\$takePhoto\$1").declaredConstructors.single()
        // A parameter whose type accepts the screen receives the screen, and any other parameter
        // receives the file name.
        val args = constructor.parameterTypes.map { if (it.isInstance(screen)) screen else file.name }
        val callback = constructor.apply { isAccessible = true }.newInstance(*args.toTypedArray()) as ImageCapture.OnImageSavedCallback
        // The callback gets the saved file's Uri, the way it would after a real capture.
        callback.onImageSaved(ImageCapture.OutputFileResults(Uri.fromFile(file)))
        idle()
    }

    /**
     * Plays CameraX's part: the recording is finalized into [file] and the screen's listener gets the event; with an
     * [error] (say, stopped at once) it ends with no file.
     */
    @Suppress("UNCHECKED_CAST")
    private fun videoFinalized(screen: Fragment, file: File, error: Int = 0) {
        // Finds the first declared method of that name in a CameraX video class and makes it
        // callable.
        fun method(cls: String, name: String) =
            Class.forName("androidx.camera.video.$cls").declaredMethods.first { it.name == name }.apply { isAccessible = true }
        val audio = method("AudioStats", "of").invoke(null, 0, null, 0.0, 0L)
        // The recording stats report 3,000,000,000 ns, which is 3 s, and the file's length in
        // bytes.
        val stats = method("RecordingStats", "of").invoke(null, 3_000_000_000L, file.length(), audio)
        val options = FileOutputOptions.Builder(file).build() as OutputOptions
        // A failed recording reports Uri.EMPTY as its output, while a good one points at the file.
        val results = method("OutputResults", "of").invoke(null, if (error == 0) Uri.fromFile(file) else Uri.EMPTY)
        // With error 0 a plain finalize event is built; any other code goes through
        // finalizeWithError with no cause.
        val event = (if (error == 0) method("VideoRecordEvent", "finalize").invoke(null, options, stats, results)
        else method("VideoRecordEvent", "finalizeWithError").invoke(null, options, stats, results, error, null)) as VideoRecordEvent
        // The event is handed to the screen's private captureListener, the consumer it uses for
        // recording events.
        val listener = screen.javaClass.getDeclaredField("captureListener").apply { isAccessible = true }
            .get(screen) as Consumer<VideoRecordEvent>
        listener.accept(event)
        idle()
    }


    /**
     * Waits for the first event of the kind and then demands exactly one.
     */
    private fun only(kind: String): Map<String, Any?> {
        waitFor { server.events(kind).isNotEmpty() }
        return server.events(kind).single()
    }

    /**
     * Gives the size of each attached file, in order, as the event lists them.
     */
    private fun files(event: Map<String, Any?>) = (event["files"] as List<*>).map { (it as Map<*, *>)["size"] }

    /** Opens the alarm from the menu, lets the camera record a video and presses send. */
    private fun alarmRecorded(): AlertMessageScreen {
        launchLoggedIn()
        device()
        menu(R.string.alert)
        waitFor { screen() is AlertScreen }
        // A 2048-byte recording is finalized before send, so the alarm carries one file.
        videoFinalized(screen()!!, mediaFile("alarm.mp4", 2048))
        click("btnSend")
        waitFor { screen() is AlertMessageScreen }
        return screen() as AlertMessageScreen
    }

    @Test
    fun alarmVideoIsQueuedThenCreatedOnServerWithItsVideo() {
        val message = alarmRecorded()
        // The alarm id is still negative and the server has no alarm, so the alarm exists only in
        // the app's queue at this point.
        assertTrue(message.alarmId < 0)
        assertTrue(server.events("alarms").isEmpty())
        click("btn_cancel")
        runStartedUpload()
        // Waits until the created alarm also lists its file, which can arrive after the alarm
        // itself.
        waitFor { server.events("alarms").singleOrNull()?.let { files(it).isNotEmpty() } == true }
        val alarm = server.events("alarms").single()
        assertEquals(listOf(2048), files(alarm))
        assertEquals(emptyList<String>(), alarm["texts"])
        assertEquals("41.31", alarm["latitude"])
        assertTrue(screen() is MainScreen)
    }

    @Test
    fun alarmCommentIsSentOnThatAlarmAfterItsVideo() {
        alarmRecorded()
        text("et_comment", "Проникновение на склад")
        click("btn_send")
        runStartedUpload()
        waitFor { server.events("alarms").singleOrNull()?.get("texts") == listOf("Проникновение на склад") }
        assertEquals(listOf(2048), files(server.events("alarms").single()))
    }

    @Test
    fun cameraAttachesPhotoAndVideoAndCountsThem() {
        launchLoggedIn()
        device()
        menu(R.string.camera)
        waitFor { screen() is CameraScreen }
        val camera = screen()!!
        // The counter starts at 0 and goes up by one for each photo or video attached.
        waitFor { label("tvCountSnapshot") == "Снимков: 0" }
        click("btnPhoto")
        photoSaved(camera, mediaFile("photo.jpg", 512))
        assertEquals("Фото прикреплено", lastToast())
        waitFor { label("tvCountSnapshot") == "Снимков: 1" }
        click("btnVideo")
        videoFinalized(camera, mediaFile("clip.mp4", 1024))
        waitFor { label("tvCountSnapshot") == "Снимков: 2" }
        // Full alpha on the send button once media is attached.
        assertEquals(1f, view("btnSend").alpha)
        // a recording stopped right after its start leaves no file, and nothing is attached
        videoFinalized(camera, mediaFile("empty.mp4", 0), VideoRecordEvent.Finalize.ERROR_NO_VALID_DATA)
        // The failed recording leaves the count at 2.
        waitFor { label("tvCountSnapshot") == "Снимков: 2" }
    }

    @Test
    fun cameraReportWithCommentIsQueuedAndReachesServerWithFiles() {
        launchLoggedIn()
        device()
        menu(R.string.camera)
        waitFor { screen() is CameraScreen }
        click("btnPhoto")
        photoSaved(screen()!!, mediaFile("photo.jpg", 512))
        click("btnSend")
        waitFor { screen() is CameraMessageScreen }
        text("et_comment", "Открыты ворота")
        click("btn_send")
        runStartedUpload()
        val report = only("camera_reports")
        assertEquals("Открыты ворота", report["text"])
        assertEquals(listOf(512), files(report))
        assertEquals("41.31", report["latitude"])
        assertEquals("69.28", report["longitude"])
        // Numbers come out of the event map as Long.
        assertEquals(1L, report["obj"])
        assertEquals(11L, report["employee"])
    }

    @Test
    fun cameraSendWithNothingAttachedAsksForMediaAndWithoutCameraScreenGoesBack() {
        launchLoggedIn()
        device()
        menu(R.string.camera)
        waitFor { screen() is CameraScreen }
        click("btnFlashSwitcher") // before the camera is bound: nothing to switch yet
        click("btnSend")
        // Sending with nothing attached only shows a toast and keeps the camera screen.
        assertEquals("Прикрепите медиафайл", lastToast())
        assertTrue(screen() is CameraScreen)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()

        // With the provider shut down and the only camera removed, opening the camera from the
        // menu returns to the main screen.
        ProcessCameraProvider.shutdown().get(10, TimeUnit.SECONDS)
        shadowOf(app.getSystemService(CameraManager::class.java)).removeCamera("0")
        menu(R.string.camera)
        waitFor { screen() is MainScreen }
        assertTrue(server.events("camera_reports").isEmpty())
    }

    /** Opens the radar from the menu and turns the compass to [degree]. */
    private fun radarAt(degree: Float): RadarScreen {
        launchLoggedIn()
        device()
        menu(R.string.radar)
        waitFor { screen() is RadarScreen }
        turnCompass(degree)
        return screen() as RadarScreen
    }

    /**
     * Sends one orientation event, whose first value is the heading in degrees, to every
     * registered listener.
     */
    private fun turnCompass(degree: Float) {
        val sm = app.getSystemService(SensorManager::class.java)!!
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
            .setSensor(sm.getDefaultSensor(Sensor.TYPE_ORIENTATION)!!).setValues(floatArrayOf(degree, 0f, 0f)).build())
        idle()
    }

    /**
     * Opens the radar at degree and presses fix, which switches the screen to its photo and
     * comment form.
     */
    private fun radarFixed(degree: Float) = radarAt(degree).also { click("bt_fix") }

    @Test
    fun radarFixStoresCompassDegreeAndShowsPhotoAndCommentForm() {
        radarAt(123.6f)
        // The heading 123.6 is shown as 123, without the fraction.
        assertEquals("123", label("tv_degree"))
        assertEquals("Юго-Восток", label("tv_direction"))
        // the compass turns on from where it stands
        turnCompass(200f)
        val turn = view("iv_compass_dynamic").animation as RotateAnimation
        // mFromDegrees is read by reflection, and it must equal the previous heading exactly.
        assertEquals(123.6f, RotateAnimation::class.java.getDeclaredField("mFromDegrees").apply { isAccessible = true }.getFloat(turn), 0f)
        assertTrue(!shown("til_comment"))
        click("bt_fix")
        // After the fix, the same button reads "Отправить" and sends the report on its next press.
        assertEquals("Отправить", label("bt_fix"))
        assertTrue(shown("til_comment") && shown("picture_background") && !shown("rl_compass"))
    }

    @Test
    fun radarPhotoShowsAsPreviewAndDeleteRemovesIt() {
        val radar = radarFixed(200f)
        // Tapping the picture area opens the radar's camera preview.
        click("picture_background")
        assertTrue(shown("radar_camera"))
        click("bt_radar_capture")
        photoSaved(radar, mediaFile("bpla.jpg", 700))
        assertEquals("Фото прикреплено", lastToast())
        // An attached photo shows its preview and delete button and hides the reminder; deleting
        // reverses all three.
        assertTrue(shown("picture_bpla") && shown("btn_radar_delete") && !shown("tv_picture_reminder"))
        click("btn_radar_delete")
        assertTrue(!shown("picture_bpla") && !shown("btn_radar_delete") && shown("tv_picture_reminder"))
    }

    @Test
    fun radarReportSendsAzimuthCommentPhotoAndPlaceThenGoesBack() {
        val radar = radarFixed(123f)
        click("picture_background")
        click("bt_radar_capture")
        photoSaved(radar, mediaFile("bpla.jpg", 700))
        text("et_comment", "Дрон над периметром")
        click("bt_fix")
        val bpla = only("bpla")
        // The azimuth is sent as the text of the fixed degree.
        assertEquals("123", bpla["azimuth"])
        assertEquals("Дрон над периметром", bpla["text"])
        assertEquals(listOf(700), files(bpla))
        assertEquals("41.31", bpla["latitude"])
        assertEquals("69.28", bpla["longitude"])
        assertEquals(1L, bpla["object_id"])
        assertEquals(11L, bpla["employee"])
        waitFor { screen() is MainScreen }
        // the radar's view is gone, and so is its compass listener
        assertTrue(shadowOf(app.getSystemService(SensorManager::class.java)).listeners.isEmpty())
    }

    @Test
    fun radarBlankCommentSetsFieldErrorAndSendsNothingAndPhotoIsOptional() {
        radarFixed(10f)
        click("bt_fix")
        // The error sits on the TextInputLayout and not on the EditText.
        assertEquals("Введите комментарий", (view("til_comment") as TextInputLayout).error)
        // A short real-time pause before idling gives any background send time to reach the server
        // before the check that none did.
        Thread.sleep(300); idle()
        assertTrue(server.events("bpla").isEmpty())
        assertTrue(screen() is RadarScreen)

        text("et_comment", "Без фото")
        click("bt_fix")
        // Without a photo, the report still goes out, with an empty files list.
        assertEquals(emptyList<Any>(), files(only("bpla")))
        waitFor { screen() is MainScreen }
    }
}
