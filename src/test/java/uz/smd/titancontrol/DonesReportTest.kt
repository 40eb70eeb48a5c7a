package uz.smd.titancontrol

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.timepicker.MaterialTimePicker
import java.io.File
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import uz.smd.titancontrol.ui.dones.DonesScreen
import uz.smd.titancontrol.ui.dones.incident.IncidentDetailFragment
import uz.smd.titancontrol.ui.main.MainScreen
import uz.smd.titancontrol.ui.main.MenuAdapter
import uz.smd.titancontrol.ui.report.ReportScreen
import uz.smd.titancontrol.utils.components.uploading.UploadingService

/** Operative informing, attachments, checkups, incidents and the daily report (J21–J26). */
class DonesReportTest : AppTestBase() {

    @Test
    fun reportAndInformingEachGoThroughQueueFromTheScreensForm() {
        // The first pass sends from the default tab and lands in "prompt_reports"; the second
        // reuses the same session (logIn = false), switches to operative informing, and must land
        // in "infos" instead.
        openDones()
        // Оперативное донесение: the tabs and the message form both show
        layout(activity.window.decorView)
        // isShown is true only if the view and each of its ancestors are visible, so this checks
        // that the whole form shows, not just each view's own flag.
        for (v in listOf("tl_operative_report", "vp_operative_report", "etComment", "btnLoadLogs", "btnPay"))
            assertTrue(v, view(v).isShown)
        text("etComment", "У ворот №2 посторонний автомобиль")
        click("btnPay")
        // Sending returns to MainScreen, but nothing is posted yet; the message reaches the server
        // only once the started upload service runs.
        waitFor { screen() is MainScreen }
        runStartedUpload()
        waitFor { server.events("prompt_reports").isNotEmpty() }
        assertEquals("У ворот №2 посторонний автомобиль", server.events("prompt_reports").single()["text"])

        openDones(logIn = false)
        click("rbOperativeInfo")
        assertFalse(view("tl_operative_report").isShown)
        assertTrue(view("btnPay").isShown)
        click("btnLoadLogs")
        val kept = attach("btnSelectFile", "obhod.txt")
        // The second file is removed by its X: its row is hidden (GONE) rather than detached, and
        // the later file check expects only obhod.txt on the server.
        val dropped = attach("btnSelectFile", "lishnij.pdf")
        dropped.findViewById<View>(R.id.btnXAttached)!!.performClick()
        assertEquals(View.GONE, dropped.visibility)
        kept.findViewById<View>(R.id.tvAttached)!!.performClick()
        // Tapping an attached name asks the system to view the file; nextStartedActivity passes
        // over the notification permission request.
        val viewer = nextStartedActivity()!!
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        assertTrue(viewer.data.toString().endsWith("obhod.txt"))
        // From here startActivity fails when nothing resolves the intent, so the second tap takes
        // the app's no-viewer path and shows its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true) // no viewer installed
        kept.findViewById<View>(R.id.tvAttached)!!.performClick()
        assertEquals("No App found to open this file", lastToast())

        text("etComment", "Обход завершён, замечаний нет")
        click("btnPay")
        waitFor { screen() is MainScreen }
        runStartedUpload()
        waitFor { server.events("infos").isNotEmpty() }
        val info = server.events("infos").single()
        assertEquals("Обход завершён, замечаний нет", info["text"])
        assertEquals(listOf("obhod.txt" to "содержимое obhod.txt"), storedFiles(info))
        // Still exactly one prompt report: sending the informing did not post the first message a
        // second time.
        assertEquals(1, server.events("prompt_reports").size)
    }

    @Test
    fun blankInformingIsRefusedWithToast() {
        openDones()
        click("rbOperativeInfo")
        // A whitespace-only message counts as blank: a toast, the screen stays, and no upload
        // service start is queued.
        text("etComment", "   ")
        click("btnPay")
        assertEquals("Input Message", lastToast())
        assertTrue(screen() is DonesScreen)
        assertNull(nextStartedService(UploadingService::class.java))
    }

