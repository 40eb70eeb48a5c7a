/*
 * Drives the education screen end to end under Robolectric against the local HTTP server held in
 * `server`. Each test logs in, opens the education tile from the main menu, then works the
 * four-tab screen, a course's file list, the PDF viewers and the inform records the server keeps.
 * Helpers find views by resource name through the base class. They read list rows by the text in
 * tv_item and the icon resource in img_item, and find each tab's page fragment by the tag
 * ViewPager2 gives it. Lookups that depend on loading sit inside waitFor, so assertions run only
 * after the server's answer has reached the views.
 */
package uz.smd.titancontrol

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import uz.smd.titancontrol.ui.MainViewModel
import uz.smd.titancontrol.ui.education.BaseKnowledgeItemScreen
import uz.smd.titancontrol.ui.education.EducationFilesScreen
import uz.smd.titancontrol.ui.education.EducationItemScreen
import uz.smd.titancontrol.ui.education.EducationScreen
import uz.smd.titancontrol.ui.main.MenuAdapter
import uz.smd.titancontrol.wb.PDFActivity
import uz.smd.titancontrol.wb.WBPDFView

class EducationTest : AppTestBase() {

    /**
     * Employee id under which the server stores inform records; server.informed is queried with it
     * together with an item id.
     */
    private val guard = 11L
    /**
     * A getter, so the server's port is read when a test runs rather than when the test instance
     * is built.
     */
    private val files get() = "http://127.0.0.1:${server.port()}/files"

