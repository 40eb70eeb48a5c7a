/*
 * Exercises the geolocation map, the object's contact list and the help page against the local
 * server under Robolectric. Map tests read markers out of the osmdroid RadiusMarkerClusterer by
 * reflection on its private items and clusters fields. Each marker is mapped back to its employee
 * through the coords events the server recorded, and that lookup is cached per point id. Marker
 * taps are built as touch events at the marker's projected pixel after centring and drawing the
 * map, because clustering needs a drawn frame. The location-request test then switches accounts
 * and plays a push and a location fix through the base class to check the full answer.
 */
package uz.smd.titancontrol

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.osmdroid.bonuspack.clustering.RadiusMarkerClusterer
import org.osmdroid.bonuspack.clustering.StaticCluster
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import uz.smd.titancontrol.ui.communication.CommunicationScreen
import uz.smd.titancontrol.ui.geo.GeoMarker
import uz.smd.titancontrol.ui.geo.GeoScreen
import uz.smd.titancontrol.ui.help.HelpScreen
import uz.smd.titancontrol.ui.login.LoginScreen
import uz.smd.titancontrol.ui.main.MainScreen
import uz.smd.titancontrol.ui.main.MenuAdapter

class MapContactsHelpTest : AppTestBase() {

    @Test
    fun mapShowsFreshAndOldMarkersClusteredAndWindowWithNameAndLastSeen() {
        openGeo()
        // seed: 11 fresh and 13 old near each other, 14 fresh far off; 15 has no coordinates, 12 is too old
        waitFor { markers().size == 3 }
        // The view model receives employee 15's point with a null latitude, yet no marker is made
        // for it.
        val received = (screen() as GeoScreen).viewModel.liveGeolocations.value!!
        assertEquals(listOf(null), received.filter { it.employee?.id == 15L }.map { it.latitude })
        assertEquals(setOf(11L, 13L, 14L), markers().map { employeeOf(it) }.toSet())
        // Fresh points use ic_location_point and old ones ic_location_old; the marker for 13 is
        // checked both ways.
        assertTrue(isIcon(markerOf(11), R.drawable.ic_location_point))
        assertTrue(isIcon(markerOf(13), R.drawable.ic_location_old))
        assertFalse(isIcon(markerOf(13), R.drawable.ic_location_point))
        assertTrue(isIcon(markerOf(14), R.drawable.ic_location_point))
        // The clusterer only groups when the map draws, so a frame is drawn before the clusters
        // are read.
        drawMap()
        // The two nearby markers share one cluster and the distant one stays alone, so sizes
        // sorted largest first give [2, 1].
        assertEquals(listOf(2, 1), clusters().map { it.size }.sorted().reversed())

        tapMarker(markerOf(14))
        assertEquals("Проверкина Анна", (view("tvFIO") as TextView).text.toString())
        // The time must follow the fixed prefix as two digits, two digits and four digits joined
        // by dashes, a bar, then hours and minutes.
        assertTrue((view("tvTime") as TextView).text.matches(Regex("Последнее обновление: \\d\\d-\\d\\d-\\d{4} \\| \\d\\d:\\d\\d")))
    }

    @Test
    fun objectFilterAndRefreshReloadTheMarkers() {
        openGeo()
        waitFor { markers().size == 3 }
        // The object picker is a dialog, so its list is found through the latest dialog, with the
        // id resolved by name.
        click("btn_select_object")
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(id("listObjects"))!!
        waitFor { (list.adapter?.itemCount ?: 0) == 3 }
        // Picking the third object leaves only employee 14's marker, and the button takes that
        // object's name.
        row(list, 2).performClick()
        waitFor { markers().map { employeeOf(it) } == listOf(14L) }
        assertEquals("Терминал «Южный»", (view("btn_select_object") as TextView).text.toString())
        // btn_update reloads the points and brings back all three markers.
        click("btn_update")
        waitFor { markers().size == 3 }
    }

