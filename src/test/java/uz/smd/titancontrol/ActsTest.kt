/*
 * Drives the act screens end to end against the test server: each test logs in, opens the act list
 * from the main menu and taps an act type row, then fills, checks or submits that screen. A
 * submitted act is followed by pulling queued UploadingService starts and running each by hand
 * until the server holds exactly one "acts" event, whose JSON map is then compared field by field.
 * Helpers find list rows by the text of any TextView inside them and find views by resource id
 * name. Each step therefore relies on the step before it having left the expected screen on top.
 */
package uz.smd.titancontrol

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import uz.smd.titancontrol.data.local.Prefs
import uz.smd.titancontrol.data.model.Act
import uz.smd.titancontrol.data.model.LatLong
import uz.smd.titancontrol.ui.akt.ActListFragment
import uz.smd.titancontrol.ui.akt.ActTSFragment
import uz.smd.titancontrol.ui.akt.AktScreen
import uz.smd.titancontrol.utils.components.location.LocationEx
import uz.smd.titancontrol.utils.components.uploading.UploadingService

class ActsTest : AppTestBase() {

    @Test
    fun actItemOffersBothActTypes() {
        launchLoggedIn()
        openActList()
        row(view("rv_act_types") as RecyclerView, activity.getString(R.string.control_act)).performClick()
        waitFor { screen() is AktScreen }
        // The list must be back on top before the second row is looked up, because row() searches
        // the RecyclerView found on the current screen.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { screen() is ActListFragment }
        row(view("rv_act_types") as RecyclerView, activity.getString(R.string.control_act_ts)).performClick()
        waitFor { screen() is ActTSFragment }
    }

