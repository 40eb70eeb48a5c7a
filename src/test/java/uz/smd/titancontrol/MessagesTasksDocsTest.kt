/*
 * Covers messages, tasks and documents against the local server: unread counts on menu tiles, list
 * order, read and completion records, the send queue and the document viewer's acknowledgement.
 * Row helpers force a measure and layout at a fixed 1080×1920, so the RecyclerView binds its
 * holders without a real frame, then read child views by resource name. Tests open screens through
 * the menu tiles the user taps, and they check the records on the server as well as the views.
 */
package uz.smd.titancontrol

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import uz.smd.titancontrol.ui.MainViewModel
import uz.smd.titancontrol.ui.docs.DocsScreen
import uz.smd.titancontrol.ui.main.MainScreen
import uz.smd.titancontrol.ui.main.MenuAdapter
import uz.smd.titancontrol.ui.message.MessagesScreen
import uz.smd.titancontrol.ui.tasks.TaskScreen
import uz.smd.titancontrol.ui.tasks.TasksScreen
import uz.smd.titancontrol.wb.WBViewActivity

/** J27–J33: messages, tasks and documents, as the seeded guard (employee 11, object 1) uses them. */
class MessagesTasksDocsTest : AppTestBase() {

    private val guard = 11L

    /** Lays the list out so its rows exist, and returns the bound row views. */
    private fun rows(list: RecyclerView): List<View> {
        // The exact 1080×1920 measure decides how many rows get bound; positions that do not fit
        // give null and are dropped by mapNotNull, so a long list comes back short.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
    }

    private fun rows(name: String) = rows(view(name) as RecyclerView)

    /**
     * The view is found by resource name, and the !! throws when the row has no such view.
     */
    private fun View.child(name: String): View = findViewById<View>(resources.getIdentifier(name, "id", context.packageName))!!

    private fun View.text(name: String) = (child(name) as TextView).text.toString()

    private fun menuRow(title: Int): View {
        val list = view("listMenu") as RecyclerView
        val pos = (list.adapter as MenuAdapter).currentList.indexOfFirst { it.title == title }
        // scrollToPosition only requests the scroll; the rows() call below runs the layout that
        // binds the target holder.
        list.scrollToPosition(pos)
        rows(list)
        // checkNotNull throws when the title was not found (pos -1) or the holder was not bound.
        return checkNotNull(list.findViewHolderForAdapterPosition(pos)).itemView
    }

    /** The count on a menu tile, or null when it is hidden. */
    private fun badge(title: Int): String? = menuRow(title).child("tvUnread").takeIf { it.isVisible }?.let { (it as TextView).text.toString() }

    private fun openFromMenu(title: Int) { menuRow(title).performClick(); idle() }

    private fun openTask(title: String) {
        launchLoggedIn()
        openFromMenu(R.string.tasks)
        waitFor { screen() is TasksScreen && rows("listTask").any { it.text("tvTitle") == title } }
        // The task opens from the row's btnTask, not from the row itself.
        rows("listTask").first { it.text("tvTitle") == title }.child("btnTask").performClick()
        waitFor { screen() is TaskScreen }
    }

    @Test
    fun messagesListNewestFirstAndShownUnreadOnesAreMarkedRead() {
        launchLoggedIn()
        // The tile shows 3 unread before the list is opened; after the messages are shown the
        // count is hidden.
        waitFor { badge(R.string.messages) == "3" }
        openFromMenu(R.string.messages)
        waitFor { screen() is MessagesScreen && rows("listDoc").size == 3 }
        val rows = rows("listDoc")
        // Newest first: the latest message is at the top.
        assertEquals(listOf("Пост №2 принят, замечаний нет.", "В 14:00 плановая проверка связи.",
            "Смена, прошу подтвердить выход на посты."), rows.map { it.text("tvDetail") })
        assertEquals("Тестов Сергей", rows[0].text("tvTitle"))
        // The time follows the pattern day.month.year hours:minutes.
        assertTrue(rows[0].text("tvTime").matches(Regex("\\d\\d\\.\\d\\d\\.\\d{4} \\d\\d:\\d\\d")))
        // each message shown from another employee went out as msg/{id}/read
        waitFor { listOf(73L, 72L, 71L).all { server.messageRead(guard, it) } }
        click("btnBack")
        waitFor { screen() is MainScreen && badge(R.string.messages) == null }
    }

