/*
 * Shows a CameraX preview and lets the user take photos and record videos into MediaStore, passing
 * each saved item's Uri and name to the view model, then leaves through exit. When the fragment is
 * constructed, a coroutine waits for the CREATED state and lists the back and front cameras with
 * their supported qualities. onViewCreated waits for that list before binding preview, video and
 * image capture to the view lifecycle. Recording events arrive in captureListener, which stores
 * them in recordingState; toggleRecording and onClickSend read that state to choose between start,
 * resume, stop or exit. The status label is fed both by recording events and by the view model's
 * snapshot flow.
 */
package uz.smd.titancontrol.ui.video.fragments

import android.content.ContentValues
import android.media.MediaActionSound
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.MediaStoreOutputOptions
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.concurrent.futures.await
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenCreated
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import uz.smd.titancontrol.R
import uz.smd.titancontrol.base.BaseFragment
import uz.smd.titancontrol.databinding.ScreenCameraBinding
import uz.smd.titancontrol.ui.MainViewModel
import uz.smd.titancontrol.utils.ToastHelper
import uz.smd.titancontrol.utils.collectFlowWhenStarted
import uz.smd.titancontrol.utils.debugLog
import uz.smd.titancontrol.utils.errorLog
import uz.smd.titancontrol.utils.getLogTag
import uz.smd.titancontrol.utils.infoLog
import uz.smd.titancontrol.utils.load

class CameraScreen : BaseFragment<ScreenCameraBinding, MainViewModel>() {

    companion object {
        private const val FILENAME_FORMAT = "yyyy-MM-dd-HH-mm-ss-SSS"
        val TAG: String = CameraScreen::class.java.simpleName
    }


    /**
     * Last non-Status recording event. Null means nothing has been recorded yet, and Finalize
     * means the last recording has ended; both count as idle.
     */
    private var recordingState: VideoRecordEvent? = null
    /**
     * Taken modulo the capability count in getCameraSelector; switchCamera flips it between 0 and
     * 1.
     */
    private var cameraIndex = 0
    private val captureLiveStatus = MutableLiveData<String>()

    /**
     * Set in init and cleared after the first await, so a later view skips the wait and reuses
     * cameraCapabilities.
     */
    private var enumerationDeferred: Deferred<Unit>? = null
    /**
     * Back camera first, then front, each added only if present, so index 1 is the front camera
     * only when both exist.
     */
    internal val cameraCapabilities = mutableListOf<CameraCapability>()
    internal val isSupportFrontCamera = MutableLiveData<Boolean>(false)
    /**
     * Flips on each Send tap with no snapshots, so the hint toast appears on every other tap.
     */
    private var shouldShowClickSendToast = false


    private var audioEnabled = true
    private var imageCapture: ImageCapture? = null
    private var isFlashOn = false

    /**
     * Lazy because requireContext throws before the fragment is attached.
     */
    private val mainThreadExecutor by lazy { ContextCompat.getMainExecutor(requireContext()) }

    /**
     * Assigned only when a selector exists and binding succeeds, which is why toggleFlash checks
     * isInitialized.
     */
    private lateinit var camera: Camera
    private lateinit var videoCapture: VideoCapture<Recorder>
    private var currentRecording: Recording? = null
    private var sendSnapshots: Boolean = false

    /**
     * startRecording overwrites this, and captureListener reads it at Finalize to name the video
     * it adds.
     */
    internal var mediaName = "report_recording.mp4"
    var mediaNamePhoto = "report_image.jpg"

    internal var sound: MediaActionSound? = null

