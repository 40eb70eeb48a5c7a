package uz.smd.titancontrol

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.osmdroid.bonuspack.clustering.RadiusMarkerClusterer
import org.osmdroid.bonuspack.clustering.StaticCluster
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import uz.smd.titancontrol.ui.communication.CommunicationScreen
import uz.smd.titancontrol.ui.geo.GeoMarker
import uz.smd.titancontrol.ui.geo.GeoScreen
import uz.smd.titancontrol.ui.help.HelpScreen
import uz.smd.titancontrol.ui.main.MenuAdapter

class MapContactsHelpTest : AppTestBase() {

    @Test
    fun mapShowsFreshAndOldMarkersClusteredAndWindowWithNameAndLastSeen() {
        openGeo()
        // seed: 11 fresh and 13 old near each other, 14 fresh far off; 15 has no coordinates, 12 is too old
        waitFor { markers().size == 3 }
        assertEquals(setOf(11L, 13L, 14L), markers().map { employeeOf(it) }.toSet())
        assertTrue(isIcon(markerOf(11), R.drawable.ic_location_point))
        assertTrue(isIcon(markerOf(13), R.drawable.ic_location_old))
        assertTrue(isIcon(markerOf(14), R.drawable.ic_location_point))
        drawMap()
        assertEquals(listOf(2, 1), clusters().map { it.size }.sorted().reversed())

        tapMarker(markerOf(14))
        assertEquals("Проверкина Анна", (view("tvFIO") as TextView).text.toString())
        assertTrue((view("tvTime") as TextView).text.startsWith("Последнее обновление: "))
    }

    @Test
    fun objectFilterAndRefreshReloadTheMarkers() {
        openGeo()
        waitFor { markers().size == 3 }
        click("btn_select_object")
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(id("listObjects"))
        waitFor { (list.adapter?.itemCount ?: 0) == 3 }
        layout(list)
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        waitFor { markers().map { employeeOf(it) } == listOf(14L) }
        assertEquals("Терминал «Южный»", (view("btn_select_object") as TextView).text.toString())
        click("btn_update")
        waitFor { markers().size == 3 }
    }

    @Test
    fun askButtonRequestsEmployeesLocationAndShowsAskedState() {
        openGeo()
        waitFor { markers().size == 3 }
        tapMarker(markerOf(14))
        click("btnAskLocation")
        waitFor { server.locationRequests().isNotEmpty() }
        val request = server.locationRequests().single()
        assertEquals(14L, (request["target"] as Number).toLong())
        assertEquals(11L, (request["requester"] as Number).toLong())
        assertEquals(View.VISIBLE, view("btnLocationAsked").visibility)
        assertEquals(View.GONE, view("btnAskLocation").visibility)
    }

    @Test
    fun communicationListsObjectPhonesAndTapStartsDialler() {
        launchLoggedIn()
        menu(R.string.communication)
        waitFor { screen() is CommunicationScreen && phones().adapter?.itemCount == 4 }
        layout(phones())
        val rows = (0 until 4).map { phones().findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(listOf("+7 495 102-0101", "+7 495 100-0101", "+7 495 200-0101", "+7 495 300-0101"),
            rows.map { it.findViewById<TextView>(id("tvPhoneNumber")).text.toString() })
        rows[2].findViewById<View>(id("btnMakeCall")).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, started.action)
        assertEquals("tel:+7 495 200-0101", started.data.toString())
    }

    @Test
    fun objectWithoutNumbersListsNone() {
        server.updateObject(1L, mapOf("police_phone" to null, "operator_phone" to null, "cutomer_phone" to null, "member_phone" to null))
        launchLoggedIn()
        menu(R.string.communication)
        waitFor { screen() is CommunicationScreen && phones().adapter != null }
        assertEquals(0, phones().adapter!!.itemCount)
    }

    @Test
    fun helpLoadsHelpAddressAndLoadErrorShowsToast() {
        launchLoggedIn()
        menu(R.string.help)
        waitFor { screen() is HelpScreen }
        val web = view("webView") as WebView
        assertEquals("https://docs.crm-vendor.example/instruction/", shadowOf(web).lastLoadedUrl)
        val error = object : WebResourceError() {
            override fun getErrorCode() = ERROR_HOST_LOOKUP
            override fun getDescription(): CharSequence = "net::ERR_NAME_NOT_RESOLVED"
            override fun toString() = "$errorCode $description"
        }
        shadowOf(web).webViewClient.onReceivedError(web, null, error)
        idle()
        assertEquals("-2 net::ERR_NAME_NOT_RESOLVED", lastToast())
    }

    // ---------------------------------------------------------------- helpers

    private fun id(name: String) = activity.resources.getIdentifier(name, "id", activity.packageName)

    private fun layout(v: View) { v.measure(View.MeasureSpec.makeMeasureSpec(v.width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(v.height, View.MeasureSpec.EXACTLY)); v.layout(v.left, v.top, v.right, v.bottom) }

    /** Taps a menu item, as the user does on the main screen. */
    private fun menu(title: Int) {
        val list = view("listMenu") as RecyclerView
        val pos = (list.adapter as MenuAdapter).currentList.indexOfFirst { it.title == title }
        list.scrollToPosition(pos); layout(list)
        list.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
        idle()
    }

    private fun phones() = view("rvPhones") as RecyclerView

    private fun openGeo() {
        launchLoggedIn()
        menu(R.string.geolocation)
        waitFor { screen() is GeoScreen }
    }

    private fun map() = view("map_view") as MapView

    private fun clusterer() = map().overlays.filterIsInstance<RadiusMarkerClusterer>().single()

    @Suppress("UNCHECKED_CAST")
    private fun markers(): List<GeoMarker> = map().overlays.filterIsInstance<RadiusMarkerClusterer>().flatMap {
        RadiusMarkerClusterer::class.java.getDeclaredField("items").apply { isAccessible = true }.get(it) as List<GeoMarker>
    }

    @Suppress("UNCHECKED_CAST")
    private fun clusters(): List<StaticCluster> =
        RadiusMarkerClusterer::class.java.getDeclaredField("clusters").apply { isAccessible = true }.get(clusterer()) as List<StaticCluster>

    private val pointIds = mutableMapOf<Long, Long>()
    private fun employeeOf(m: GeoMarker): Long = pointIds.getOrPut(m.addressId) {
        server.events("coords").first { (it["id"] as Number).toLong() == m.addressId }["employee"].let { (it as Number).toLong() }
    }

    private fun markerOf(employee: Long) = markers().first { employeeOf(it) == employee }

    private fun isIcon(m: Marker, drawable: Int) =
        m.icon.constantState == ResourcesCompat.getDrawable(activity.resources, drawable, null)!!.constantState

    /** One frame of the map: the clusterer groups its markers when drawn. */
    private fun drawMap() {
        val map = map()
        map.draw(Canvas(Bitmap.createBitmap(map.width, map.height, Bitmap.Config.ARGB_8888)))
    }

    /** Moves the map to the marker (the user's drag), draws a frame and taps it. */
    private fun tapMarker(m: Marker) {
        map().controller.setCenter(m.position)
        idle(); drawMap()
        val p = map().projection.toPixels(m.position, null)
        val y = p.y - 10f // the icon stands above its bottom-anchored point
        val t = SystemClock.uptimeMillis()
        map().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x.toFloat(), y, 0))
        map().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x.toFloat(), y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        waitFor { screen()?.view?.findViewById<View>(id("tvFIO")) != null }
    }
}
