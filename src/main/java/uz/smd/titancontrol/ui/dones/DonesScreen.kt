/*
 * Runs a screen with two modes, switched by a radio group: an operative-info form that sends a
 * comment with attached files, and an operative-report pager with checking and incident tabs.
 * Files picked from the gallery are stored as snapshots in the shared view model and shown as
 * removable rows. Sending builds one request from those snapshots, the comment text and the
 * selected mode, then clears the form and goes back. The order in onViewCreated matters: snapshots
 * are reset first, and the pager adapter is set before the tab mediator is attached.
 */
package uz.smd.titancontrol.ui.dones

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import uz.smd.titancontrol.R
import uz.smd.titancontrol.databinding.ItemFileAttachedBinding
import uz.smd.titancontrol.databinding.LayoutTabBigBinding
import uz.smd.titancontrol.databinding.ScreenDonesBinding
import uz.smd.titancontrol.ui.MainViewModel
import uz.smd.titancontrol.ui.dones.checking.CheckingFragment
import uz.smd.titancontrol.ui.dones.incident.IncidentListFragment
import uz.smd.titancontrol.ui.dones.model.DataRequestModel
import uz.smd.titancontrol.ui.education.ViewPagerAdapter
import uz.smd.titancontrol.utils.ToastHelper
import uz.smd.titancontrol.utils.debugLog
import uz.smd.titancontrol.utils.getLogTag
import uz.smd.titancontrol.utils.hideKeyboard
import uz.smd.titancontrol.utils.load
import uz.smd.titancontrol.utils.textColor
import uz.smd.titancontrol.utils.components.getFileName
import uz.smd.titancontrol.utils.components.openFileByUri
import uz.smd.titancontrol.utils.components.openGallery

@AndroidEntryPoint(uz.smd.titancontrol.base.BaseFragment::class)
class DonesScreen:
    Hilt_DonesScreen<ScreenDonesBinding, MainViewModel>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before any listener exists, so attachFile cannot add snapshots until this reset is
        // done.
        viewModel.resetSnapshots()
        initView()
        handleClick()
    }

    private var operativeReportAdapter: ViewPagerAdapter? = null

    private fun initView() = with(binding){
        imageView.load(R.drawable.img_gradient_purple_horizontal)
        // adapter for operative report list
        operativeReportAdapter = ViewPagerAdapter(childFragmentManager, lifecycle,2){ position ->
            if (position == 0) {
                // With a page count of 2, position 0 gets the checking list and position 1 gets
                // the incident list.
                CheckingFragment()
            } else {
                IncidentListFragment()
            }
        }
        // This must be set before handleClick, because TabLayoutMediator.attach throws if the
        // ViewPager2 has no adapter.
        vpOperativeReport.adapter = operativeReportAdapter
    }

    private fun handleClick() = with(binding){
        TabLayoutMediator(tlOperativeReport, vpOperativeReport){ tab, index ->
            val tabBinding = LayoutTabBigBinding.inflate(layoutInflater)
            tab.customView = tabBinding.root
            // Each tab registers its own listener on the shared TabLayout and reacts only to
            // events for its own index. For example, moving from tab 0 to tab 1 turns tab 0's
            // title pink through its unselected event and tab 1's title white.
            tlOperativeReport.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    if (tab?.position == index) {
                        tabBinding.tvTabTitle.textColor(R.color.white)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    if (tab?.position == index) {
                        tabBinding.tvTabTitle.textColor(R.color.color_pink)
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                    if (tab?.position == index) {
                        tabBinding.tvTabTitle.textColor(R.color.white)
                    }
                }
            })
            // Index 0 gets the checking title and any other index gets the incident title.
            tabBinding.tvTabTitle.text = getString(if (index == 0) R.string.tv_checking else R.string.tv_incident)
        }.attach()
        rgDones.setOnCheckedChangeListener { _, id ->
            ctLtOperativeInforming.visibility = if (id == rbOperativeInfo.id) View.VISIBLE else View.GONE
            linLtOperativeReport.visibility = if (id == rbOperativeDones.id) View.VISIBLE else View.GONE
        }
        btnBack.setOnClickListener {
            viewModel.navigateBack()
        }
        handleInfoClick()
    }

    private val resultLauncherGallery =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                debugLog(getLogTag(), "gallery launched: ${result.data}")
                // A multi-item pick arrives as clipData, and a single pick arrives as data.
                if (result.data?.clipData != null) {
                    for (index in 0 until (result.data?.clipData?.itemCount ?: 0)) {
                        val uri = result.data?.clipData?.getItemAt(index)?.uri
                        if (uri != null) {
                            attachFile(uri)
                        }
                    }
                } else {
                    val uri = result.data?.data
                    if (uri != null) {
                        // Persistable access is requested only in the single-file branch, so the
                        // uri can still be opened later from its attached row.
                        requireContext().contentResolver.takePersistableUriPermission(
                            uri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        )

                        attachFile(uri)
                    }
                }
            }
        }

    private fun handleInfoClick() = with(binding) {
        // This replaces the listener set in handleClick, because handleInfoClick runs after it.
        btnBack.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        btnLoadLogs.setOnClickListener {
            holderPickFile.visibility = if (holderPickFile.visibility == View.GONE) View.VISIBLE else View.GONE
        }

        btnSelectFile.setOnClickListener { openGallery(this@DonesScreen, resultLauncherGallery) }

        btnPay.setOnClickListener {
            // A blank comment blocks sending even when files are attached.
            if (etComment.text.isNullOrBlank()) {
                ToastHelper.showToast(activity, "Input Message")
            } else {
                // The file list is the current value of unionSnapshots at the moment of the click.
                viewModel.sendMessageDones(DataRequestModel(
                    listFileMessage = viewModel.unionSnapshots.value,
                    message = etComment.text.toString(),
                    isOperativeInfo = rbOperativeInfo.isChecked
                ))
                // The comment and attachment rows are cleared before leaving, so this screen's
                // views show no old input.
                etComment.text.clear()
                hideAttached()
                hideKeyboard()
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }

private fun attachFile(uri: Uri) = with(binding) {
    viewModel.addSnapshot(uri, getFileName(uri))
    val rowBinding = ItemFileAttachedBinding.inflate(layoutInflater)
    rowBinding.tvAttached.text = getFileName(uri)
    rowBinding.tvAttached.paintFlags = rowBinding.tvAttached.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    rowBinding.tvAttached.setOnClickListener {
        openFileByUri(activity, uri)
    }
    rowBinding.btnXAttached.setOnClickListener {
        viewModel.removeSnapshot(rowBinding.tvAttached.text.toString())
        // The row is hidden but stays in holderAttachedFiles until hideAttached removes all rows.
        rowBinding.root.visibility = View.GONE
    }
    holderAttachedFiles.addView(rowBinding.root)
}

private fun hideAttached() = with(binding) {
    // Only the row views are removed here, and the view model's snapshots are not changed.
    holderAttachedFiles.removeAllViews()
}
}