    @Test
    fun askButtonRequestsEmployeesLocationAndTheAnswerIsStored() {
        // Both location permissions are granted before launch, so the later share step runs
        // without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        openGeo()
        waitFor { markers().size == 3 }
        tapMarker(markerOf(14))
        click("btnAskLocation")
        waitFor { server.locationRequests().isNotEmpty() }
        val request = server.locationRequests().single()
        // The request names the tapped employee as target and the logged-in guard as requester,
        // and the ask button then gives way to the asked state.
        assertEquals(14L, (request["target"] as Number).toLong())
        assertEquals(11L, (request["requester"] as Number).toLong())
        assertEquals(View.VISIBLE, view("btnLocationAsked").visibility)
        assertEquals(View.GONE, view("btnAskLocation").visibility)

        // the asked employee logs in and gets the guard's request and answers it
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { screen() is MainScreen }
        click("btnExit")
        waitFor { screen() is LoginScreen }
        text("etLogin", "Test6666"); text("etPassword", "<TEST_PASSWORD_2>")
        click("btnLogin")
        waitFor { screen() is MainScreen && (view("tvFIO") as TextView).text.toString() == "Проверкина Анна" }
        // A location_request push carrying the requester's id makes the share holder appear for
        // the new user.
        push("location_request", """{"id":11,"first_name":"Иван","last_name":"Петров"}""")
        waitFor { view("holderLocationShare").visibility == View.VISIBLE }
        click("btnShareLocation")
        // A location fix at these coordinates is handed to the app after sharing starts.
        deliverFix(55.70, 37.50)
        waitFor { view("holderLocationShared").visibility == View.VISIBLE }
        // The fix is stored as a coords point of employee 14; the original request points to it by
        // fulfilled_by_point, and a share record targets requester 11.
        val point = server.events("coords").last()
        assertEquals(14L, (point["employee"] as Number).toLong())
        assertEquals(point["id"], server.locationRequests().single { it["kind"] == "request" }["fulfilled_by_point"])
        assertEquals(11L, (server.locationRequests().last { it["kind"] == "share" }["target"] as Number).toLong())
    }

    @Test
    fun communicationListsObjectPhonesAndTapStartsDialler() {
        launchLoggedIn()
        menu(R.string.communication)
        // Four numbers for the user's object are expected, in the order the adapter lists them.
        waitFor { screen() is CommunicationScreen && screen()?.view != null && phones().adapter?.itemCount == 4 }
        val shown = (0 until 4).map { row(phones(), it).findViewById<TextView>(id("tv_phone_number"))!!.text.toString() }
        assertEquals(listOf("+7 495 102-0101", "+7 495 100-0101", "+7 495 200-0101", "+7 495 300-0101"), shown)
        // The call button starts ACTION_DIAL with a tel: URI of the number exactly as shown,
        // spaces included.
        row(phones(), 2).findViewById<View>(id("btn_make_call"))!!.performClick()
        val started = nextStartedActivity()!!
        assertEquals(Intent.ACTION_DIAL, started.action)
        assertEquals("tel:+7 495 200-0101", started.data.toString())
    }

    @Test
    fun objectWithoutNumbersListsNone() {
        // With all four phone fields of object 1 set to null, the list has no rows at all, rather
        // than rows with blank numbers.
        server.updateObject(1L, mapOf("police_phone" to null, "operator_phone" to null, "cutomer_phone" to null, "member_phone" to null))
        launchLoggedIn()
        menu(R.string.communication)
        waitFor { screen() is CommunicationScreen && screen()?.view != null && phones().adapter != null }
        assertEquals(0, phones().adapter!!.itemCount)
    }

