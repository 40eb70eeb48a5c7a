/*
 * Runs a two-step radar report screen: a compass tracks the device bearing, then a photo and
 * comment are added before the report is submitted through the shared view model. Orientation
 * sensor events rotate the compass image and update the degree and compass-point labels. The first
 * press of the fix button stores the bearing and switches to the photo form; the second press
 * submits it. Tapping the picture area checks permissions, binds a CameraX preview and capture,
 * and saves each shot to MediaStore, whose URI goes to the view model. The radarSnapshot and
 * radarResponse flows then drive the thumbnail visibility and the return navigation.
 */
package uz.smd.titancontrol.ui.radar

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.concurrent.futures.await
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenCreated
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import uz.smd.titancontrol.R
import uz.smd.titancontrol.databinding.FragmentRadarBinding
import uz.smd.titancontrol.ui.MainViewModel
import uz.smd.titancontrol.ui.video.fragments.CameraScreen
import uz.smd.titancontrol.utils.ToastHelper
import uz.smd.titancontrol.utils.collectFlowWhenStarted
import uz.smd.titancontrol.utils.errorLog
import uz.smd.titancontrol.utils.handleErrorStateWithText
import uz.smd.titancontrol.utils.load
import uz.smd.titancontrol.utils.components.permissions.checkPermissionAudio

/**
 * Hilt generates Hilt_RadarScreen, through which this fragment gets the binding and viewModel it
 * uses, typed as FragmentRadarBinding and MainViewModel.
 */