    @Test
    fun sentMessageGoesThroughQueueAndAppearsOnTopOnceServerHoldsIt() {
        launchLoggedIn()
        openFromMenu(R.string.messages)
        waitFor { screen() is MessagesScreen && rows("listDoc").size == 3 }
        text("etMsg", "Пост №1 сдан")
        click("btnSend")
        // Sending clears the input at once, before the upload runs.
        assertEquals("", (view("etMsg") as TextView).text.toString())
        // The message reaches the server only once the started upload is run, so the server check
        // comes after it.
        runStartedUpload()
        waitFor { server.events("messages").any { it["text"] == "Пост №1 сдан" && it["creator"] == guard } }
        // the push the stand-in's message causes, handed to the app's push service as the device would
        push("message", """{"creator":$guard,"text":"Пост №1 сдан","objectId":1,"new":false}""")
        waitFor { rows("listDoc").firstOrNull()?.text("tvDetail") == "Пост №1 сдан" }
        // The list grows from 3 to 4 with the sent text on top.
        assertEquals(4, rows("listDoc").size)
    }

    @Test
    fun taskListShowsOwnAndPlannedTasksWithTheirTimes() {
        launchLoggedIn()
        // The tile counts 2 while the list shows three tasks.
        waitFor { badge(R.string.tasks) == "2" }
        openFromMenu(R.string.tasks)
        waitFor { screen() is TasksScreen && rows("listTask").size == 3 }
        val rows = rows("listTask")
        assertEquals(listOf("Проверить освещение периметра", "Обход территории каждые 2 часа",
            "Плановая проверка огнетушителей"), rows.map { it.text("tvTitle") })
        // Tasks not yet done show a time and no status.
        assertTrue(rows.all { it.child("tvTime").isVisible && !it.child("tvStatus").isVisible })
        // The time text holds two clock times, as in a start and an end.
        assertTrue(rows[0].text("tvTime").matches(Regex(".*\\d\\d:\\d\\d.*\\d\\d:\\d\\d.*")))
        assertTrue(!view("tvEmpty").isVisible)
    }

    @Test
    fun replyIsStoredOnUsersEntryOfTheTaskAndFieldClears() {
        openTask("Проверить освещение периметра")
        assertEquals("Проверить освещение периметра", (view("tvDesc") as TextView).text.toString())
        // The server is expected to hold the comment without its leading and trailing spaces, and
        // the field clears at once.
        text("etComment", "  Освещение в норме ")
        click("btnResponse")
        assertEquals("", (view("etComment") as TextView).text.toString())
        waitFor { server.taskEntry(61, guard)?.get("comment") == "Освещение в норме" }
        // A reply leaves is_completed false and changes only the user's entry; employee 13's entry
        // on task 61 keeps no comment.
        assertEquals(false, server.taskEntry(61, guard)!!["is_completed"])
        assertNull(server.taskEntry(61, 13L)!!["comment"])
        assertTrue(screen() is TaskScreen)
    }