    @Test
    fun helpLoadsHelpAddressAndLoadErrorShowsToast() {
        launchLoggedIn()
        menu(R.string.help)
        waitFor { screen() is HelpScreen && screen()?.view != null }
        val web = view("web_view") as WebView
        assertEquals("https://docs.crm-vendor.example/instruction/", shadowOf(web).lastLoadedUrl)
        // A WebResourceError subclass with the host-lookup code (-2) and a description; the toast
        // is expected to equal its toString, code then description.
        val error = object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription(): CharSequence = "net::ERR_NAME_NOT_RESOLVED"
            override fun toString() = "$errorCode $description"
        }
        // the WebView reports that the help site can't be reached
        shadowOf(web).webViewClient.onReceivedError(web, request(shadowOf(web).lastLoadedUrl), error)
        idle()
        assertEquals("-2 net::ERR_NAME_NOT_RESOLVED", lastToast())
    }

    // ---------------------------------------------------------------- helpers

    private fun id(name: String) = activity.resources.getIdentifier(name, "id", activity.packageName)

    /** Scrolls the list to the row and lets the next frames lay it out, as the user scrolls to it. */
    private fun row(list: RecyclerView, pos: Int): View {
        list.scrollToPosition(pos)
        // Idling the main looper for 100 ms lets the layout the scroll requested run, so the view
        // holder at pos is bound; otherwise findViewHolderForAdapterPosition returns null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return list.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    /** Taps a menu item, as the user does on the main screen. */
    private fun menu(title: Int) {
        val list = view("listMenu") as RecyclerView
        // indexOfFirst gives -1 when no tile has that title, which makes row() fail.
        val pos = (list.adapter as MenuAdapter).currentList.indexOfFirst { it.title == title }
        row(list, pos).performClick()
        idle()
    }

    private fun phones() = view("rv_phones") as RecyclerView

    private fun openGeo() {
        launchLoggedIn()
        menu(R.string.geolocation)
        waitFor { screen() is GeoScreen && screen()?.view != null }
    }

    private fun map() = view("map_view") as MapView

    /**
     * single() requires exactly one clusterer overlay on the map.
     */
    private fun clusterer() = map().overlays.filterIsInstance<RadiusMarkerClusterer>().single()

    @Suppress("UNCHECKED_CAST")
    private fun markers(): List<GeoMarker> = map().overlays.filterIsInstance<RadiusMarkerClusterer>().flatMap {
        RadiusMarkerClusterer::class.java.getDeclaredField("items").apply { isAccessible = true }.get(it) as List<GeoMarker>
    }

    @Suppress("UNCHECKED_CAST")
    private fun clusters(): List<StaticCluster> =
        RadiusMarkerClusterer::class.java.getDeclaredField("clusters").apply { isAccessible = true }.get(clusterer()) as List<StaticCluster>

    /**
     * Cache from a marker's addressId, matched against the id of a coords event, to the employee
     * who sent that point.
     */
    private val pointIds = mutableMapOf<Long, Long>()
    private fun employeeOf(m: GeoMarker): Long = pointIds.getOrPut(m.addressId) {
        // first throws when no recorded coords event has this id.
        server.events("coords").first { (it["id"] as Number).toLong() == m.addressId }["employee"].let { (it as Number).toLong() }
    }

    private fun markerOf(employee: Long) = markers().first { employeeOf(it) == employee }

    /**
     * Compares the resource id the marker's icon drawable was created from.
     */
    private fun isIcon(m: Marker, drawable: Int) = shadowOf(m.icon).createdFromResId == drawable

    /** One frame of the map: the clusterer groups its markers when drawn. */
    private fun drawMap() {
        val map = map()
        // The bitmap takes the map's laid-out size; createBitmap throws if the width or height is
        // zero.
        map.draw(Canvas(Bitmap.createBitmap(map.width, map.height, Bitmap.Config.ARGB_8888)))
    }

    /** Moves the map to the marker (the user's drag), draws a frame and taps it. */
    private fun tapMarker(m: Marker) {
        // Centring first puts the marker inside the view, so its projected pixel is on screen.
        map().controller.setCenter(m.position)
        idle(); drawMap()
        val p = map().projection.toPixels(m.position, null)
        val y = p.y - 10f // the icon stands above its bottom-anchored point
        // Down and up at the same point 50 ms apart make one tap; idling 500 ms lets any delayed
        // handling run before waiting for tvFIO.
        val t = SystemClock.uptimeMillis()
        map().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x.toFloat(), y, 0))
        map().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x.toFloat(), y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The wait ends once the current screen shows the detail view with tvFIO.
        waitFor { screen()?.view?.findViewById<View>(id("tvFIO")) != null }
    }
}
