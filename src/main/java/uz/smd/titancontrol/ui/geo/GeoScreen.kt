/*
 * Shows a map where employee geolocations appear as clustered markers, with a dialog for picking
 * an object whose id filters the geolocation request, and a marker that follows the user's own
 * location. onViewCreated wires the buttons, builds the picker dialog and configures the map, then
 * subscribes to LiveData. A selection or an Update tap asks the ViewModel for geolocations, and
 * each result clears the map overlays and rebuilds the clusterer. A Timer repeats the request
 * every minute, and onDestroyView cancels it and drops the dialog. The fragment's state is
 * selectedObject, the dialog and adapter, userMarker and lastMovedLocation.
 */
package uz.smd.titancontrol.ui.geo

import android.app.AlertDialog
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import java.util.TimerTask
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.overlay.Marker
import uz.smd.titancontrol.App
import uz.smd.titancontrol.R
import uz.smd.titancontrol.data.model.GeolocationData
import uz.smd.titancontrol.data.model.ObjectData
import uz.smd.titancontrol.databinding.ItemMarkerBinding
import uz.smd.titancontrol.databinding.LayoutSelectObjectBinding
import uz.smd.titancontrol.databinding.ScreenGeoBinding
import uz.smd.titancontrol.ui.MainViewModel
import uz.smd.titancontrol.ui.akt.adapters.ObjectsAdapter
import uz.smd.titancontrol.utils.components.location.LocationEx
import uz.smd.titancontrol.utils.errorLog
import uz.smd.titancontrol.utils.getLogTag
import uz.smd.titancontrol.utils.getVectorIcon
import uz.smd.titancontrol.utils.load
import androidx.lifecycle.MutableLiveData
import uz.smd.titancontrol.utils.getDateWithServerTimeStamp
import uz.smd.titancontrol.utils.getStringTimeSlashWithDate

@AndroidEntryPoint(uz.smd.titancontrol.base.BaseFragment::class)
class GeoScreen: Hilt_GeoScreen<ScreenGeoBinding, MainViewModel>() {

    /**
     * Runs once per fragment instance, before any view exists, so the picker's paged list starts
     * from its first page.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.objectsPagedReset()
    }

    /**
     * initView builds the dialog and adapter before handleLiveData subscribes, so the first paged
     * list has an adapter to go to. startTimer comes last and fires its first request at once.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleClick()
        initView()
        loadMap()
        handleLiveData()
        startTimer()
    }

    private fun initView() {
        binding.imageView.load(R.drawable.img_gradient_purple_horizontal)
        initObjectsDialog()
    }

    /**
     * The zoom limits are 5 to 12, and the 11.5 zoom set in showMap falls inside them.
     */
    private fun loadMap() {
        loadTile()
        binding.mapView.zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
        binding.mapView.setMultiTouchControls(true)
        binding.mapView.minZoomLevel = 5.0
        binding.mapView.maxZoomLevel = 12.0
    }

    private fun handleClick() {

        binding.btnBack.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        binding.btnSelectObject.setOnClickListener {
            objectsDialog?.show()
        }

        // Clearing the selection only resets the button label, because the observer skips the
        // request for null. The explicit geolocations() call is what reloads the data for all
        // objects.
        binding.btnUpdate.setOnClickListener {
            selectedObject.value = null
            viewModel.objectsPagedReset()
            viewModel.geolocations()
        }
    }

    private fun handleLiveData() {
        // A non-null selection requests geolocations for that object's id as a string. Null only
        // restores the placeholder label.
        selectedObject.observe(viewLifecycleOwner){
            it?.also { data -> viewModel.geolocations(data.id?.toString()) }
            binding.btnSelectObject.text = it?.name ?: "Выберите Объект"
        }

        // Each new list replaces every overlay, the user marker included, and showMarkers adds
        // that marker back.
        viewModel.liveGeolocations.observe(viewLifecycleOwner){
            clearMarkers()
            showMarkers(it)
        }

        viewModel.liveObjectsPaged.observe(viewLifecycleOwner) { objects ->
            objectsAdapter?.submitList(objects)
        }

        // Each location update replaces the user marker, and moveToLocation decides whether to
        // recenter the map.
        LocationEx.liveLocation.observe(viewLifecycleOwner) {
            setUserMarker(it.latitude,it.longitude)
            moveToLocation(it.latitude,it.longitude)
        }
    }