    @Test
    fun doneMarksTaskReadAndCompletedClosesScreenAndDoneTaskIgnoresTaps() {
        openTask("Проверить освещение периметра")
        text("etComment", "Выполнено, замечаний нет")
        // Done sends read, completed, the comment and a completion date, then returns to the task
        // list.
        click("btnDone")
        waitFor { screen() is TasksScreen }
        val entry = server.taskEntry(61, guard)!!
        assertEquals(true, entry["is_read"])
        assertEquals(true, entry["is_completed"])
        assertEquals("Выполнено, замечаний нет", entry["comment"])
        assertNotNull(entry["completion_date"])
        waitFor { rows("listTask").firstOrNull { it.text("tvTitle") == "Проверить освещение периметра" }?.child("tvStatus")?.isVisible == true }
        val done = rows("listTask").first { it.text("tvTitle") == "Проверить освещение периметра" }
        // A done row shows the tv_done status text.
        assertEquals(activity.getString(R.string.tv_done), done.text("tvStatus"))
        done.child("btnTask").performClick()
        idle()
        assertTrue(screen() is TasksScreen)
        // Tapping a done task keeps the list screen and leaves the view model's task unset.
        assertNull(ViewModelProvider(activity)[MainViewModel::class.java].task.value)
    }

    @Test
    fun emptyTaskAndDocumentListsShowTheirLabels() {
        // Empties object 1 on the server before login, so the task and document lists load empty.
        server.clearObject(1)
        launchLoggedIn()
        openFromMenu(R.string.tasks)
        waitFor { screen() is TasksScreen && view("tvEmpty").isVisible }
        assertEquals("Задач нет", (view("tvEmpty") as TextView).text.toString())
        click("btnBack")
        waitFor { screen() is MainScreen }
        openFromMenu(R.string.documents)
        waitFor { screen() is DocsScreen && view("tvEmpty").isVisible }
        assertEquals("Документов нет", (view("tvEmpty") as TextView).text.toString())
        assertEquals(0, (view("listDoc") as RecyclerView).adapter!!.itemCount)
    }

    @Test
    fun documentsMenuListsDocumentsOfUsersObjectWithUnreadMarked() {
        launchLoggedIn()
        waitFor { badge(R.string.documents) == "2" }
        openFromMenu(R.string.documents)
        waitFor { screen() is DocsScreen && rows("listDoc").size == 2 }
        val rows = rows("listDoc")
        assertEquals(listOf("Инструкция по пропускному режиму", "Порядок действий при тревоге"), rows.map { it.text("tvDoc") })
        // Unread documents are drawn flat: elevation 0 marks unread, and after acknowledgement it
        // rises above 0.
        assertTrue(rows.all { (it as CardView).cardElevation == 0f })
        assertTrue(!view("tvEmpty").isVisible)
    }

    @Test
    fun acknowledgedDocumentIsSentAsReadViewerClosesAndBadgeDrops() {
        launchLoggedIn()
        waitFor { badge(R.string.documents) == "2" }
        openFromMenu(R.string.documents)
        waitFor { screen() is DocsScreen && rows("listDoc").size == 2 }
        rows("listDoc")[0].performClick()
        // The row starts WBViewActivity; the main activity is paused and the same intent is
        // replayed into a viewer built by Robolectric.
        val intent = checkNotNull(nextStartedActivity())
        controller.pause()
        val viewer = Robolectric.buildActivity(WBViewActivity::class.java, intent).setup()
        viewer.recreate() // the device is turned while the document is open
        val wb = viewer.get()
        // The document is loaded as HTML data, not by URL, so lastLoadData holds its text.
        val shown = shadowOf(wb.findViewById<android.webkit.WebView>(R.id.web_view)!!).lastLoadData
        assertTrue(shown.data.contains("Пропускной режим"))
        assertTrue(wb.findViewById<View>(R.id.holder_informed)!!.isVisible)
        // btn_informed sends the read and finishes the viewer, also after the recreation.
        wb.findViewById<View>(R.id.btn_informed)!!.performClick()
        waitFor { wb.isFinishing }
        assertTrue(server.documentRead(guard, 51))
        // The viewer is torn down and the main activity resumed, so the list refreshes.
        viewer.pause().stop().destroy()
        controller.resume()
        // back on the list the document is no longer marked unread, and the menu's count dropped
        waitFor { rows("listDoc").size == 2 && (rows("listDoc")[0] as CardView).cardElevation > 0f }
        click("btnBack")
        waitFor { screen() is MainScreen && badge(R.string.documents) == "1" }
    }
}