@AndroidEntryPoint(uz.smd.titancontrol.base.BaseFragment::class)
class RadarScreen :
    Hilt_RadarScreen<FragmentRadarBinding, MainViewModel>() {
    /**
     * Camera-enumeration job started by prepareCamera; the capture binding waits for it and then
     * clears it.
     */
    private var enumerationDeferred: Deferred<Unit>? = null
    /**
     * Replaced with a timestamped name on each capture; the saved-image callback reads this field
     * when it reports the snapshot.
     */
    var mediaNamePhoto: String = "report_image.jpg"
    private var imageCapture: ImageCapture? = null
    private var eventSend : Boolean = false
    /**
     * Last applied azimuth in degrees: it is the start angle of the next rotation and the value
     * the fix button stores.
     */
    private var currentDegree = 0f
    /**
     * Kept so onDestroyView can unregister exactly the listener registered here.
     */
    private var compassListener: SensorEventListener? = null
    /**
     * Click handlers and the initial visibility are set before the sensor listener is registered,
     * so the first reading finds the layout already prepared.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        clickListeners()
        initView()

        val sensorManager = (activity?.getSystemService(Context.SENSOR_SERVICE) as SensorManager)

        sensorManager.registerListener(object : SensorEventListener {

            override fun onSensorChanged(event: SensorEvent?) {

                when {
                    event != null -> {
                        val sensor = event.sensor
                        when {
                            // Events from any sensor other than the orientation sensor are
                            // ignored.
                            sensor == null || sensor.type != Sensor.TYPE_ORIENTATION -> {
                            }
                            else -> {
                                // For the orientation sensor, values[0] is the azimuth in degrees.
                                val degree = event.values?.get(0)
                                when {
                                    degree != null -> {

                                        // Rotates from the previous bearing to the new one around
                                        // the image centre (0.5 of its width and height);
                                        // fillAfter keeps the image at the final angle after the
                                        // 210 ms animation.
                                        val rotateAnimation = RotateAnimation(
                                            currentDegree, degree,
                                            Animation.RELATIVE_TO_SELF, 0.5f,
                                            Animation.RELATIVE_TO_SELF, 0.5f
                                        )

                                        rotateAnimation.duration = 210
                                        rotateAnimation.fillAfter = true
                                        rotateAnimation.interpolator = LinearInterpolator()

                                        // Stored before the isAdded check, so the bearing stays
                                        // current even when the views cannot be touched.
                                        currentDegree = degree
                                        when {
                                            // Sensor callbacks can arrive while the fragment is
                                            // not attached; binding is touched only when it is
                                            // added.
                                            isAdded -> {
                                                binding.ivCompassDynamic.startAnimation(
                                                    rotateAnimation
                                                )
                                                binding.tvDegree.text =
                                                    currentDegree.toInt().toString()
                                                // toInt truncates, so 359.7 becomes 359 and 5.9
                                                // becomes 5, and both read as north. The ranges
                                                // cover 0..360 with no gaps: 11-degree windows
                                                // around each cardinal point and 79-degree spans
                                                // between them. For example, 84.9 gives 84, which is
                                                // north-east.
                                                when (currentDegree.toInt()) {
                                                    in 0..5, in 355..360 -> {
                                                        binding.tvDirection.text = "Север"
                                                    }
                                                    in 6..84 -> {
                                                        binding.tvDirection.text = "Северо-Восток"
                                                    }
                                                    in 85..95 -> {
                                                        binding.tvDirection.text = "Восток"
                                                    }
                                                    in 96..174 -> {
                                                        binding.tvDirection.text = "Юго-Восток"
                                                    }
                                                    in 175..185 -> {
                                                        binding.tvDirection.text = "Юг"
                                                    }
                                                    in 186..264 -> {
                                                        binding.tvDirection.text = "Юго-Запад"
                                                    }
                                                    in 265..275 -> {
                                                        binding.tvDirection.text = "Запад"
                                                    }
                                                    in 276..354 -> {
                                                        binding.tvDirection.text = "Северо-Запад"
                                                    }
                                                }

                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
        }.also { compassListener = it },
            sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
            SensorManager.SENSOR_DELAY_GAME)
    }

    override fun onDestroyView() {
        // The compass listener lives as long as the view; the next view registers a new one.
        (activity?.getSystemService(Context.SENSOR_SERVICE) as? SensorManager)?.unregisterListener(compassListener)
        super.onDestroyView()
    }

    private fun clickListeners() {
        with(binding) {
            btFix.setOnClickListener {
                // The button's text acts as its state. While it does not show tv_send, a press
                // stores the bearing and switches to the picture form. Once it shows tv_send, a
                // press submits the report.
                if (btFix.text != getText(R.string.tv_send)) {
                    btFix.text = getText(R.string.tv_send)
                    goneRadar()
                    showPicture()
                    viewModel.setAzimuth(currentDegree)
                } else {
                    // A blank comment stops submission and marks tilComment with an error.
                    if (etComment.text.isNullOrBlank()) {

                        etComment.handleErrorStateWithText(
                            tilComment,
                            "комментарий"
                        )

                    } else {
                        // The outcome comes back through the radarResponse flow collected in
                        // initView.
                        viewModel.radarCreate(comment = etComment.text.toString())
                        eventSend = true
                    }
                }

            }
            btnBack.setOnClickListener {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
            // Discards any attached photo and returns from the camera to the report form.
            btRadarCancel.setOnClickListener {
                viewModel.clearRadarSnapShot()
                goneCamera()
                showRadarFlow()
            }
            pictureBackground.setOnClickListener {
                // Permission checks are chained through callbacks: camera first, then audio. On
                // Android 9 and lower, write storage is also required, matching the branch in
                // takePhoto that sets RELATIVE_PATH only on newer versions. The camera is prepared
                // and shown only from the innermost callback.
                activity?.let { it.checkPermissionAudio(Manifest.permission.CAMERA) {
                    activity?.let { host ->
                        host.checkPermissionAudio(Manifest.permission.RECORD_AUDIO) {
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                                activity?.let {
                                    it.checkPermissionAudio(Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                                        goneRadarFlow()
                                        prepareCamera()
                                        showCamera()
                                    }
                                }
                            } else {
                                goneRadarFlow()
                                prepareCamera()
                                showCamera()
                            }
                        }
                    }
                } }

            }

            // Clearing the snapshot lets the radarSnapshot collector restore the placeholder and
            // hide this button.
            btnRadarDelete.setOnClickListener {
                viewModel.clearRadarSnapShot()
            }

        }
    }

    /**
     * Initial layout: compass and form visible, camera preview and picture section hidden.
     */
    private fun initView() {
        with(binding) {
            imageView.load(R.drawable.img_gradient_purple_horizontal)
            showRadar()
            showRadarFlow()
            goneCamera()
            gonePicture()

            // A true value means the report was accepted: stored snapshot and BPLA state are
            // cleared before navigating back. Any other value is ignored.
            collectFlowWhenStarted(viewModel.radarResponse) {
                when (it) {
                    true -> {
                        viewModel.clearRadarSnapShot()
                        viewModel.clearBPLAState()
                        activity?.onBackPressedDispatcher?.onBackPressed()
                    }

                    else -> {

                    }
                }
            }

            // A non-blank URI shows the loaded image and makes the background drawable fully
            // transparent (alpha 0). A blank URI restores alpha 255, the camera icon and the
            // reminder.
            collectFlowWhenStarted(viewModel.radarSnapshot) {

                when {
                    it.uri.isNotBlank() -> {
                        pictureBackground.background.alpha = 0
                        pictureBpla.load(it.uri)
                        pictureBpla.visibility = VISIBLE

                        btnRadarDelete.visibility = VISIBLE
                        ivCamera.visibility = GONE
                        tvPictureReminder.visibility = GONE
                    }
                    else -> {
                        pictureBackground.background.alpha = 255
                        pictureBpla.visibility = GONE

                        btnRadarDelete.visibility = GONE
                        ivCamera.visibility = VISIBLE
                        tvPictureReminder.visibility = VISIBLE
                    }
                }
            }
        }
    }

    private fun showRadar() {
        binding.tvReminder.visibility = VISIBLE
        binding.rlCompass.visibility = VISIBLE
    }

    private fun goneRadar() {
        binding.tvReminder.visibility = GONE
        binding.rlCompass.visibility = GONE
    }

    /**
     * The delete button is left to the radarSnapshot collector, which shows it only when a photo
     * exists.
     */
    private fun showPicture() {
        binding.tilComment.visibility = VISIBLE
        binding.tvRadarComment.visibility = VISIBLE
        binding.tvPictureReminder.visibility = VISIBLE
        binding.ivCamera.visibility = VISIBLE
        binding.pictureBackground.visibility = VISIBLE
    }

    private fun gonePicture() {
        binding.tilComment.visibility = GONE
        binding.tvRadarComment.visibility = GONE
        binding.tvPictureReminder.visibility = GONE
        binding.ivCamera.visibility = GONE
        binding.pictureBackground.visibility = GONE
        binding.btnRadarDelete.visibility = GONE
    }

    private fun showRadarFlow() {
        binding.clRadarFlow.visibility = VISIBLE
    }

    private fun goneRadarFlow() {
        binding.clRadarFlow.visibility = GONE
    }

    private fun showCamera() {
        binding.radarCamera.visibility = VISIBLE
    }

    private fun goneCamera() {
        binding.radarCamera.visibility = GONE
    }


    /**
     * Starts camera enumeration, resets imageCapture, rewires both capture buttons, then binds
     * preview and capture once enumeration finishes.
     */
    private fun prepareCamera() = with(binding){

        // Runs on the fragment's lifecycleScope. whenCreated holds the block until the lifecycle
        // is at least CREATED. Binding the back camera to the activity with no use cases is done
        // only to read its cameraInfo.
        enumerationDeferred = lifecycleScope.async {
            whenCreated {
                val cameraProvider = ProcessCameraProvider.getInstance(requireContext()).await()
                // Drops any earlier binding before the temporary one is made.
                cameraProvider.unbindAll()
                val cameraInfo = cameraProvider.bindToLifecycle(
                    requireActivity(),
                    CameraSelector.DEFAULT_BACK_CAMERA,
                ).cameraInfo
                val supportedQualities = QualitySelector.getSupportedQualities(cameraInfo)
                val filteredQualities = supportedQualities.filter {
                    listOf(
                        Quality.UHD,
                        Quality.FHD,
                        Quality.HD,
                        Quality.SD,
                    ).contains(it)
                }
            }
        }
        // takePhoto returns early while this is null; bindCaptureUsecase sets it to the
        // instance it actually binds.
        imageCapture = null




        // Both buttons behave the same: the form returns at once, while saving completes later in
        // takePhoto's callback.
        btRadarAttach.setOnClickListener {
            takePhoto()
            goneCamera()
            showRadarFlow()
        }
        btRadarCapture.setOnClickListener {
            takePhoto()
            goneCamera()
            showRadarFlow()
        }


        // Tied to the view lifecycle, so the binding is cancelled with the view. Awaiting the
        // enumeration first matters: its unbindAll would otherwise remove use cases bound here.
        viewLifecycleOwner.lifecycleScope.launch{
            enumerationDeferred?.await()
            enumerationDeferred = null

            // Set up the camera and its use cases
            bindCaptureUsecase()
        }
    }
    /**
     * Binds a preview drawn into cameraPreview and a default ImageCapture to the view lifecycle.
     * If binding throws, the failure is logged and imageCapture stays null, so taking a photo does
     * nothing.
     */
    private suspend fun bindCaptureUsecase() {
        val cameraProvider = ProcessCameraProvider.getInstance(requireContext()).await()

        // Build and bind the camera use cases
        // Preview
        val preview = androidx.camera.core.Preview.Builder()
            .build()
            .apply { setSurfaceProvider(binding.cameraPreview.surfaceProvider) }

        val imageCapture = ImageCapture.Builder().build()

        try {
            cameraProvider.unbindAll()
            cameraProvider.bindToLifecycle(
                viewLifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageCapture
            )
            // Published only after a successful bind, so takePhoto never uses an unbound capture.
            this.imageCapture =imageCapture
        } catch (exc: Exception) {
            errorLog(CameraScreen.TAG, "Use case binding failed $exc")
        }
    }
    /**
     * Saves one JPEG into the shared image collection and hands its URI and name to the view
     * model.
     */
    private fun takePhoto() {

        val imageCapture = imageCapture ?: return
        // The pattern yields report_image_ plus yyyy-MM-dd-HH-mm-ss-SSS. The next line turns the
        // hyphens into underscores, giving report_image_yyyy_MM_dd_HH_mm_ss_SSS.jpg; the pattern
        // has no spaces, so the space replacement changes nothing.
        mediaNamePhoto = "report_image_" + SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US).format(System.currentTimeMillis()) + ".jpg"
        mediaNamePhoto = mediaNamePhoto.replace(" ", "").replace("-", "_")


        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, mediaNamePhoto)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            // RELATIVE_PATH is set only above Android 9. Lower versions rely on the write-storage
            // permission checked before the camera opens.
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/CameraX-Image")
            }
        }


        // CameraX inserts the image through the content resolver into the external images
        // collection with the values above.
        val outputOptions = ImageCapture.OutputFileOptions.Builder(requireActivity().contentResolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues).build()


        imageCapture.takePicture(
            outputOptions,
            ContextCompat.getMainExecutor(requireContext()),
            object : ImageCapture.OnImageSavedCallback {
                override fun onError(exc: ImageCaptureException) {
                    errorLog(CameraScreen.TAG, "Photo capture failed: ${exc.message}")

                }

                // With a null savedUri, no snapshot is recorded, yet the toast is still shown.
                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    val savedUri = output.savedUri
                    if (savedUri != null){
                        // The view model updates radarSnapshot, and its collector in initView then
                        // shows the image.
                        viewModel.addRadarSnapshot(savedUri, mediaNamePhoto)
                    }
                    ToastHelper.showToast(activity,"Фото прикреплено")
                }
            }
        )
    }

}
