package uz.smd.titancontrol.ui.main

import android.Manifest
import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import uz.smd.titancontrol.R
import uz.smd.titancontrol.data.model.RegionalRepresentative
import uz.smd.titancontrol.databinding.ScreenMainBinding
import uz.smd.titancontrol.service.ListenLocationRequest
import uz.smd.titancontrol.ui.MainViewModel
import uz.smd.titancontrol.utils.collectFlowWhenStarted
import uz.smd.titancontrol.utils.components.location.LocationEx
import uz.smd.titancontrol.utils.components.permissions.checkPermissionAudio
import uz.smd.titancontrol.utils.components.permissions.checkPermissionNotification
import uz.smd.titancontrol.utils.debugLog
import uz.smd.titancontrol.utils.getLogTag
import uz.smd.titancontrol.utils.hideKeyboard
import uz.smd.titancontrol.utils.load

@AndroidEntryPoint(uz.smd.titancontrol.base.BaseFragment::class)
class MainScreen : Hilt_MainScreen<ScreenMainBinding, MainViewModel>() {


    var adapter: MenuAdapter? = null

    val liveOnResume = MutableLiveData<Boolean>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleClick()
        initView()
        handleObserver()

        viewModel.getUnreadMSG()

        LocationEx.checkBackgroundLocationPermission(activity)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            checkPermissionNotification(activity, Manifest.permission.POST_NOTIFICATIONS, {}) {
                debugLog(getLogTag(), "notifications denied")
            }
        }
        // After a login through the login screen no resume follows; the view model starts it once.
        lifecycleScope.launch { viewModel.locationInit(activity) }
    }

    override fun onResume() {
        super.onResume()
        liveOnResume.value = true
    }


    fun handleObserver() {

        LocationEx.liveShareExactLocation.observe(viewLifecycleOwner) {
            // Only a location that arrives after shareLocation set this flag is posted. It is
            // cleared before posting so later location updates don't post again.
            if (LocationEx.askedForLocation) {
                LocationEx.askedForLocation = false
                // The first callback moves to status 4 (error panel with re-share button), the
                // second to status 3 (shared panel).
                viewModel.postCoords(it, {
                    LocationEx.statusLocationRequest.value = 4
                }, {
                    LocationEx.statusLocationRequest.value = 3
                })
            }
        }

        // Status codes: 0 no request, 1 prompt to share, 2 sharing, 3 shared, 4 error with
        // re-share, 5 re-sharing. Any other value, such as -1, matches no branch and leaves the
        // panels as they are.
        LocationEx.statusLocationRequest.observe(viewLifecycleOwner) {
            // With no pending request, every status falls through to the no-request view, so the
            // panel never shows without a representative.
            val regionalRepresentative = ListenLocationRequest.liveLocationRequest.value
            if (regionalRepresentative != null) {
                when (it) {
                    0 -> with(binding) {
                        viewNoRequestShareLocation.visibility = View.VISIBLE

                        //region Clear
                        holderLocationReSharing.visibility = View.GONE
                        holderLocationShare.visibility = View.GONE
                        holderLocationSharing.visibility = View.GONE
                        holderLocationShared.visibility = View.GONE
                        holderLocationSharingError.visibility = View.GONE
                        //endregion
                    }

                    1 -> with(binding) {
                        holderLocationShare.visibility = View.VISIBLE

                        //region Clear
                        holderLocationReSharing.visibility = View.GONE
                        holderLocationSharing.visibility = View.GONE
                        holderLocationShared.visibility = View.GONE
                        holderLocationSharingError.visibility = View.GONE
                        viewNoRequestShareLocation.visibility = View.GONE
                        //endregion

                        tvRegionalRepresentativeFIO.text =
                            regionalRepresentative.first.fio()

                        // The click listener is rebound on every status 1, so it shares for the
                        // representative in the current request.
                        btnShareLocation.setOnClickListener {
                            shareLocation(regionalRepresentative)
                        }
                    }

                    2 -> with(binding) {
                        holderLocationSharing.visibility = View.VISIBLE

                        //region Clear
                        holderLocationShare.visibility = View.GONE
                        holderLocationShared.visibility = View.GONE
                        holderLocationReSharing.visibility = View.GONE
                        holderLocationSharingError.visibility = View.GONE
                        viewNoRequestShareLocation.visibility = View.GONE
                        //endregion

                        LocationEx.statusLocationRequest.value = -1
                    }

                    3 -> with(binding) {
                        holderLocationShared.visibility = View.VISIBLE

                        //region Clear
                        holderLocationShare.visibility = View.GONE
                        holderLocationSharing.visibility = View.GONE
                        holderLocationReSharing.visibility = View.GONE
                        holderLocationSharingError.visibility = View.GONE
                        viewNoRequestShareLocation.visibility = View.GONE
                        //endregion

                    }

                    4 -> with(binding) {
                        holderLocationSharingError.visibility = View.VISIBLE

                        //region Clear
                        holderLocationShare.visibility = View.GONE
                        holderLocationSharing.visibility = View.GONE
                        holderLocationShared.visibility = View.GONE
                        holderLocationReSharing.visibility = View.GONE
                        viewNoRequestShareLocation.visibility = View.GONE
                        //endregion

                        btnReShareLocation.setOnClickListener {
                            shareLocation(regionalRepresentative, true)
                        }
                    }

                    5 -> with(binding) {
                        holderLocationReSharing.visibility = View.VISIBLE

                        //region Clear
                        holderLocationSharing.visibility = View.GONE
                        holderLocationShare.visibility = View.GONE
                        holderLocationShared.visibility = View.GONE
                        holderLocationSharingError.visibility = View.GONE
                        viewNoRequestShareLocation.visibility = View.GONE
                        //endregion

                        LocationEx.statusLocationRequest.value = -1
                    }
                }
            } else with(binding) {
                viewNoRequestShareLocation.visibility = View.VISIBLE

                //region Clear
                holderLocationReSharing.visibility = View.GONE
                holderLocationShare.visibility = View.GONE
                holderLocationSharing.visibility = View.GONE
                holderLocationShared.visibility = View.GONE
                holderLocationSharingError.visibility = View.GONE
                //endregion
            }
        }

        ListenLocationRequest.liveLocationRequest.observe(viewLifecycleOwner) {
            // Only requests flagged by their second component open the share prompt. Other values
            // leave the status untouched.
            if (it.second) {
                LocationEx.statusLocationRequest.value = 1
                ListenLocationRequest.handleLocationRequest(it)
            }
        }

        ListenLocationRequest.liveUpdateBadges.observe(viewLifecycleOwner) {
            if (it == true) {
                viewModel.refreshUnread()
                // LiveData replays its last value to new observers, so the flag is reset to false
                // to refresh only once per signal.
                ListenLocationRequest.liveUpdateBadges.value = false
            }
        }

        // A role change rebuilds the menu. The badge observers below pass the current role plus
        // one count, with a null count shown as 0.
        viewModel.liveRole.observe(viewLifecycleOwner) { adapter?.refreshList(it) }

        viewModel.liveUnreadMSGCount.observe(viewLifecycleOwner) {
            adapter?.refreshList(
                viewModel.liveRole.value,
                Pair(R.string.messages, (it?.count ?: 0))
            )
        }

        viewModel.liveUnreadDocs.observe(viewLifecycleOwner) {
            adapter?.refreshList(
                viewModel.liveRole.value,
                Pair(R.string.documents, (it?.count ?: 0))
            )
        }

        viewModel.liveEducationBadge.observe(viewLifecycleOwner) {
            adapter?.refreshList(
                viewModel.liveRole.value,
                Pair(R.string.education, (it?.count ?: 0))
            )
        }

        viewModel.liveUnreadTasks.observe(viewLifecycleOwner) {
            adapter?.refreshList(
                viewModel.liveRole.value,
                Pair(R.string.tasks, (it?.count ?: 0))
            )
        }

        viewModel.liveUserFIO.observe(viewLifecycleOwner) {
            binding.tvFIO.text = it
        }

        // onResume raises this flag, and the observer runs only while the view is started. It is
        // reset so that a recreated view doesn't repeat the GPS check and refresh.
        liveOnResume.observe(viewLifecycleOwner) {
            if (it == true) {
                LocationEx.checkGPS(activity)
                viewModel.refreshUnread()
                liveOnResume.value = false
            }
        }

        collectFlowWhenStarted(viewModel.hasErrorEvents) { hasErrors ->
            binding.holderUploadingError.visibility = if(hasErrors) View.VISIBLE else View.GONE
            // Rebinds the same listener on each emission; setting it again has no side effect.
            binding.btnShowSettings.setOnClickListener {
                viewModel.openSettingsScreen()
            }
        }
    }

    fun shareLocation(
        regionalRepresentative: Pair<RegionalRepresentative, Boolean>,
        reSharing: Boolean = false
    ) {
        // Runs in the fragment's lifecycleScope, not the view's, so location setup can outlive the
        // view.
        lifecycleScope.launch {
            viewModel.locationInit(activity, true)
        }
        // The status switches the UI to the sharing panel at once, before any location arrives.
        LocationEx.statusLocationRequest.value = if (reSharing) 5 else 2
        LocationEx.askedForLocation = true
    }

    private fun handleClick() {
        binding.btnExit.setOnClickListener {
            // Logging out is blocked while events are unsent. The dialog only informs the user and
            // doesn't log out.
            if (viewModel.unsentEvents.value.isEmpty()) {
                viewModel.logOut()
            } else {
                AlertDialog.Builder(requireContext())
                    .setTitle(getString(R.string.alert_message_logout_with_unsent_events))
                    .setPositiveButton(
                        getString(R.string.good)
                    ) { dialog, _ -> dialog.dismiss() }
                    .create().show()
            }
        }

        binding.btnCloseShareLocation.setOnClickListener {
            // Status 0 hides the share panel and shows the no-request view.
            LocationEx.statusLocationRequest.value = 0
        }
    }

    override fun onDestroyView() {
        // Cleared before super so binding is still accessible. Detaching the adapter drops the
        // list's hold on the old views.
        adapter = null
        binding.listMenu.adapter = null
        super.onDestroyView()
    }

    private fun initView() {
        hideKeyboard()

        binding.imgLogo.load(R.drawable.img_logo)
        binding.imageView.load(R.drawable.img_gradient_purple_horizontal)

        // Menu items are keyed by their string resource id, and the same ids are used for badge
        // counts.
        adapter = MenuAdapter(onClick = {
            when (it) {
                R.string.act -> viewModel.openActListScreen()
                R.string.alert -> {

                    // Permissions are requested one after another, each inside the previous grant
                    // callback. The screen opens only when all are granted.
                    activity?.checkPermissionAudio(Manifest.permission.CAMERA) {
                        activity?.checkPermissionAudio(Manifest.permission.RECORD_AUDIO) {
                            // API 28 is Android 9. From API 29 on, the storage write permission is
                            // not requested before opening the screen.
                            if (Build.VERSION.SDK_INT <= 28) {
                                activity?.checkPermissionAudio(Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                                    viewModel.openAlertScreen()
                                }
                            } else {
                                viewModel.openAlertScreen()
                            }
                        }

                    }

                }
                R.string.camera -> {
                    activity?.checkPermissionAudio(Manifest.permission.CAMERA) {
                        activity?.checkPermissionAudio(Manifest.permission.RECORD_AUDIO) {
                            if (Build.VERSION.SDK_INT <= 28) {
                                activity?.checkPermissionAudio(Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                                    viewModel.openCameraScreen()
                                }
                            } else {
                                viewModel.openCameraScreen()
                            }
                        }
                    }

                }
                R.string.communication -> viewModel.openCommunicationScreen()
                R.string.doneseniya -> viewModel.openDonesScreen()
                R.string.messages -> viewModel.openMessagesScreen()
                R.string.documents -> viewModel.openDocsScreen()
                R.string.tasks -> viewModel.openTasksScreen()
                R.string.report -> viewModel.openReportScreen()
                R.string.geolocation -> {
                    if (Build.VERSION.SDK_INT <= 28) {
                        activity?.checkPermissionAudio(Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                            viewModel.openGeoScreen()
                        }
                    } else {
                        viewModel.openGeoScreen()
                    }
                }
                R.string.education -> viewModel.openEducationScreen()
                R.string.help -> viewModel.openHelpScreen()
                R.string.radar -> viewModel.openRadar()
            }
        })

        binding.listMenu.adapter = adapter
        // The role may not be loaded yet. The liveRole observer refreshes the list again when it
        // arrives.
        adapter?.refreshList(viewModel.liveRole.value)

        binding.btnSettings.setOnClickListener {
            viewModel.openSettingsScreen()
        }

    }
}
