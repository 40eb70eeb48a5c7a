/*
 * Settings screen that lists unsent events, lets the user restart or delete each one, open the
 * event history, go back, or log out. While the view exists, events are fetched from the shared
 * view model every 10 seconds. The unsentEvents flow fills the list and shows or hides its label.
 * Logging out goes ahead only when no unsent events remain; otherwise a dialog just informs the
 * user.
 */
package uz.smd.titancontrol.ui.settings

import android.app.AlertDialog
import android.os.Bundle
import android.view.View

import dagger.hilt.android.AndroidEntryPoint

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import uz.smd.titancontrol.R
import uz.smd.titancontrol.databinding.ScreenSettingsBinding
import uz.smd.titancontrol.ui.MainViewModel
import uz.smd.titancontrol.ui.settings.adapter.ClickAction
import uz.smd.titancontrol.ui.settings.adapter.EventsAdapter
import uz.smd.titancontrol.ui.settings.adapter.OnClick
import uz.smd.titancontrol.utils.collectFlowWhenStarted
import uz.smd.titancontrol.utils.errorLog
import uz.smd.titancontrol.utils.getLogTag
import uz.smd.titancontrol.utils.load

@AndroidEntryPoint(uz.smd.titancontrol.base.BaseFragment::class)
class SettingsScreen : Hilt_SettingsScreen<ScreenSettingsBinding, MainViewModel>() {

    /**
     * Lazy, because onClick is declared below it; an eager initializer would run before onClick is
     * set and pass the adapter a null handler.
     */
    private val eventsAdapter: EventsAdapter by lazy { EventsAdapter(onClick) }

    private val onClick = object : OnClick<Any> {
        override fun click(action: ClickAction<Any>) {
            // Any other ClickAction type is ignored.
            when (action) {
                is ClickAction.Restart -> viewModel.restartEvent(action.event.id)
                is ClickAction.Delete -> viewModel.deleteEvent(action.event.id)
                else -> Unit
            }

        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleClick()
        initView()
    }

    private fun handleClick() {
        binding.btnBack.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        binding.btnDelete.setOnClickListener {
            // Checks the list's value at the moment of the tap, not a later update.
            if (viewModel.unsentEvents.value.isEmpty()) {
                viewModel.logOut()
            } else {
                // The dialog only has a dismiss button, so logging out stays blocked until the
                // unsent list is empty.
                AlertDialog.Builder(requireContext())
                    .setTitle(getString(R.string.alert_message_logout_with_unsent_events))
                    .setPositiveButton(getString(R.string.good)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create().show()
            }

        }
        binding.btnHistoryEvents.setOnClickListener {
            viewModel.openEventsHistoryScreen()
        }
    }

    private fun initView() {
        binding.apply {
            // Refresh events every 10 seconds while the view exists
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                // The loop has no exit condition and stops only when the view lifecycle scope is
                // cancelled as the view is destroyed. Cancellation takes effect at delay, and the
                // Dispatchers.IO context keeps getEvents off the main thread.
                while (true) {
                    viewModel.getEvents()
                    delay(10_000)
                }

            }
            collectFlowWhenStarted(viewModel.unsentEvents) { list ->
                errorLog(getLogTag(), "EVENTS: $list")
                // INVISIBLE rather than GONE, so the label keeps its space and the layout does not
                // shift as the list empties or fills.
                tvUnsentEvents.visibility = if (list.isEmpty()) View.INVISIBLE else View.VISIBLE
                rvEvents.adapter = eventsAdapter
                eventsAdapter.submitList(list)
            }
            imageView.load(R.drawable.img_gradient_purple_horizontal)
        }
    }
}