    @Test
    fun objectDialogPagesFiltersAndPickLoadsPostsCount() {
        // With 25 extra objects the list grows from 20 on its first load to 28 after scrolling, so
        // the server starts with three objects.
        repeat(25) { server.addObject("Склад №$it", "ул. Складская, $it") }
        openAct(R.string.control_act)
        // The screen preselects an object and loads its posts count on its own, before any click.
        waitFor { text("btnSelectObject") == "Вокзал «Северный»" && text("btnCountGuardedObj") == "5" }
        click("btnSelectObject")
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.listObjects)!!
        waitFor { list.adapter!!.itemCount == 20 }
        // Scrolling far past the end is what makes the dialog load the remaining 8 objects.
        list.scrollBy(0, 100_000)
        waitFor { list.adapter!!.itemCount == 28 }
        // The lowercase filter matches the capitalized name, so matching ignores case and leaves a
        // single row.
        dialog.findViewById<TextView>(R.id.etObjectFilter)!!.text = "терминал"
        waitFor { list.adapter!!.itemCount == 1 }
        row(list, "Терминал «Южный»").performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertEquals("Терминал «Южный»", text("btnSelectObject"))
        // Picking an object closes the dialog and fetches that object's posts count again, so the
        // count changes from 5 to 3.
        waitFor { text("btnCountGuardedObj") == "3" }
    }

    @Test
    fun controlActIsQueuedAndStoredWithEveryFieldTheScreenFills() {
        // The saved fix reaches the act only after LocationEx restores it from Prefs; latitude
        // 55.75 is stored as the string "55.75".
        Prefs.location = LatLong(null, 55.75, 37.62, 0)
        LocationEx.restoreLocation(null)
        openAct(R.string.control_act)
        waitFor { text("btnCountGuardedObj") == "5" }
        // Opens the number dialog for good uniforms; the 7 picked there is stored as
        // uniform_good_count.
        click("btnCountUniformGood")
        pickNumber("7")
        click("btnItem104")
        text("etListEmployee", "Сидоров, Козлов"); text("etComments", "Замечаний нет")
        text("etObjectLeadership", "Иванов И.И."); text("etTransportLeadership", "Орлов О.О.")
        click("btnPay")
        waitFor { screen() is ActListFragment }
        val act = uploadedAct()
        assertEquals(1, num(act["act_type"]))
        // all 40 arguments the screen passes reach the stored JSON under distinct names
        assertEquals(40, Act::class.java.declaredFields.count { act[it.name] != null })
        assertEquals(1, num(act["object_id"])); assertEquals(1, num(act["obj"]))
        // The fact count was never picked in this test, and it is stored as -1.
        assertEquals(5, num(act["guarded_objects_count"])); assertEquals(-1, num(act["guarded_objects_count_fact"]))
        assertEquals(7, num(act["uniform_good_count"]))
        assertEquals(true, act["ptb_organization_phone_numbers"])
        assertEquals("Сидоров, Козлов", act["employees_list"]); assertEquals("Замечаний нет", act["comments_and_suggestions"])
        assertEquals("Иванов И.И.", act["object_representative_leadership"])
        assertEquals("Орлов О.О.", act["transport_security_leadership"])
        assertEquals("55.75", act["latitude"])
    }

    @Test
    fun controlActBlankRequiredFieldsGetErrorAndFocusAndNothingIsSent() {
        openAct(R.string.control_act)
        val empty = activity.getString(R.string.cant_empty)
        val fields = listOf("etListEmployee", "etComments", "etObjectLeadership", "etTransportLeadership")
        click("btnPay")
        fields.forEach { assertEquals(empty, (view(it) as TextView).error?.toString()) }
        assertTrue(view("etTransportLeadership").isFocused)
        // A single space in etComments still counts as blank, while "x" passes in the other three
        // fields.
        fields.forEach { text(it, if (it == "etComments") " " else "x") }
        (view("etComments") as TextView).error = null
        click("btnPay")
        assertEquals(empty, (view("etComments") as TextView).error?.toString())
        assertTrue(view("etComments").isFocused)
        assertTrue(screen() is AktScreen)
        // A press that fails the check starts no upload and stores nothing on the server.
        assertNull(nextStartedService(UploadingService::class.java))
        assertTrue(server.events("acts").isEmpty())
    }

    @Test
    fun transportActIsQueuedAndStoredWithEveryFieldTheScreenFills() {
        Prefs.location = LatLong(null, 55.75, 37.62, 0)
        LocationEx.restoreLocation(null)
        openAct(R.string.control_act_ts)
        waitFor { text("btnSelectObject") == "Вокзал «Северный»" && text("btnCountGuardedObj") == "5" }
        // The sections are included layouts that repeat the same child ids, so they are reached
        // through the fragment's binding and not through view() by name.
        val b = (screen() as ActTSFragment).binding
        listOf(b.lEmployeeCopy, b.lOfficialDocuments, b.lUniform, b.lSpecialMeans, b.lTechMeans, b.lConnectionMeans)
            .forEach { it.laySwtch.performClick() }
        // Turning the documentation section on and choosing its two radio answers gives the
        // documentation flags checked below.
        b.lDocumentations.laySwtch.performClick()
        b.lDocumentations.holder12.rb01.performClick()
        b.lDocumentations.holder1.rb1.performClick()
        // The uniform section's count opens the number dialog; 4 becomes uniform_good_count, and
        // the untouched bad count stays -1.
        b.lUniform.holder1.count.performClick()
        pickNumber("4")
        idle()
        text("et_marshrut_paper_number", "МЛ-12"); text("et_checking_results", "Нарушений нет")
        text("et_list_of_attestated_employees", "Сидоров"); text("et_fio", "Орлов О.О."); text("et_employee_position", "Начальник смены")
        click("btn_send")
        // The send button stops being clickable as soon as a valid press is handled, before the
        // upload runs.
        assertFalse(b.btnSend.isClickable)
        waitFor { screen() is ActListFragment }
        val act = uploadedAct()
        assertEquals(2, num(act["act_type"]))
        // the 42 arguments the screen passes, plus the posts count the queue fetched for the object
        assertEquals(43, Act::class.java.declaredFields.count { act[it.name] != null })
        // The stored posts count is 3, not the 5 shown for the preselected object.
        assertEquals(3, num(act["guarded_objects_count"]))
        assertEquals(4, num(act["uniform_good_count"])); assertEquals(-1, num(act["uniform_bad_count"]))
        assertEquals(true, act["road_map"]); assertEquals(false, act["copy_of_task_plan_for_service"])
        assertEquals("МЛ-12", act["route_sheet_number"]); assertEquals("Нарушений нет", act["comments_and_suggestions"])
        assertEquals("Сидоров", act["employees_list"]); assertEquals("Орлов О.О.", act["ptb_representative_leadership"])
        assertEquals("Начальник смены", act["ptb_representative_leadership_position"])
    }

    @Test
    fun transportActSendsEmployeeKnowledgeWithDocumentationSectionOff() {
        openAct(R.string.control_act_ts)
        waitFor { text("btnSelectObject") == "Вокзал «Северный»" }
        val b = (screen() as ActTSFragment).binding
        // The employee knowledge answer is still sent while the documentation section stays off,
        // and road_map is then missing from the JSON.
        b.lEmployeeKnowledge.rb1.performClick()
        text("et_marshrut_paper_number", "МЛ-7"); text("et_checking_results", "Нет")
        text("et_list_of_attestated_employees", "Сидоров"); text("et_fio", "Орлов О.О."); text("et_employee_position", "Мастер")
        click("btn_send")
        waitFor { screen() is ActListFragment }
        val act = uploadedAct()
        assertNull(act["road_map"])
        assertEquals(true, act["knowledge_tb_workers_job_responibilities"])
    }

    @Test
    fun transportActNeedsItsFiveTextFields() {
        openAct(R.string.control_act_ts)
        val fields = listOf("marshrut_paper_number", "checking_results", "list_of_attestated_employees", "fio", "employee_position")
        click("btn_send")
        // Errors sit on the TextInputLayout wrappers named til_<field>, while text goes into the
        // matching et_<field>.
        fields.forEach { assertEquals("Введите значение", til(it).error?.toString()) }
        // Filling all fields but the first shows that errors are cleared field by field and that
        // the first field alone blocks sending.
        fields.drop(1).forEach { text("et_$it", "x") }
        click("btn_send")
        assertEquals("Введите значение", til(fields[0]).error?.toString())
        fields.drop(1).forEach { assertNull(til(it).error) }
        // Unlike a valid press, a failed check leaves the send button clickable.
        assertTrue(view("btn_send").isClickable)
        assertTrue(screen() is ActTSFragment)
        assertNull(nextStartedService(UploadingService::class.java))
    }

    /** Picks [n] in the number dialog just opened. */
    private fun pickNumber(n: String) = row(ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.listNumbers)!!, n).performClick()

    private fun til(name: String) = view("til_$name") as com.google.android.material.textfield.TextInputLayout

    private fun text(name: String) = (view(name) as TextView).text.toString()

    /**
     * Turns whatever numeric type the stored JSON map holds into an Int for comparison.
     */
    private fun num(v: Any?) = (v as Number).toInt()

    private fun openActList() {
        row(view("listMenu") as RecyclerView, activity.getString(R.string.act)).performClick()
        waitFor { screen() is ActListFragment }
    }

    /**
     * type is a string resource whose text labels a row in the act type list.
     */
    private fun openAct(type: Int) {
        launchLoggedIn()
        openActList()
        row(view("rv_act_types") as RecyclerView, activity.getString(type)).performClick()
        // Waits only for the list to leave, not for a given screen, so it serves both act types.
        waitFor { screen() !is ActListFragment }
    }

    /** The list row showing [text]. */
    private fun row(list: RecyclerView, text: String): View {
        // Idles first so pending adapter updates are laid out; only attached children are
        // searched, and first() throws NoSuchElementException when no row shows the text.
        idle()
        return list.children.first { texts(it).contains(text) }
    }

    /**
     * Collects the texts of a row depth first, so a match on any nested TextView selects the row.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> v.children.flatMap { texts(it) }.toList()
        else -> emptyList()
    }

    /** Starts the upload service as the system would for each start the app asked for, until the act is stored. */
    private fun uploadedAct(): Map<String, Any?> {
        // Each pass runs at most one queued UploadingService start, creating the service and
        // calling startCommand as the system would, then checks whether the server holds an act.
        waitFor {
            nextStartedService(UploadingService::class.java)?.let { Robolectric.buildService(UploadingService::class.java, it).create().startCommand(0, 1) }
            server.events("acts").isNotEmpty()
        }
        // single() fails if the queue stored the act more than once.
        return server.events("acts").single()
    }
}