    @Test
    fun educationMenuShowsCoursesOrientationsAndBothKnowledgeBasesInTabs() {
        openEducation()
        val tabs = view("tl_operative_report") as TabLayout
        // Titles come from each tab's custom view (tv_tab_title), because the tabs carry their
        // text in a custom layout rather than in Tab.text.
        assertEquals(listOf("Обучение", "Ориентировки", "НПА", "Указания"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tv_tab_title)!!.text.toString() })
        // rowsOf selects the tab, waits until its list has rows and returns them top to bottom, so
        // these lists also pin the display order.
        assertEquals(listOf("Первая помощь на объекте", "Работа с металлодетектором", "Архив: старый регламент"), rowsOf(0))
        assertEquals(listOf("Вводный инструктаж", "Знакомство с объектом «Северный»"), rowsOf(1))
        assertEquals(listOf("ФЗ «О транспортной безопасности»", "Постановление о требованиях ТБ"), rowsOf(2))
        assertEquals(listOf("Указание: усиление на праздники", "Указание по терминалу"), rowsOf(3))
    }

    @Test
    fun courseListsItsFilesAndAFileOpensInTheViewer() {
        openEducation()
        tapRow(0, "Первая помощь на объекте")
        // Opening a course replaces the screen with its file list; waiting for two rows also
        // covers the file fetch.
        waitFor { screen() is EducationFilesScreen && rows(list("rv_educations")).size == 2 }
        assertEquals("Первая помощь на объекте", (view("tv_education_name") as TextView).text.toString())
        assertEquals(listOf("Памятка: первая помощь", "Тест: первая помощь"), rows(list("rv_educations")))
        // tv_empty stays hidden while the file list has rows.
        assertEquals(View.GONE, view("tv_empty").visibility)
        tap(list("rv_educations"), "Памятка: первая помощь")
        // The viewer's pager only exists once the PDF download succeeded and WBPDFView attached
        // it, so a set adapter is the readiness signal.
        waitFor { screen() is EducationItemScreen && pdfPager()?.adapter != null }
        // A page count of 1 means this PDF rendered as a single page.
        assertEquals(1, pdfPager()!!.adapter!!.count)
    }

    @Test
    fun informedOnEveryFileOfACourseSendsInformingAndCompletesTheCourse() {
        openEducation()
        tapRow(0, "Первая помощь на объекте")
        waitFor { screen() is EducationFilesScreen && rows(list("rv_educations")).size == 2 }
        tap(list("rv_educations"), "Памятка: первая помощь")
        waitFor { screen() is EducationItemScreen }
        // btn_informed records the current file as read and returns to the file list.
        click("btn_informed")
        waitFor { screen() is EducationFilesScreen && rowIcon(list("rv_educations"), "Памятка: первая помощь") == R.drawable.ic_green_success }
        // After one of the two files, the record has is_informed true but no is_completed, so a
        // course is not completed by its first file alone.
        val first = server.informed(guard, 201)!!
        assertEquals(true, first["is_informed"])
        assertNull(first["is_completed"])
        // The file not yet read keeps the blue arrow icon.
        assertEquals(R.drawable.ic_arrow_blue, rowIcon(list("rv_educations"), "Тест: первая помощь"))

        tap(list("rv_educations"), "Тест: первая помощь")
        waitFor { screen() is EducationItemScreen }
        click("btn_informed")
        // Informing the second file sets is_completed on the same record, and a completion_date
        // comes with it.
        waitFor { screen() is EducationFilesScreen && server.informed(guard, 201)?.get("is_completed") == true }
        assertNotNull(server.informed(guard, 201)!!["completion_date"])
        click("btnBack")
        // Back on the education list, only the completed course shows the success icon; the other
        // course keeps the arrow.
        waitFor { screen() is EducationScreen && rowIcon(page(0), "Первая помощь на объекте") == R.drawable.ic_green_success }
        assertEquals(R.drawable.ic_arrow_blue, rowIcon(page(0), "Работа с металлодетектором"))
    }

    @Test
    fun emptyListsShowTheirLabel() {
        // Three learning categories are emptied on the server before launch, so tabs 1 to 3 load
        // with no items while tab 0 keeps its courses.
        listOf("orientation", "npa", "indication").forEach(server::clearLearning)
        openEducation()
        for (tab in 1..3) {
            select(tab)
            // tv_empty lives in the page's parent layout beside the RecyclerView, hence
            // parentView().
            waitFor { page(tab).parentView().findViewById<View>(R.id.tv_empty)!!.visibility == View.VISIBLE }
        }
        select(0)
        assertEquals(View.GONE, page(0).parentView().findViewById<View>(R.id.tv_empty)!!.visibility)
        // This course has no files, so its file list shows the empty label and no rows.
        tapRow(0, "Архив: старый регламент")
        waitFor { screen() is EducationFilesScreen && view("tv_empty").visibility == View.VISIBLE }
        assertTrue(rows(list("rv_educations")).isEmpty())
    }

    @Test
    fun npaItemPagesThroughItsPdfAndViewedSendsNpaInform() {
        openEducation()
        tapRow(2, "ФЗ «О транспортной безопасности»")
        waitFor { screen() is BaseKnowledgeItemScreen && pdfPager()?.adapter != null }
        val pager = pdfPager()!!
        // The document has three pages; iv_next and iv_previous move the pager by one, so two taps
        // go 0 → 1 → 2 and one back lands on 1.
        assertEquals(3, pager.adapter!!.count)
        assertEquals(View.VISIBLE, view("iv_next").visibility)
        click("iv_next"); click("iv_next")
        assertEquals(2, pager.currentItem)
        click("iv_previous")
        assertEquals(1, pager.currentItem)
        // btn_viewed sends the inform and returns to the education list, where the item's icon
        // turns green.
        click("btn_viewed")
        waitFor { screen() is EducationScreen && rowIcon(page(2), "ФЗ «О транспортной безопасности»") == R.drawable.ic_green_success }
        assertEquals(true, server.informed(guard, 221)!!["is_informed"])
        // Record 231 stays absent, so viewing one item informs only that item.
        assertNull(server.informed(guard, 231))
    }

    @Test
    fun indicationItemViewedSendsIndicationInform() {
        openEducation()
        tapRow(3, "Указание по терминалу")
        waitFor { screen() is BaseKnowledgeItemScreen && pdfPager()?.adapter != null }
        click("btn_viewed")
        waitFor { screen() is EducationScreen && rowIcon(page(3), "Указание по терминалу") == R.drawable.ic_green_success }
        // The inform for this item is stored under 232, and 221 stays absent, so each item sends
        // its own inform.
        assertEquals(true, server.informed(guard, 232)!!["is_informed"])
        assertNull(server.informed(guard, 221))
    }

    @Test
    fun viewerSendsWordToDocumentViewerOtherLinksToWebViewAndOffersRetryOnFailedPdf() {
        openEducation()
        tapRow(3, "Указание: усиление на праздники")
        waitFor { screen() is BaseKnowledgeItemScreen && pdfPager()?.adapter != null }
        // The view model's link drives the viewer; setting it directly switches the viewer without
        // tapping a link.
        val link = vm().wbViewLink
        val web = view("webView") as WebView

        // A .docx link hides the PDF root, shows the WebView and loads the document viewer with
        // the file's address embedded as the url parameter.
        link.value = "$files/8/rules.docx"; idle()
        assertEquals(View.VISIBLE, web.visibility)
        assertEquals(View.GONE, view("remote_pdf_root").visibility)
        assertEquals("https://docs.google.com/gview?url=https://127.0.0.1:${server.port()}/files/8/rules.docx&embedded=true",
            shadowOf(web).lastLoadedUrl)

        // Any other link, here an HTML page, loads directly in the WebView.
        link.value = "$files/2/detector.html"; idle()
        assertEquals("$files/2/detector.html", shadowOf(web).lastLoadedUrl)
        // a Word link inside that page goes to the document viewer, loaded once, by the app
        assertTrue(tapLink(web, "$files/9/orders.doc"))
        assertEquals("https://docs.google.com/gview?url=https://127.0.0.1:${server.port()}/files/9/orders.doc&embedded=true",
            shadowOf(web).lastLoadedUrl)

        // The server answers 404 for this file, so both retry buttons appear and a toast carries
        // the HTTP status.
        link.value = "$files/999/missing.pdf"; idle()
        waitFor { view("btnRetry1").visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, view("btnRetry").visibility)
        assertTrue(lastToast()!!.contains("HTTP 404"))
    }

    @Test
    fun pdfActivityStartedWithPdfLinkDownloadsAndShowsThePdf() {
        // PDFActivity takes the file address from the "PDFLink" extra.
        val pdf = Robolectric.buildActivity(PDFActivity::class.java,
            Intent().putExtra("PDFLink", "$files/6/fz16.pdf")).setup()
        try {
            // The first child of the content view is the activity's root layout; the pager is
            // matched by type among its children rather than by id.
            val root = pdf.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
            waitFor { (0 until root.childCount).any { (root.getChildAt(it) as? ViewPager)?.adapter?.count == 3 } }
        } finally {
            // Tear-down sits in finally so the activity is released even when the wait fails.
            pdf.pause().stop().destroy()
        }
    }

    /**
     * Logs in, waits for the menu adapter to fill, finds the education tile by its title resource,
     * scrolls it into view so its view holder exists, and clicks it.
     */
    private fun openEducation() {
        launchLoggedIn()
        val menu = view("listMenu") as RecyclerView
        waitFor { (menu.adapter?.itemCount ?: 0) > 0 }
        val pos = (menu.adapter as MenuAdapter).currentList.indexOfFirst { it.title == R.string.education }
        menu.scrollToPosition(pos); idle()
        menu.findViewHolderForAdapterPosition(pos)!!.itemView.performClick(); idle()
        waitFor { screen() is EducationScreen }
    }

    /**
     * The cast fails unless the current screen is a BaseFragment whose viewModel is the
     * MainViewModel.
     */
    private fun vm() = (screen() as uz.smd.titancontrol.base.BaseFragment<*, *>).viewModel as MainViewModel

    private fun select(tab: Int) { (view("tl_operative_report") as TabLayout).getTabAt(tab)!!.select(); idle() }

    /** The RecyclerView of the education screen's tab, once the stand-in's items are in it. */
    private fun page(tab: Int): RecyclerView {
        val pager = view("vp_operative_report") as ViewPager2
        // The tab is selected only when needed, because ViewPager2 creates a page fragment only
        // once its page is shown.
        if (pager.currentItem != tab) select(tab)
        var found: Fragment? = null
        waitFor {
            // FragmentStateAdapter tags each page fragment "f" plus its item id, which by default
            // is the position; the fragment can be missing or still without a view until the page
            // is created.
            found = screen()!!.childFragmentManager.findFragmentByTag("f$tab")
            found?.view != null
        }
        return found!!.requireView().findViewById<RecyclerView>(R.id.rv_base_knowledge)!!
    }

    private fun rowsOf(tab: Int): List<String> {
        val rv = page(tab)
        waitFor { rows(rv).isNotEmpty() }
        return rows(rv)
    }

    private fun tapRow(tab: Int, name: String) {
        val rv = page(tab)
        waitFor { name in rows(rv) }
        tap(rv, name)
    }

    private fun RecyclerView.parentView() = parent as View

    private fun list(name: String) = view(name) as RecyclerView

    /**
     * Reads only the child views attached to the RecyclerView, so rows outside the laid-out area
     * are not returned.
     */
    private fun rows(rv: RecyclerView): List<String> = (0 until rv.childCount).map {
        rv.getChildAt(it).findViewById<TextView>(R.id.tv_item)!!.text.toString()
    }

    /**
     * first throws NoSuchElementException when no attached row has that text.
     */
    private fun row(rv: RecyclerView, name: String): View =
        (0 until rv.childCount).map { rv.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_item)!!.text == name }

    private fun tap(rv: RecyclerView, name: String) { row(rv, name).performClick(); idle() }

    /**
     * createdFromResId is the resource id Robolectric records for the drawable. Any failure, such
     * as the row not being attached yet, becomes null, so a waitFor that compares icons keeps
     * polling.
     */
    private fun rowIcon(rv: RecyclerView, name: String): Int? = runCatching {
        shadowOf(row(rv, name).findViewById<ImageView>(R.id.img_item)!!.drawable).createdFromResId
    }.getOrNull()

    /** The viewer's pager, once the download succeeded and it is attached. */
    private fun pdfPager(): ViewPager? {
        // Returns null until a WBPDFView child fragment of the current screen has a view.
        val viewer = screen()?.childFragmentManager?.fragments?.firstOrNull { it is WBPDFView }?.view ?: return null
        val root = viewer.findViewById<ViewGroup>(R.id.remote_pdf_root)!!
        // The pager is matched by type among remote_pdf_root's children, and null is returned
        // while none is there.
        return (0 until root.childCount).map { root.getChildAt(it) }.firstOrNull { it is ViewPager } as ViewPager?
    }
}
