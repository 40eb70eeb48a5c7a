/*
 * Robolectric checks of the rules that the upload queue, token refresh, stored dates and report
 * lists depend on. Each test builds its inputs directly and asserts on the outputs, with no
 * activity launched. The inputs are mapper rows, a view holder inflated from the themed row
 * layout, a fake tokenless API and the preference store. Tests that touch Prefs call Prefs.init
 * first, so the order in which tests run does not matter. runBlocking keeps launched coroutines on
 * one thread, so they interleave only where they suspend or yield.
 */
package uz.smd.titancontrol

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeParseException
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uz.smd.titancontrol.data.local.Prefs
import uz.smd.titancontrol.data.local.events_repo.DateConverterImpl
import uz.smd.titancontrol.data.model.LoginResponse
import uz.smd.titancontrol.data.network.ApiTokenless
import uz.smd.titancontrol.data.network.RefreshTokenEx
import uz.smd.titancontrol.data.local.events_repo.EventMapper
import uz.smd.titancontrol.data.local.events_repo.model.EventModelData
import uz.smd.titancontrol.databinding.ItemEventBinding
import uz.smd.titancontrol.domain.event_repo.model.EventModelDomain
import uz.smd.titancontrol.ui.dones.incident.IncidentUtilities
import uz.smd.titancontrol.ui.settings.adapter.ClickAction
import uz.smd.titancontrol.ui.settings.adapter.EventsVH
import uz.smd.titancontrol.ui.settings.adapter.OnClick
import uz.smd.titancontrol.ui.settings.model.EventState
import uz.smd.titancontrol.ui.settings.model.EventType
import uz.smd.titancontrol.ui.settings.model.EventUiModel
import uz.smd.titancontrol.ui.settings.model.QueueEvent
import uz.smd.titancontrol.utils.components.informed.InformedHelper
import uz.smd.titancontrol.utils.getDateWithServerTimeStamp

/** Rules the upload queue and the reports rest on. */
@RunWith(RobolectricTestRunner::class)
class RulesTest {

    @Test
    fun eventMapperKeepsEveryFieldBothWays() = runBlocking {
        val time = OffsetDateTime.of(2024, 5, 1, 9, 30, 0, 0, ZoneOffset.ofHours(5))
        // The row and the domain model take the same values in different orders, so equality in
        // both directions shows that the mapper pairs each field by meaning rather than by
        // position.
        val row = EventModelData(7, EventType.Alert.ordinal, "-1", true, "{\"text\":\"a\"}", time, time.plusMinutes(1))
        val mapper = EventMapper()
        val domain = mapper.mapFromEntity(row)
        assertEquals(EventModelDomain(7, "-1", "{\"text\":\"a\"}", true, time, EventType.Alert.ordinal, time.plusMinutes(1)), domain)
        assertEquals(row, mapper.mapToEntity(domain))
        // The list form maps element by element and keeps the order; the second row differs only
        // in its id, which must come through as the domain id 8.
        assertEquals(listOf(domain, domain.copy(id = 8)), mapper.mapFromEntityList(listOf(row, row.copy(eventId = 8))))
    }

    @Test
    fun queuedEventShowsItsCategoryAndState() {
        // The category is stored as the enum ordinal; the loading flag true puts the event in the
        // uploading state.
        val event = EventModelDomain(1, "-1", "", true, null, EventType.Akt.ordinal, null)
        assertEquals(EventUiModel.ActUi, event.toQueueEvent().type)
        assertEquals(EventState.UPLOADING, event.toQueueEvent().state)
        // After loading().error() the queue must show ERROR.
        assertEquals(EventState.ERROR, event.loading().error().toQueueEvent().state)
        // Only the category changes here, so the UI type follows the category ordinal alone.
        assertEquals(EventUiModel.AlertUi, event.copy(category = EventType.Alert.ordinal).toQueueEvent().type)
    }

    @Test
    fun queueRowShowsOnlyWhatItsStateShows() {
        // Inflates through the app theme, so the theme attributes used in the row layout resolve
        // as they do in the app.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_TitanControl)
        val row = ItemEventBinding.inflate(LayoutInflater.from(context))
        // The click callback does nothing; only the visibility of the views is checked.
        val holder = EventsVH(row, object : OnClick<Any> { override fun click(action: ClickAction<Any>) {} })
        // Visibility of restart, delete and progress, in that order, as booleans.
        fun shown() = listOf(row.btnRestart, row.btnDelete, row.progressIndicator).map { it.visibility == View.VISIBLE }
        // one holder, rebound as the list scrolls
        holder.bind(QueueEvent(1, EventUiModel.MessageUi, EventState.ERROR, ""))
        // ERROR shows restart and delete and hides the progress indicator.
        assertEquals(listOf(true, true, false), shown())
        holder.bind(QueueEvent(2, EventUiModel.MessageUi, EventState.UPLOADING, ""))
        assertEquals(listOf(false, false, true), shown())
        // Binding ERROR again after UPLOADING checks that bind resets every view it hid before;
        // otherwise a recycled row would keep the progress bar of the row it showed last.
        holder.bind(QueueEvent(3, EventUiModel.MessageUi, EventState.ERROR, ""))
        assertEquals(listOf(true, true, false), shown())
    }

