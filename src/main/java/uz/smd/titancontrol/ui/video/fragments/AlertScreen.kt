package uz.smd.titancontrol.ui.video.fragments

import android.content.ContentValues
import android.media.MediaActionSound
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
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
import androidx.lifecycle.lifecycleScope
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch
import uz.smd.titancontrol.R
import uz.smd.titancontrol.base.BaseFragment
import uz.smd.titancontrol.databinding.ScreenCameraBinding
import uz.smd.titancontrol.ui.MainViewModel
import uz.smd.titancontrol.utils.ToastHelper
import uz.smd.titancontrol.utils.errorLog
import uz.smd.titancontrol.utils.infoLog
import uz.smd.titancontrol.utils.load

/**
 * The alarm ("Тревога"): recording with sound starts as soon as the camera is ready. Send stops it
 * and queues the video as the alarm; AlertMessageScreen then takes a comment, and its exit starts
 * the upload, which creates the alarm on the server. Leaving any other way sends nothing.
 */
class AlertScreen : BaseFragment<ScreenCameraBinding, MainViewModel>() {

    companion object {
        private const val FILENAME_FORMAT = "yyyy-MM-dd-HH-mm-ss-SSS"
        val TAG: String = AlertScreen::class.java.simpleName
    }

    private val mainThreadExecutor by lazy { ContextCompat.getMainExecutor(requireContext()) }

    private var camera: Camera? = null
    private lateinit var videoCapture: VideoCapture<Recorder>
    private var currentRecording: Recording? = null
    private var sound: MediaActionSound? = null
    private var isFlashOn = false

    internal var mediaName = "alarm_recording.mp4"

    /**
     * The finished video, set on Finalize.
     */
    private var video: Uri? = null

    /**
     * Send was pressed while recording: the alarm goes out once the video is finalized.
     */
    private var sendAfterStop = false
    private var sent = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sound = MediaActionSound()
        initializeUI()
        viewLifecycleOwner.lifecycleScope.launch {
            if (bindCaptureUsecase()) startRecording()
        }
    }

    private fun initializeUI() = with(binding) {
        // An alarm carries one video, so the photo controls stay hidden.
        btnPhoto.visibility = View.GONE
        btnCapture.visibility = View.GONE
        btnSwitchCamera.visibility = View.INVISIBLE
        btnSend.alpha = 0.3f
        tvCountSnapshot.text = "Время записи: 00:00"
        btnVideo.load(R.drawable.btn_video_ic)

        btnCancel.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        btnSend.setOnClickListener { onClickSend() }
        btnVideo.setOnClickListener {
            if (currentRecording == null) startRecording() else currentRecording?.stop()
        }
        btnFlashSwitcher.setOnClickListener { toggleFlash() }
    }

    /**
     * Binds preview and video capture to the back camera, or the front one on devices without a
     * back camera. False when no camera could be bound; the screen then closes.
     */
    private suspend fun bindCaptureUsecase(): Boolean {
        val provider = ProcessCameraProvider.getInstance(requireContext()).await()
        val selector = try {
            listOf(CameraSelector.DEFAULT_BACK_CAMERA, CameraSelector.DEFAULT_FRONT_CAMERA)
                .firstOrNull { provider.hasCamera(it) }
        } catch (e: Exception) {
            errorLog(TAG, "hasCamera: $e")
            null
        }
        if (selector == null) {
            ToastHelper.showToast(activity, "Камера недоступна")
            // Posted: this can run inside the transaction that shows the screen.
            view?.post { activity?.onBackPressedDispatcher?.onBackPressed() }
            return false
        }

        val preview = Preview.Builder().build().apply {
            setSurfaceProvider(binding.previewView.surfaceProvider)
        }
        val recorder = Recorder.Builder()
            .setQualitySelector(QualitySelector.from(Quality.HIGHEST))
            .build()
        videoCapture = VideoCapture.withOutput(recorder)

        return try {
            provider.unbindAll()
            camera = provider.bindToLifecycle(viewLifecycleOwner, selector, videoCapture, preview)
            true
        } catch (e: Exception) {
            errorLog(TAG, "Use case binding failed $e")
            false
        }
    }

    private fun startRecording() {
        if (!this::videoCapture.isInitialized || currentRecording != null) return
        mediaName = "alarm_recording_${
            SimpleDateFormat(FILENAME_FORMAT, Locale.US).format(System.currentTimeMillis())
        }.mp4".replace("-", "_")

        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, mediaName)
            put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
        }
        val mediaStoreOutput = MediaStoreOutputOptions.Builder(
            requireActivity().contentResolver,
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        )
            .setContentValues(values)
            .build()

        try {
            // RECORD_AUDIO was granted before MainScreen opened this screen.
            currentRecording = videoCapture.output
                .prepareRecording(requireActivity(), mediaStoreOutput)
                .withAudioEnabled()
                .start(mainThreadExecutor, captureListener)
        } catch (e: Exception) {
            errorLog(TAG, "startRecording: $e")
            return
        }
        video = null
        binding.btnVideo.load(R.drawable.ic_stop)
        binding.btnSend.alpha = 1f
        sound?.play(MediaActionSound.START_VIDEO_RECORDING)
        infoLog(TAG, "Recording started")
    }

    private fun onClickSend() {
        when {
            currentRecording != null -> {
                sendAfterStop = true
                currentRecording?.stop()
            }
            video != null -> send()
            else -> ToastHelper.showToast(activity, "Запишите видео")
        }
    }

    /**
     * Runs once: the view model queues the video with the alarm and then opens AlertMessageScreen
     * with the alarm's id in place of this screen.
     */
    private fun send() {
        val uri = video ?: return
        if (sent) return
        sent = true
        viewModel.saveAlarmVideo(uri, mediaName)
    }

    /**
     * Events arrive on the main thread because start() was given mainThreadExecutor. Finalize can
     * come after the view is gone (the screen was left while recording); it then only ends.
     */
    private val captureListener = Consumer<VideoRecordEvent> { event ->
        if (event is VideoRecordEvent.Finalize) {
            currentRecording = null
            sound?.play(MediaActionSound.STOP_VIDEO_RECORDING)
            val uri = event.outputResults.outputUri
            if (view == null) return@Consumer
            binding.btnVideo.load(R.drawable.btn_video_ic)
            if (event.hasError() && uri == Uri.EMPTY) {
                errorLog(TAG, "Recording failed: ${event.error}")
                ToastHelper.showToast(activity, "Не удалось записать видео")
                sendAfterStop = false
                binding.btnSend.alpha = 0.3f
                return@Consumer
            }
            video = uri
            if (sendAfterStop) send()
        } else if (view != null) {
            binding.tvCountSnapshot.text = recordingTime(event)
        }
    }

    private fun toggleFlash() {
        val camera = camera ?: return
        isFlashOn = !isFlashOn
        camera.cameraControl.enableTorch(isFlashOn)
        binding.btnFlashSwitcher
            .setImageResource(if (isFlashOn) R.drawable.ic_flash_switched else R.drawable.ic_flash_disabled)
    }

    override fun onDestroyView() {
        // Leaving while recording (back, cancel) ends the recording without sending it.
        if (!sendAfterStop) currentRecording?.stop()
        sound?.release()
        sound = null
        super.onDestroyView()
    }
}
