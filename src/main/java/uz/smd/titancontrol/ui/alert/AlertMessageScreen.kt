/*
 * Fragment that collects a comment for the alarm in alarmId and passes it to the shared view
 * model. Every button leaves through the activity's back dispatcher, so the callback registered in
 * onViewCreated handles removal. When the view is destroyed, the view model is asked to restart
 * the event for the same alarmId.
 */
package uz.smd.titancontrol.ui.alert

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import dagger.hilt.android.AndroidEntryPoint
import uz.smd.titancontrol.R
import uz.smd.titancontrol.databinding.ScreenAlertMessageBinding
import uz.smd.titancontrol.ui.MainViewModel
import uz.smd.titancontrol.utils.load
import uz.smd.titancontrol.utils.showKeyBoard

@AndroidEntryPoint(uz.smd.titancontrol.base.BaseFragment::class)
class AlertMessageScreen : Hilt_AlertMessageScreen<ScreenAlertMessageBinding, MainViewModel>() {

    var callback: OnBackPressedCallback? = null
    /**
     * Stays -1 unless assigned from outside; both send and onDestroyView pass whatever value it
     * holds.
     */
    var alarmId = -1L

    fun registerBackCallback() {
        // Passing this fragment as lifecycle owner ties the callback to it, so the dispatcher only
        // consults it while the fragment is started.
        callback = requireActivity().onBackPressedDispatcher.addCallback(this) {
            activity?.supportFragmentManager?.beginTransaction()?.remove(this@AlertMessageScreen)?.commit()
            if ((activity?.supportFragmentManager?.backStackEntryCount ?: -1) >= 0) {
                activity?.supportFragmentManager?.popBackStack()
            }
            // Unregisters itself so a later back press goes to the activity's normal handling
            // rather than this fragment.
            callback?.remove()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerBackCallback()
        handleClick()
        initView()
        handleLivedata()
    }

    private fun handleClick() = with(binding) {
        btnBack.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        btnCancel.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        btnSend.setOnClickListener {
            viewModel.sendAlarmMessage(alarmId, etComment.text.toString())
            // Sends first, then exits through the back dispatcher so the same removal path as
            // Cancel runs.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    fun handleLivedata() {}

    override fun onDestroyView() {
        // Called on every exit path, including Send and Cancel, before the view is torn down.
        viewModel.restartEventByAlarmId(alarmId)
        super.onDestroyView()
    }

    private fun initView() = with(binding) {
        this@AlertMessageScreen.showKeyBoard(etComment)
        imageView.load(R.drawable.img_gradient_purple_horizontal)
    }
}