    @Test
    fun checkupOfThirdCardGoesThroughQueueWithItsFieldsAndFiles() {
        openDones()
        // The "other" card goes out as checkup type 3 in both checkup_type fields, as asserted
        // below.
        val card = view("card_other")
        click("swtch_other")
        assertEquals(View.VISIBLE, card.visibility)
        attach(card, "btn_checking_attach_files", "akt.pdf")
        attach(card, "btn_checking_attach_files", "spisok.txt")
        // a third file on the card: row, then removed by its X
        val row = attach(card, "btn_checking_attach_files", "foto.png")
        // Only the X on the third row is tapped, so the server must end up with the first two
        // files only.
        row.findViewById<View>(R.id.btnXAttached)!!.performClick()
        assertEquals(View.GONE, row.visibility)

        (view("cb_mvd") as CompoundButton).isChecked = true
        // cb_mvd is looked up screen-wide, not inside the card; it is sent as MVD true while UFSB
        // stays false.
        card.edit("et_inspector_position", "Начальник смены")
        card.edit("et_inspector_name", "Сидоров С.С.")
        card.edit("et_type_activity", "Досмотр багажа")
        card.child<CompoundButton>("rb_remark_yes").isChecked = true
        card.edit("et_remark", "Нет журнала")
        card.child<View>("btn_send_operative_report").performClick()
        // A sent card hides itself, turns its switch off and clears its fields; these checks
        // confirm that reset before the upload runs.
        waitFor { card.visibility == View.GONE }
        assertFalse((view("swtch_other") as CompoundButton).isChecked)
        assertEquals("", card.child<TextView>("et_inspector_name").text.toString())

        runStartedUpload()
        waitFor { server.events("checkups").isNotEmpty() }
        val checkup = server.events("checkups").single()
        // Compared as text, so the check holds whether the parsed event stores a number or a
        // string.
        assertEquals("3", checkup["checkup_type_path"].toString())
        assertEquals("3", checkup["checkup_type"].toString())
        assertEquals("Начальник смены", checkup["inspector_position"])
        assertEquals("Сидоров С.С.", checkup["inspector_FIO"])
        assertEquals("Досмотр багажа", checkup["activity_type"])
        assertEquals(true, checkup["remarks"])
        assertEquals("Нет журнала", checkup["remarks_description"])
        assertEquals(true, checkup["MVD"])
        assertEquals(false, checkup["UFSB"])
        assertEquals(listOf("akt.pdf" to "содержимое akt.pdf", "spisok.txt" to "содержимое spisok.txt"), storedFiles(checkup))
    }

    @Test
    fun pickedTimeAndRemovedFileStayWithTheirOwnCard() {
        // Two cards are open at once, so the test can show that a picked time and a removed file
        // affect only their own card.
        openDones()
        click("swtch_contractual_obligations")
        click("swtch_education_training_activities")
        val first = view("card_contractual_obligations")
        val second = view("card_education_training_activities")
        // The first card's prefilled time is kept to prove that picking a time in the second card
        // leaves it unchanged.
        val firstTime = first.child<TextView>("et_time_of_event").text.toString()
        val row = attach(first, "btn_checking_attach_files", "akt.pdf")
        // the user picks 15.01.2026 10:30 in the second card's time field
        second.child<View>("et_time_of_event").performClick()
        idle()
        // Tapping the time field opens a date dialog first; its positive button then opens a
        // MaterialTimePicker fragment tagged "myTag".
        val date = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Months are zero-based here, so 0 is January: 2026, 0, 15 gives 15.01.2026.
        date.updateDate(2026, 0, 15)
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val time = activity.supportFragmentManager.findFragmentByTag("myTag") as MaterialTimePicker
        time.hour = 10
        time.minute = 30
        time.dialog!!.findViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button)!!.performClick()
        idle()
        // Day/month/two-digit year then hours:minutes: 15, 01, 26 and 10:30 give "15/01/26 10:30".
        assertEquals("15/01/26 10:30", second.child<TextView>("et_time_of_event").text.toString())
        assertEquals(firstTime, first.child<TextView>("et_time_of_event").text.toString())