    init {

        // The init block runs before a context exists; whenCreated suspends until CREATED, so
        // requireContext and requireActivity are usable inside.
        enumerationDeferred = lifecycleScope.async {
            whenCreated {
                val provider: ProcessCameraProvider =
                    ProcessCameraProvider.getInstance(requireContext()).await()

                provider.unbindAll()
                for (camSelector in arrayOf(
                    CameraSelector.DEFAULT_BACK_CAMERA, CameraSelector.DEFAULT_FRONT_CAMERA
                )) {
                    try {
                        // just get the camera.cameraInfo to query capabilities
                        if (provider.hasCamera(camSelector)) {
                            // Binding with no use cases only exposes cameraInfo for the quality
                            // query.
                            val camera = provider.bindToLifecycle(requireActivity(), camSelector)
                            QualitySelector
                                .getSupportedQualities(camera.cameraInfo)
                                .filter { quality ->
                                    listOf(Quality.UHD, Quality.FHD, Quality.HD, Quality.SD)
                                        .contains(quality)
                                }.also {
                                    cameraCapabilities.add(CameraCapability(camSelector, it))
                                }
                        }
                        // Set on every iteration that does not throw; the value is the same each
                        // time.
                        isSupportFrontCamera.value =
                            provider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA)
                    } catch (exc: Exception) {
                        // A failure on one camera is logged and the loop goes on to the next.
                        errorLog(TAG, "Camera Face $camSelector is not supported")
                    }
                }
            }
        }
    }

    /**
     * With one camera, idx 1 gives 1 % 1 = 0, the back camera. With none, it posts a back press
     * and returns null.
     */
    private fun getCameraSelector(idx: Int): CameraSelector? {
        if (cameraCapabilities.size == 0) {
            infoLog(TAG, "Error: This device does not have any camera, bailing out")
            view?.post { activity?.onBackPressedDispatcher?.onBackPressed() }
            return null
        }
        return (cameraCapabilities[idx % cameraCapabilities.size].camSelector)
    }

    data class CameraCapability(val camSelector: CameraSelector, val qualities: List<Quality>)

    /**
     * Builds new use cases on every call and replaces the fields. unbindAll releases the previous
     * set first. A null selector binds nothing, and a failed bind resets cameraIndex to 0.
     */
    private suspend fun bindCaptureUsecase() {

        val cameraProvider: ProcessCameraProvider =
            ProcessCameraProvider.getInstance(requireContext()).await()

        val cameraSelector = getCameraSelector(cameraIndex)

        val preview: Preview = Preview.Builder().build().apply {
            setSurfaceProvider(binding.previewView.surfaceProvider)
        }

        val recorder = Recorder.Builder()
            .setQualitySelector(QualitySelector.from(Quality.HIGHEST))
            .build()
        videoCapture = VideoCapture.withOutput(recorder)

        imageCapture = ImageCapture.Builder().build()

        try {
            cameraProvider.unbindAll()
            cameraSelector?.let {
                camera =
                    cameraProvider.bindToLifecycle(viewLifecycleOwner, it, videoCapture, preview, imageCapture)
            }
        } catch (exc: Exception) {
            errorLog(TAG, "Use case binding failed $exc")
            resetUIAndState()
        }
    }

    private fun startRecording() {
        // Locale.US keeps the timestamp digits in ASCII; the replace calls turn the pattern's
        // hyphens into underscores.
        mediaName = "report_recording_${
            SimpleDateFormat(
                FILENAME_FORMAT,
                Locale.US
            ).format(System.currentTimeMillis())
        }.mp4"
        mediaName = mediaName.replace(" ", "").replace("-", "_")

        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, mediaName)
        values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")

        val mediaStoreOutput = MediaStoreOutputOptions.Builder(
            requireActivity().contentResolver,
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        )
            .setContentValues(values)
            .build()

        val pendingRecording = videoCapture.output
            .prepareRecording(requireActivity(), mediaStoreOutput)
        if (audioEnabled) pendingRecording.withAudioEnabled()
        // Events for this recording are delivered to captureListener on the main thread.
        currentRecording = pendingRecording.start(mainThreadExecutor, captureListener)

        infoLog(TAG, "Recording started")
        ToastHelper.showToast(activity, "Старт записи видео")
        sound?.play(MediaActionSound.START_VIDEO_RECORDING)
    }

    /**
     * The view model is set up before the coroutine so that controls work during enumeration.
     * Awaiting the enumeration before binding matters: with an empty cameraCapabilities,
     * getCameraSelector would back out of the screen.
     */
    private fun initCameraFragment() {
        sound = MediaActionSound()
        initializeUI()
        viewLifecycleOwner.lifecycleScope.launch {
            enumerationDeferred?.let {
                it.await()
                enumerationDeferred = null
            }
            bindCaptureUsecase()
        }
    }

    /**
     * Returns silently until the first bindCaptureUsecase has created an ImageCapture.
     */
    private fun takePhoto() {
        // Get a stable reference of the modifiable image capture use case
        val imageCapture = imageCapture ?: return

        mediaNamePhoto = "report_image_${
            SimpleDateFormat(
                FILENAME_FORMAT,
                Locale.US
            ).format(
                System.currentTimeMillis()
            )
        }.jpg"
        mediaNamePhoto = mediaNamePhoto.replace(" ", "").replace("-", "_")
        // The callback keeps this photo's name, whatever a later tap writes to mediaNamePhoto.
        val photoName = mediaNamePhoto

        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, mediaNamePhoto)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            // RELATIVE_PATH is only put on API levels above P.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/CameraX-Image")
            }
        }

        // Create output options object which contains file + metadata
        val outputOptions = ImageCapture.OutputFileOptions
            .Builder(
                requireActivity().contentResolver,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )
            .build()

        // Set up image capture listener, which is triggered after photo has
        // been taken
        imageCapture.takePicture(
            outputOptions,
            ContextCompat.getMainExecutor(requireContext()),
            object : ImageCapture.OnImageSavedCallback {
                override fun onError(exc: ImageCaptureException) {
                    errorLog(TAG, "Photo capture failed: ${exc.message}")
                }

                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    val snapshotUri = output.savedUri
                    // A null savedUri adds nothing, but the toast still shows.
                    snapshotUri?.let { viewModel.addSnapshot(it, photoName) }
                    ToastHelper.showToast(activity, "Фото прикреплено")
                    debugLog(TAG,"Фото прикреплено")
                }
            }
        )

    }

    /**
     * Decision: null or Finalize starts, Pause resumes, and Start or Resume stops. After a stop,
     * recordingState keeps its old value until the Finalize event arrives.
     */
    private fun toggleRecording() {
        val state = recordingState
        val notRecording =
            state == null || state is VideoRecordEvent.Finalize
        if (notRecording) {
            try {
                // If this throws, the icon stays unchanged and the error is only logged.
                startRecording()
                // The stop icon is set only once recording has started.
                binding.btnVideo.load(R.drawable.ic_stop)
            } catch (e: Exception) {
                errorLog(this.getLogTag(), "startRecording: $e")
            }
        } else if (state is VideoRecordEvent.Pause) {
            currentRecording?.resume()
            binding.btnVideo.load(R.drawable.ic_stop)
        } else {
            currentRecording?.stop()
            currentRecording = null
            binding.btnVideo.load(R.drawable.btn_video_ic)
        }
    }

    /**
     * Flips the flag before calling enableTorch, so the icon matches the requested torch state.
     */
    private fun toggleFlash() {
        // No camera is bound yet, or binding failed.
        if (!::camera.isInitialized) return
        isFlashOn = !isFlashOn
        camera.cameraControl.enableTorch(isFlashOn)
        binding.btnFlashSwitcher
            .setImageResource(if (isFlashOn) R.drawable.ic_flash_switched else R.drawable.ic_flash_disabled)
    }

    /**
     * btnPhoto and btnCapture both take a photo. sendSnapshots is reset for each new view.
     */
    private fun initializeUI() {
        binding.btnCancel.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        sendSnapshots = false
        binding.btnSend.setOnClickListener {
            onClickSend()
        }
        binding.btnVideo.load(R.drawable.btn_video_ic)
        binding.btnPhoto.load(R.drawable.btn_photo_ic)
        binding.btnVideo.setOnClickListener {
            toggleRecording()
        }
        binding.btnPhoto.setOnClickListener {
            takePhoto()
        }
        binding.btnCapture.setOnClickListener {
            takePhoto()
        }
        binding.btnSwitchCamera.setOnClickListener { this.switchCamera() }
        isSupportFrontCamera.observe(viewLifecycleOwner) {
            // INVISIBLE keeps the button's layout space when there is no front camera.
            binding.btnSwitchCamera.visibility = if (it) View.VISIBLE else View.INVISIBLE
        }
        binding.btnFlashSwitcher.setOnClickListener { toggleFlash() }
    }


    /**
     * Does nothing without a front camera; otherwise it rebinds on the fragment's lifecycleScope
     * with the flipped index.
     */
    private fun switchCamera() {
        if (isSupportFrontCamera.value == true) {
            cameraIndex = if (cameraIndex == 0) 1 else 0
            lifecycleScope.launch {
                bindCaptureUsecase()
            }
        }
    }


    /**
     * With snapshots and an unfinished recording, it stops the recording and defers exit to
     * captureListener, so the video is added before leaving. A second tap finds currentRecording
     * null and exits at once. With no snapshots, it only toggles the hint.
     */
    private fun onClickSend() {
        val snapshots = viewModel.unionSnapshots.value
        if (snapshots.isNotEmpty()) {
            val recording = currentRecording
            val state = recordingState
            // Обработка клика после снимков или завершения записи
            val isRecording = recording != null && state != null
            val videoFinalized = state is VideoRecordEvent.Finalize
            if (isRecording && !videoFinalized) {
                sendSnapshots = true
                recording?.stop()
                currentRecording = null
            } else {
                exit()
            }
        } else {
            shouldShowClickSendToast = !shouldShowClickSendToast
            if (shouldShowClickSendToast) {
                ToastHelper.showToast(activity, "Прикрепите медиафайл")
            }
        }
    }

    /**
     * Status events are frequent progress reports; keeping them out of recordingState leaves it at
     * Start, Pause, Resume or Finalize for toggleRecording. Every event still refreshes the label.
     */
    private val captureListener = Consumer<VideoRecordEvent> { event ->
        if (event !is VideoRecordEvent.Status) recordingState = event
        updateUI(event)
        if (event is VideoRecordEvent.Finalize) {
            lifecycleScope.launch {
                val uri = event.outputResults.outputUri
                // A recording that ended with no file (e.g. stopped at once) adds nothing.
                if (uri != Uri.EMPTY) viewModel.addSnapshot(uri, mediaName)
                sound?.play(MediaActionSound.STOP_VIDEO_RECORDING)
                if (sendSnapshots) {
                    exit()
                }
            }
        }
    }

    /**
     * During recording the label shows elapsed time. On Finalize it shows the count read before
     * the new video is added; the snapshot flow collector updates it afterwards.
     */
    private fun updateUI(event: VideoRecordEvent) {
        val text = recordingTime(event).let {
            if (event !is VideoRecordEvent.Finalize) it
            else "Снимков: ${viewModel.unionSnapshots.value.size}"
        }
        captureLiveStatus.value = text
        infoLog(TAG, "recording event: $text")
    }

    /**
     * Called when use-case binding fails; the next bind uses the back camera.
     */
    private fun resetUIAndState() {
        cameraIndex = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCameraFragment()
        handleLiveData()
        // Clears the view model's snapshots so each visit to the screen starts with none.
        viewModel.resetSnapshots()

    }

    /**
     * sound is released and nulled, and initCameraFragment makes a new player for the next view.
     */
    override fun onDestroyView() {
        // initCameraFragment makes a new player for the next view.
        sound?.release()
        sound = null
        super.onDestroyView()
    }

    /**
     * The post defers setting the text to the view's message queue.
     */
    fun handleLiveData() {
        captureLiveStatus.value = "Снимков: 0"
        captureLiveStatus.observe(viewLifecycleOwner) {
            binding.tvCountSnapshot.apply {
                post {
                    text = it
                }
            }
        }
        collectFlowWhenStarted(viewModel.unionSnapshots) { snapshots ->
            binding.btnSend.alpha = if (snapshots.isEmpty()) 0.3f else 1f
            captureLiveStatus.value = "Снимков: ${snapshots.size}"
        }
    }

    /**
     * Removes this fragment if the activity's fragment manager holds it, and falls back to a back
     * press if that throws. openCameraMessageScreen is called in every case.
     */
    internal fun exit() {
        try {
            val fragments = activity?.supportFragmentManager?.fragments
            if (fragments != null) {
                if (this in fragments) {
                    activity?.supportFragmentManager?.beginTransaction()?.remove(this)?.commit()
                }
            }
        } catch (e: Exception) {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        viewModel.openCameraMessageScreen()
    }

}

internal fun recordingTime(event: VideoRecordEvent): String {
    // Truncates to whole seconds. For example, 3725 s gives 1 h, 2 min, 5 s, shown as "01:02:05",
    // while 125 s gives "02:05" with no hours field.
    val duration = TimeUnit.NANOSECONDS.toSeconds(event.recordingStats.recordedDurationNanos)
    val hours = duration / 3600
    val minutes = (duration % 3600) / 60
    val seconds = duration % 60
    val timeString = if (hours > 0) {
        String.format("%02d:%02d:%02d", hours, minutes, seconds)
    } else {
        String.format("%02d:%02d", minutes, seconds)
    }
    return "Время записи: $timeString"
}
