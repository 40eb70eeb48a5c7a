/*
 * Lets the user pick a start and an end date, sends them as text bounds to the shared view model,
 * and lists the events that come back. The date pickers fill sinceString and untilString, and the
 * show button only asks for history once both are non-blank. The flow collected in observers fills
 * the adapter and toggles the empty-period hint. Tapping an event asks the view model to open the
 * attached-files screen and then select that event.
 */
package uz.smd.titancontrol.ui.eventsHistory

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import dagger.hilt.android.AndroidEntryPoint

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.Period
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar

import kotlin.math.absoluteValue

import uz.smd.titancontrol.R
import uz.smd.titancontrol.databinding.FragmentEventsHistoryBinding
import uz.smd.titancontrol.ui.MainViewModel
import uz.smd.titancontrol.ui.eventsHistory.recyclerView.EventsHistoryAdapter
import uz.smd.titancontrol.utils.collectFlowWhenStarted
import uz.smd.titancontrol.utils.dismissDialogVerify
import uz.smd.titancontrol.utils.load

@AndroidEntryPoint(uz.smd.titancontrol.base.BaseFragment::class)
class EventsHistoryFragment :
    Hilt_EventsHistoryFragment<FragmentEventsHistoryBinding, MainViewModel>() {
    /**
     * Stays null until onViewCreated creates it, and the collector falls back to showing the hint
     * while it is null.
     */
    private var adapter: EventsHistoryAdapter? = null
    /**
     * Set by the start picker but overwritten with today's date whenever an end date is picked.
     * Neither date is read outside the picker callback.
     */
    private lateinit var since: LocalDate
    private lateinit var until: LocalDate
    /**
     * Stay blank until a date is accepted, which keeps btnShow from querying.
     */
    private var sinceString = ""
    private var untilString = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        clickListeners()
        initView()
        observers()
        adapter = EventsHistoryAdapter(requireContext())
        binding.rvHistoryEvents.adapter = adapter
        adapter?.onClick = { event ->
            viewModel.openAttachedFilesScreen()
            viewModel.selectEvent(event)
        }
    }

    private fun clickListeners() = with(binding) {
        btnBack.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        btnSelectPeriodSince.setOnClickListener {
            showDatePicker(true)
        }
        btnSelectPeriodUntil.setOnClickListener {
            showDatePicker(false)
        }
        btnShow.setOnClickListener {
            // Only blankness is checked here. A rejected end date leaves untilString at its
            // earlier value, so an older accepted end date is still sent.
            if (sinceString.isNotBlank() && untilString.isNotBlank()) {
                viewModel.getEventsHistory(sinceString, untilString)
            } else {
                Toast.makeText(requireContext(), "Не указан период выгрузки", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun observers() {
        collectFlowWhenStarted(viewModel.getEventsHistory()) {
            adapter?.let { adapter ->
                adapter.events = it.result
                // The list stays visible even when empty, and the calendar hint then marks the
                // empty result.
                binding.rvHistoryEvents.isVisible = true
                if (adapter.events.isEmpty()) {
                    binding.ivCalendarPeriod.isVisible = true
                    binding.tvPeriod.isVisible = true
                } else {
                    binding.ivCalendarPeriod.isVisible = false
                    binding.tvPeriod.isVisible = false
                }
                // Redraws every row after the list is replaced.
                adapter.notifyDataSetChanged()
            } ?: run {
                // isInvisible keeps the list's layout space while hidden, unlike setting isVisible
                // to false.
                binding.rvHistoryEvents.isInvisible = true
                binding.ivCalendarPeriod.isVisible = true
                binding.tvPeriod.isVisible = true
            }

        }
    }

    private fun showDatePicker(start: Boolean) {
        // The picker opens on today's date. The same Calendar then takes the chosen day and keeps
        // the current time of day.
        val c = Calendar.getInstance()
        val dayNow = c[Calendar.DAY_OF_MONTH]
        val monthNow = c[Calendar.MONTH]
        val yearNow = c[Calendar.YEAR]

        // dd.MM.yy is used for the button labels, and yyyy-MM-dd for the strings sent in the
        // query.
        val formatterRu = DateTimeFormatter.ofPattern("dd.MM.yy")
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

        val datePickerDialog = DatePickerDialog(
            requireContext(),
            { _, year, monthOfYear, dayOfMonth ->
                c[year, monthOfYear] = dayOfMonth
                // Converting through the system zone gives back the picked calendar day, because
                // Calendar.getInstance also uses the default zone.
                val date =
                    LocalDateTime.ofInstant(c.toInstant(), ZoneId.systemDefault()).toLocalDate()
                if (start) {
                    since = date
                    // The local date gets a start-of-day time with a literal Z suffix appended,
                    // and the end date gets 23:59:59.999 the same way.
                    sinceString = formatter.format(date) + "T00:00:00.001Z"
                    binding.btnSelectPeriodSince.text = formatterRu.format(date)
                } else {
                    // the end date is checked against today's date
                    since = LocalDate.now()
                    until = date
                    // Accepted only when the period between today and the chosen date is under a
                    // month. For example, five days earlier is P-5D (accepted), but one month and a
                    // day earlier is P-1M-1D, and a year earlier P-1Y (both rejected).
                    if (Period.between(since, until).toTotalMonths()
                            .absoluteValue < 1
                    ) {
                        untilString = formatter.format(date) + "T23:59:59.999Z"
                        binding.btnSelectPeriodUntil.text = formatterRu.format(date)
                    } else {
                        Toast.makeText(requireContext(), "Неверный период", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
                // Runs after either branch, including a rejected end date.
                dismissDialogVerify()
            },
            yearNow,
            monthNow,
            dayNow
        )
        datePickerDialog.show()
    }

    private fun initView() = with(binding) {
        imageView.load(R.drawable.img_gradient_purple_horizontal)
    }
}