    private var objectsDialog: AlertDialog? = null
    private var objectsAdapter: ObjectsAdapter? = null
    /**
     * Set by the adapter's click callback and cleared by Update. The Timer task also reads it from
     * its own thread.
     */
    private val selectedObject = MutableLiveData<ObjectData?>()
    /**
     * Builds a new dialog each time the view is created. The inflated layout becomes the dialog's
     * view only at the end.
     */
    private fun initObjectsDialog() {
        // layout settings
        objectsDialog = AlertDialog.Builder(requireActivity()).create()
        objectsDialog?.window?.also {
            it.setBackgroundDrawableResource(android.R.color.transparent)
        }
        val layoutBinding = LayoutSelectObjectBinding.inflate(layoutInflater)
        // adapter
        objectsAdapter = ObjectsAdapter {
            selectedObject.value = it
            dismissObjDialog()
        }
        layoutBinding.listObjects.adapter = objectsAdapter
        // filter
        layoutBinding.etObjectFilter.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Every text change resets the paged list with the whole current filter text.
            override fun afterTextChanged(s: Editable?) {
                viewModel.objectsPagedReset(layoutBinding.etObjectFilter.text.toString())
            }
        })
        // loadnext when scrolled down
        layoutBinding.listObjects.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Upward scrolls and scrolls with no vertical movement are ignored.
                if (dy <= 0) return // Only scroll down
                // check if close to the end of list
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val totalItemCount = layoutManager.itemCount
                if (totalItemCount <= 0) return
                val lastVisible = layoutManager.findLastVisibleItemPosition()
                // Loads the next page once the last visible item is within five of the end. For
                // example, with 40 items, position 35 triggers it (35 >= 35) and position 34 does
                // not.
                if (lastVisible >= totalItemCount - 5) viewModel.objectsPagedLoadNext()
            }
        })
        // close buttons and dialog view
        layoutBinding.also {
            it.btnX.setOnClickListener{dismissObjDialog()}
            it.btnCancel.setOnClickListener{dismissObjDialog()}
            objectsDialog?.setView(it.root)
        }
    }

    /**
     * Dismisses only while the activity is not finishing, and logs any exception.
     */
    private fun dismissObjDialog() {
        try {
            activity?.also { if(!it.isFinishing) objectsDialog?.dismiss() }
        } catch (e: Exception) { errorLog(this.getLogTag()+" ObjectsDialog",e) }
    }

    /**
     * The reference is dropped even if dismissing fails, so the next onViewCreated builds a new
     * dialog.
     */
    private fun removeDialogs() {
        try {
            if (objectsDialog?.isShowing == true) objectsDialog?.dismiss()
        } catch (e: Exception) { errorLog(this.getLogTag()+" DismissDialogs",e) }
        objectsDialog = null
    }

    /**
     * Forwards the resume and pause lifecycle to the map view. On pause the map goes first, before
     * super.
     */
    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }
    override fun onPause() {
        binding.mapView.onPause()
        super.onPause()
    }

    private var userMarker: Marker? = null
    private var lastMovedLocation: Pair<Double,Double>? = null

    /**
     * Has the application load the map, then sets the start camera and the MapTile tile source.
     */
    private fun loadTile() {
        (requireActivity().application as App).loadMap()
        showMap()
    }

    private fun showMap() {
        val startPoint = GeoPoint(55.751517, 37.620991)
        binding.mapView.controller.also {
            it.setZoom(11.5)
            it.setCenter(startPoint)
        }
        binding.mapView.setTileSource(MapTile)
    }

    private fun clearMarkers() {
        binding.mapView.overlays.clear()
        binding.mapView.invalidate()
    }

    /**
     * The clusterer callback receives the ids of the tapped cluster's items and its marker. One id
     * opens an info window for that geolocation. Several ids zoom the map to fit those
     * geolocations that have coordinates.
     */
    private fun showMarkers(geolocations: List<GeolocationData>?) {
        // setup clusterer
        val clusterer = ZoomClusterer(context, resources.getDimension(R.dimen.clusterSize).toInt()) { mapItemsId, marker ->
            if(mapItemsId.size == 1) {
                val geolocationData = geolocations?.find { it.id == mapItemsId.first() }
                val infoViewBinding = ItemMarkerBinding.inflate(layoutInflater)
                infoViewBinding.tvFIO.text = geolocationData?.employee?.fio() ?: ""
                // The time text is set only if parsing and formatting both succeed. Otherwise
                // tvTime keeps its layout default.
                geolocationData?.time?.also{ dateStr ->
                    dateStr.getDateWithServerTimeStamp()?.also{ date->
                        date.getStringTimeSlashWithDate()?.also{timeString->
                            infoViewBinding.tvTime.text = getString(R.string.last_seen, timeString)
                        }
                    }
                }
                infoViewBinding.btnX.setOnClickListener {
                    infoViewBinding.root.visibility = View.GONE
                    marker?.closeInfoWindow()
                }
                // Each info window starts with the ask button. Tapping it sends the request and
                // swaps in the "asked" button.
                infoViewBinding.btnAskLocation.visibility = View.VISIBLE
                infoViewBinding.btnLocationAsked.visibility = View.GONE
                infoViewBinding.btnAskLocation.setOnClickListener {
                    viewModel.requestEmployeeLocation(geolocationData?.employee?.id)
                    infoViewBinding.btnLocationAsked.visibility = View.VISIBLE
                    infoViewBinding.btnAskLocation.visibility = View.GONE
                }
                infoViewBinding.btnLocationAsked.setOnClickListener {

                }
                marker?.infoWindow = MyInfoWindow(infoViewBinding.root, binding.mapView)
                marker?.showInfoWindow()
            } else focusMarkers(
                geolocations.orEmpty().filter {
                    (it.id?.let{id -> mapItemsId.contains(id) } ?: false) && it.latitude != null && it.longitude != null
                }.map { Pair(it.latitude!!, it.longitude!!) }.toTypedArray())
        }
        // setup clusterer color and adding it to mapview
        clusterer.textPaint.color = Color.DKGRAY
        // The clusterer goes in first, so the user marker added later draws above it.
        binding.mapView.overlays.add(clusterer)

        // adding markers to clusterer
        geolocations?.forEach{
            val lat = it.latitude
            val lon = it.longitude
            if (lat != null && lon != null) {
                // Entries without an id are given id 0, so the single-item lookup matches the
                // first entry whose id is 0.
                val marker = GeoMarker(binding.mapView, it.id ?: 0L)
                marker.position = GeoPoint(lat, lon)
                marker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM)
                // Compares case-insensitively. Any value other than "green", null included, gets
                // the old-location icon.
                val drawableID = if(it.point_color.equals("green",true))
                    R.drawable.ic_location_point else R.drawable.ic_location_old
                marker.icon = this.getVectorIcon(drawableID)
                clusterer.add(marker)
            } else errorLog(this.getLogTag()+" GeolocationData", it.toString())
        }
        clusterer.setIcon(this.getVectorIcon(R.drawable.ic_circlewhite_ringblue).toBitmap())

        // Put back because clearMarkers removed it along with the rest.
        userMarker?.also{ binding.mapView.overlays.add(it) }
        binding.mapView.invalidate()
    }

    private fun setUserMarker(lat: Double, lon: Double) {
        // Removes the previous user marker, if there is one, before adding the new one, so only
        // one stays on the map.
        binding.mapView.overlays.remove(userMarker)
        val marker = Marker(binding.mapView)
        marker.position = GeoPoint(lat, lon)
        marker.icon = ResourcesCompat.getDrawable(resources, R.drawable.ic_marker_arrowuser2, null)
        marker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_CENTER)
        userMarker = marker
        binding.mapView.overlays.add(userMarker)
    }
    /**
     * lastMovedLocation is overwritten on every update, so each distance is measured from the
     * previous update, not from the last recenter. The first fix always recenters. A jump of 6000
     * m recenters, while a run of 1 km steps never does.
     */
    private fun moveToLocation(lat: Double, lon: Double) {
        context?.also{
            lastMovedLocation?.also {
                val results = FloatArray(1)
                Location.distanceBetween(it.first, it.second, lat, lon, results)//distance in meters from the last moved location
                if(results.first() > 5000) { focusMarker(lat, lon) }
            } ?: focusMarker(lat, lon)
            lastMovedLocation = Pair(lat,lon)
        }
    }
    /**
     * Takes the smallest and largest latitude and longitude of the points. For example, (10,20)
     * and (12,18) give south 10, north 12, west 18 and east 20. It reads the first element
     * directly, so it needs a non-empty array. With isOnlyOnePair, the zoom is capped at 16.
     */
    private fun focusMarkers(coords: Array<Pair<Double, Double>>, isOnlyOnePair: Boolean = false) {
        var south = coords.first().first
        var north = coords.first().first
        var west = coords.first().second
        var east = coords.first().second
        coords.drop(1).forEach{
            south = kotlin.math.min(south, it.first)
            north = kotlin.math.max(north, it.first)
            west = kotlin.math.min(west, it.second)
            east = kotlin.math.max(east, it.second)
        }
        val bb = BoundingBox(north, east, south, west)
        if(!isOnlyOnePair)
            binding.mapView.zoomToBoundingBox(bb, true, resources.getDimensionPixelSize(R.dimen.map_zoomcluster_border_width))
        else binding.mapView.zoomToBoundingBox(bb, true, resources.getDimensionPixelSize(R.dimen.map_zoomcluster_border_width), 16.0, null)
    }
    /**
     * Any exception from animateTo is logged, not thrown.
     */
    private fun focusMarker(lat: Double, lon: Double) {
        try { binding.mapView.controller.animateTo(GeoPoint(lat, lon)) } catch (e: Exception) {
            errorLog(this.getLogTag(),"FocusMarker animateTo exception: "+e.toString())
        }
    }

    // Periodically reload geolocations

    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    /**
     * The task runs on the Timer's background thread, at once and then every 60000 ms. With no
     * object selected it sends an empty string, whereas Update calls geolocations() with no
     * argument.
     */
    private fun startTimer() {
        timer = Timer()
        timerTask = object : TimerTask() {
            override fun run() {
                viewModel.geolocations(selectedObject.value?.id?.toString() ?: "")
            }
        }
        timer!!.schedule(timerTask, 0, 60000)
    }

    private fun stopTimerTask() {
        // Cancelling stops the runs still to come, and the null reference lets startTimer create a
        // new Timer.
        if (timer != null) {timer!!.cancel(); timer = null}
    }

    /**
     * The dialog and timer are torn down before super.onDestroyView().
     */
    override fun onDestroyView() {
        removeDialogs()
        stopTimerTask()
        super.onDestroyView()
    }
}