        // The first card's only file is removed before it is sent, so its event must carry an
        // empty files list.
        row.findViewById<View>(R.id.btnXAttached)!!.performClick()
        first.edit("et_inspector_position", "Начальник смены")
        first.edit("et_inspector_name", "Сидоров С.С.")
        first.child<View>("btn_send_operative_report").performClick()
        runStartedUpload()
        waitFor { server.events("checkups").isNotEmpty() }
        assertEquals(emptyList<Any>(), storedFiles(server.events("checkups").single()))
    }

    @Test
    fun checkupNeedsTimeInspectorAndRemarkAndActivityType() {
        openDones()
        click("swtch_contractual_obligations")
        val first = view("card_contractual_obligations")
        // Clearing the prefilled time and choosing "remark: yes" with no remark text makes four
        // fields fail at once: time, position, name and remark.
        first.edit("et_time_of_event", "")
        first.child<CompoundButton>("rb_remark_yes").isChecked = true
        first.child<View>("btn_send_operative_report").performClick()
        idle()
        assertEquals("Введите время события", first.error("til_pos_1"))
        assertEquals("Введите должность проверяющего", first.error("til_pos_2"))
        assertEquals("Введите Ф.И.О. проверяющего", first.error("til_pos_3"))
        assertEquals("Введите текст замечания", first.error("til_pos_6"))

        // The third card also needs an activity type (til_pos_5), which the first card does not
        // report; its position is filled, so til_pos_2 has no error.
        click("swtch_other")
        val third = view("card_other")
        third.edit("et_inspector_position", "Инспектор")
        third.edit("et_inspector_name", "Сидоров С.С.")
        third.child<View>("btn_send_operative_report").performClick()
        idle()
        assertNull(third.error("til_pos_2"))
        assertEquals("Введите вид деятельности", third.error("til_pos_5"))
        // Neither rejected send may have queued an upload.
        assertNull(nextStartedService(UploadingService::class.java))
    }

    @Test
    fun incidentTypePickOpensItsFormAndReportGoesThroughQueue() {
        // expectTypes checks that the incident type list holds 12 rows before the one with this
        // title is tapped.
        openIncident("Выявление холодного оружия", expectTypes = 12)
        assertEquals("Выявление холодного оружия", (view("tvTitle") as TextView).text.toString())
        text("et_inspector_name_viewed", "Сидоров С.С.")
        text("et_name_of_citizen", "Иванов И.И.")
        click("swtch_knife")
        click("btn_count_of_knifes")
        // The knife count comes from the number dialog; picking 2 must go out as knife "2".
        pickNumber(2)
        val kusp = view("cardKUSP")
        // Answering yes on the KUSP card makes its number and department fields required, as the
        // validation test further down shows.
        kusp.child<View>("rb_yes").performClick()
        kusp.edit("et_number", "123")
        kusp.edit("et_department", "ЛОП Северный")
        text("et_information_sent_to", "Дежурному ЛОП")
        attach("btn_incident_attach_files", "protokol.pdf")
        attach("btn_incident_attach_files", "obyasnenie.txt")
        click("btn_send_operative_report")
        waitFor { screen() is DonesScreen }
        // A sent incident returns to DonesScreen with the "Отправлено" toast; the upload still has
        // to be run by hand.
        assertEquals("Отправлено", lastToast())

        runStartedUpload()
        waitFor { server.events("incidents").isNotEmpty() }
        val incident = server.events("incidents").single()
        // The type picked by title goes out as its path: "1" here, "11" for the injury type in the
        // next test.
        assertEquals("1", incident["incident_type_path"].toString())
        assertEquals("Сидоров С.С.", incident["inspector_FIO"])
        assertEquals("Иванов И.И.", incident["citizen_FIO"])
        assertEquals("2", incident["knife"].toString())
        assertEquals(true, incident["cusp"])
        assertEquals("123", incident["cusp_number"].toString())
        assertEquals("ЛОП Северный", incident["cusp_registration"])
        assertEquals("Дежурному ЛОП", incident["sent_to"])
        assertEquals(listOf("protokol.pdf" to "содержимое protokol.pdf", "obyasnenie.txt" to "содержимое obyasnenie.txt"),
            storedFiles(incident))
    }

    @Test
    fun injuryIncidentGoesOutUnderItsOwnTypeWithItsTime() {
        openIncident("Травмирование на железной дороге")
        text("et_incident_place", "Перрон 2")
        text("et_names_of_invited_persons", "Козлов К.К.")
        text("et_incident_description", "Падение с платформы")
        text("et_information_sent_to", "Дежурному ЛОП")
        click("btn_send_operative_report")
        runStartedUpload()
        waitFor { server.events("incidents").isNotEmpty() }
        val incident = server.events("incidents").single()
        assertEquals("11", incident["incident_type_path"].toString())
        assertEquals("Падение с платформы", incident["accident_description"])
        // The test sets no time, yet the sent time must start with today's ISO date (yyyy-MM-dd).
        assertTrue(incident["happend_time"].toString().startsWith(java.time.LocalDate.now().toString()))
        // The KUSP card was never answered, so no registration department is sent.
        assertNull(incident["cusp_registration"])
    }

    @Test
    fun incidentNeedsTypeFieldsWeaponViolationKuspAndAddressee() {
        // Invalid choice groups are flagged by colouring their label with red_600 instead of
        // setting a field error.
        val red = RuntimeEnvironment.getApplication().getColor(R.color.red_600)
        openIncident("Выявление оружия и боеприпасов")
        view("cardKUSP").child<View>("rb_yes").performClick()
        click("btn_send_operative_report")
        assertEquals("Введите Ф.И.О. досмотревшего инспектора", error("til_pos_2"))
        assertEquals("Введите Ф.И.О. гражданина", error("til_pos_10"))
        // The weapon group's label stays red while no object is switched on; switching on the
        // pistol clears it on the next send.
        assertEquals(red, (view("tv_object") as TextView).currentTextColor)
        assertEquals("Введите номер", view("cardKUSP").error("til_pos_1"))
        assertEquals("Введите отдел", view("cardKUSP").error("til_pos_2"))
        assertEquals("Введите значение", error("til_pos_20"))
        click("swtch_pistol")
        click("btn_send_operative_report")
        assertTrue((view("tv_object") as TextView).currentTextColor != red)

        // Back on DonesScreen, the second incident opens without logging in or reopening the
        // screen (open = false only selects the tab and row).
        click("btnBack")
        waitFor { screen() is DonesScreen }
        openIncident("Административное правонарушение на ТС", open = false)
        // Every text field is filled with "1", but no violation is chosen, so the label turns red,
        // the form stays open and no upload starts.
        for (f in listOf("et_name_of_inspector_ptb", "et_name_of_passenger", "et_train_number", "et_train_message",
            "et_railway_carriage", "et_seat", "et_passenger_kicked_on_station", "et_information_sent_to")) text(f, "1")
        click("btn_send_operative_report")
        assertEquals(red, (view("tv_violation") as TextView).currentTextColor)
        assertTrue(screen() is IncidentDetailFragment)
        assertNull(nextStartedService(UploadingService::class.java))
    }

    @Test
    fun dailyReportSendsPickedCountsAndBlankOrNonNumericAsZero() {
        launchLoggedIn()
        openFromMenu(R.string.report)
        // Waits until the executor button shows text before reading the object button and sending.
        waitFor { screen() is ReportScreen && (view("btnSelectExecutor") as TextView).text.isNotEmpty() }
        assertEquals("Вокзал «Северный»", (view("btnSelectObject") as TextView).text.toString())
        click("btnCountFCB")
        pickNumber(3)
        text("et_camera_total", "12")
        // "два" is not a number: like the untouched mvd count, it goes out as "0".
        text("et_camera_cant_fix", "два")
        click("btnSend")
        runStartedUpload()
        waitFor { server.events("reports").isNotEmpty() }
        val report = server.events("reports").single()
        val checks = report["checks"] as Map<*, *>
        assertEquals("3", checks["fsb"].toString())
        assertEquals("0", checks["mvd"].toString())
        val camera = (report["has_SOTB"] as Map<*, *>)["camera"] as Map<*, *>
        assertEquals("12", camera["all"].toString())
        assertEquals("0", camera["not_working"].toString())
        // Object and executor go out as ids ("1"), although their buttons show names.
        assertEquals("1", report["object"].toString())
        assertEquals("1", report["executor"].toString())
        // No category was picked, so each of the three rank counts goes out as "0".
        assertEquals(mapOf("four_rank" to "0", "five_rank" to "0", "six_rank" to "0"),
            (report["quantity_of_categories"] as Map<*, *>).mapValues { it.value.toString() })
    }

    // ---------------------------------------------------------------- helpers

    /** Name and content of each file the stand-in stored with [event], fetched back from its /files/. */
    private fun storedFiles(event: Map<String, Any?>) = (event["files"] as List<*>).map {
        val path = (it as Map<*, *>)["photo"].toString()
        path.substringAfterLast('/') to URL("http://127.0.0.1:${server.port()}$path").readText()
    }

    private fun openFromMenu(title: Int) {
        val list = view("listMenu") as RecyclerView
        // The menu list fills asynchronously, so the test waits until the wanted title appears in
        // the adapter's current list.
        waitFor { (list.adapter as MenuAdapter).currentList.any { it.title == title } }
        val pos = (list.adapter as MenuAdapter).currentList.indexOfFirst { it.title == title }
        list.scrollToPosition(pos)
        // Without a layout pass no holder is bound for the scrolled-to position, and checkNotNull
        // fails.
        layout(list)
        checkNotNull(list.findViewHolderForAdapterPosition(pos)).itemView.performClick()
        idle()
    }

    private fun openDones(logIn: Boolean = true) {
        if (logIn) launchLoggedIn()
        openFromMenu(R.string.doneseniya)
        waitFor { screen() is DonesScreen }
        // card_other only exists after the screen is laid out, so each try lays the decor out
        // again before looking.
        waitFor { layout(activity.window.decorView); activity.findViewById<View>(R.id.card_other) != null }
    }

    /** The incident tab, then the row of the type titled [title]. */
    private fun openIncident(title: String, expectTypes: Int? = null, open: Boolean = true) {
        if (open) openDones()
        (view("tl_operative_report") as TabLayout).getTabAt(1)!!.select()
        // Tab 1 is the incident tab; its type list appears only after a layout pass.
        waitFor { layout(activity.window.decorView); activity.findViewById<View>(R.id.rv_incident_types) != null }
        val list = view("rv_incident_types") as RecyclerView
        waitFor { list.adapter != null && list.adapter!!.itemCount > 0 }
        expectTypes?.let { assertEquals(it, list.adapter!!.itemCount) }
        val rows = rowsOf(list)
        rows.first { it.findViewById<TextView>(R.id.tv_item)!!.text.toString() == title }.performClick()
        waitFor { screen() is IncidentDetailFragment }
    }

    private fun layout(v: View) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, 1080, 1920)
        idle()
    }

    private fun rowsOf(list: RecyclerView): List<View> {
        // A 20000px tall list binds every row at once; with a screen-sized height, off-screen rows
        // would have no holder and mapNotNull would drop them silently.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
    }

    /** Picks [n] in the number dialog the tap opened. */
    private fun pickNumber(n: Int) {
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.listNumbers)!!
        // Row index equals the number picked: pickNumber(3) taps the fourth row and the report
        // sends "3".
        rowsOf(list)[n].performClick()
        idle()
    }

    /** Taps [button], answers the system picker with a file the test made, and returns the new row. */
    private fun attach(button: String, name: String): View = attach(null, button, name)

    private fun attach(parent: View?, button: String, name: String): View {
        (if (parent == null) view(button) else parent.child<View>(button)).performClick()
        idle()
        // The tap must have started a document picker for a result; the test answers it with
        // RESULT_OK and a file Uri whose content is "содержимое " plus the name.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)
        val file = File(activity.filesDir, name).apply { writeText("содержимое $name") }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
        val root = parent ?: screen()!!.requireView()
        // single() fails if the name shows twice under root, so each test gives its attachments
        // distinct names.
        val row = rowsWithText(root, name).single()
        // Climbs from the name's TextView to the first ancestor holding an X button, which is the
        // attachment row.
        return generateSequence(row) { it.parent as? View }.first { it.findViewById<View>(R.id.btnXAttached) != null }
    }

    /**
     * Depth-first over the view tree, collecting each TextView whose text equals the name exactly.
     */
    private fun rowsWithText(v: View, text: String): List<View> = when {
        v is TextView && v.text.toString() == text -> listOf(v)
        v is android.view.ViewGroup -> (0 until v.childCount).flatMap { rowsWithText(v.getChildAt(it), text) }
        else -> emptyList()
    }

    /**
     * findViewById searches this view and its descendants, so the lookup stays inside the card it
     * is called on.
     */
    private fun <T : View> View.child(name: String): T =
        checkNotNull(findViewById(resources.getIdentifier(name, "id", context.packageName))) { "no view $name" }

    private fun View.edit(name: String, value: String) { child<TextView>(name).text = value }

    /**
     * Null when the layout shows no error, which the tests assert for fields that passed.
     */
    private fun View.error(name: String): String? = child<TextInputLayout>(name).error?.toString()

    /**
     * The same check as the View version above, but looked up screen-wide for fields outside any
     * card.
     */
    private fun error(name: String): String? = (view(name) as TextInputLayout).error?.toString()

}