    @Test
    fun queueRowsOfOtherCategoriesKeepTheirOwnIconTint() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_TitanControl)
        val click = object : OnClick<Any> { override fun click(action: ClickAction<Any>) {} }
        // Each category gets its own freshly inflated row, and both rows are bound in the ERROR
        // state.
        val rows = listOf(EventUiModel.MessageUi, EventUiModel.AlertUi).map { type ->
            ItemEventBinding.inflate(LayoutInflater.from(context)).also {
                EventsVH(it, click).bind(QueueEvent(1, type, EventState.ERROR, ""))
            }
        }
        fun tint(row: ItemEventBinding): Int {
            // Reads the tint from ColorDrawable's private mColorState and mTint fields by
            // reflection. If the icon background is not a ColorDrawable, or the field names
            // differ, the lookup throws and the test fails.
            val state = ColorDrawable::class.java.getDeclaredField("mColorState").apply { isAccessible = true }
                .get(row.ivIcon.background)
            return (state.javaClass.getDeclaredField("mTint").apply { isAccessible = true }.get(state) as ColorStateList).defaultColor
        }
        // Message rows expect yellow and alert rows red_500, in the order the rows were built.
        assertEquals(listOf(context.getColor(R.color.yellow), context.getColor(R.color.red_500)), rows.map { tint(it) })
    }

    @Test
    fun requestThatFailsDuringAnotherRefreshIsRetriedWithTheNewToken() = runBlocking {
        // Prefs must be initialised before its token fields are written.
        Prefs.init(RuntimeEnvironment.getApplication())
        Prefs.token = "old"
        Prefs.refreshToken = "refresh"
        // The refresh answer is held back in a deferred, so both requests find the refresh still
        // running.
        val answer = CompletableDeferred<LoginResponse>()
        val api = object : ApiTokenless {
            // Each refresh call suspends until answer is completed.
            override suspend fun refreshToken(refresh: String) = answer.await()
        }
        val retried = mutableListOf<String>()
        // runTokenRefresh gets the HTTP code 401 and a retry block that records which request
        // retried and the token it saw at that moment.
        val first = launch { RefreshTokenEx.runTokenRefresh(api, 401) { retried += "first " + Prefs.token } }
        // yield lets the first job start and suspend inside the refresh before the second job is
        // launched.
        yield()
        // the second request gets its 401 while the first one's refresh is running
        val second = launch { RefreshTokenEx.runTokenRefresh(api, 401) { retried += "second " + Prefs.token } }
        // The second job now runs until it suspends as well.
        yield()
        // Completing the deferred hands back "new" as the access token and "refresh2" as the
        // refresh token.
        answer.complete(LoginResponse("new", "refresh2", null))
        joinAll(first, second)
        // The expected list also fixes the order: the first request retries before the second, and
        // neither may retry with "old".
        assertEquals(listOf("first new", "second new"), retried)
    }

    @Test
    fun informedCountIsZeroBeforeAnythingWasMarked() {
        Prefs.init(RuntimeEnvironment.getApplication())
        // Resets the stored marks; after that the count for key 5 must be 0, not 1.
        Prefs.educationInformed = ""
        assertEquals(0, InformedHelper.getSize(5))
        // Marks 51 under key 5, so the count for 5 becomes 1.
        InformedHelper.addInformed(5, 51)
        assertEquals(1, InformedHelper.getSize(5))
    }

    @Test
    fun storedDatesKeepTheirOffsetAndRejectTextWithout() {
        val converter = DateConverterImpl()
        val time = OffsetDateTime.of(2024, 5, 1, 9, 30, 15, 0, ZoneOffset.ofHours(3))
        // The round trip must keep the +03:00 offset. OffsetDateTime.equals compares the offset as
        // well as the local time, so converting to another zone would fail this.
        assertEquals(time, converter.toOffsetDateTime(converter.fromOffsetDateTime(time)))
        // null in, null out.
        assertNull(converter.toOffsetDateTime(null))
        // Text without an offset is refused with DateTimeParseException instead of being read in a
        // default zone.
        assertThrows(DateTimeParseException::class.java) { converter.toOffsetDateTime("2024-05-01T09:30:15") }
    }

    @Test
    fun serverTimestampsHonourTheirZoneAndFailSoftly() {
        // 09:00 at +05:00 is 04:00 UTC, so the parsed millis must equal 04:00Z.
        assertEquals(OffsetDateTime.of(2024, 5, 1, 4, 0, 0, 0, ZoneOffset.UTC).toInstant().toEpochMilli(),
            "2024-05-01T09:00:00+0500".getDateWithServerTimeStamp()!!.time)
        // With an explicit pattern and no zone in the text, the date is expected at midnight UTC.
        assertEquals(OffsetDateTime.of(2024, 5, 1, 0, 0, 0, 0, ZoneOffset.UTC).toInstant().toEpochMilli(),
            "01-05-2024".getDateWithServerTimeStamp("dd-MM-yyyy")!!.time)
        // Text that does not parse gives null instead of throwing.
        assertNull("not a date".getDateWithServerTimeStamp())
    }

    @Test
    fun incidentTypesHaveTwelveEntriesTheLastBeingOther() {
        val types = IncidentUtilities.getListOfIncidentTypes()
        // Ids must be exactly 1 through 12, in order.
        assertEquals((1..12).toList(), types.map { it.id })
        // Id 12 is the "other" entry.
        assertEquals(R.string.tv_other, IncidentUtilities.getIncidentTitleById(12))
        // Ids 1 to 11 must give eleven different titles, so no two types share a title.
        assertEquals(11, (1..11).map { IncidentUtilities.getIncidentTitleById(it) }.toSet().size)
    }
}
