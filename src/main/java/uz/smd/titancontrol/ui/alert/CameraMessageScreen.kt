/*
 * Fragment reusing the alert comment layout that sends the typed text to the view model as a
 * camera report. Back, Cancel and Send all go through the activity's back dispatcher. The callback
 * registered in onViewCreated then removes the fragment, pops the back stack and unregisters
 * itself.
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
class CameraMessageScreen : Hilt_CameraMessageScreen<ScreenAlertMessageBinding, MainViewModel>() {

    var callback: OnBackPressedCallback? = null
    var alarmId = -1L

    fun registerBackCallback() {
        // Bound to this fragment's lifecycle; the dispatcher handles it ahead of callbacks added
        // earlier.
        callback = requireActivity().onBackPressedDispatcher.addCallback(this) {
            activity?.supportFragmentManager?.beginTransaction()?.remove(this@CameraMessageScreen)?.commit()
            if ((activity?.supportFragmentManager?.backStackEntryCount ?: - 1) >= 0) {
                activity?.supportFragmentManager?.popBackStack()
            }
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
        btnBack.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        btnCancel.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        btnSend.setOnClickListener {
            // Only the comment text is sent here, and no restart runs when the view is destroyed.
            viewModel.sendCameraReport(etComment.text.toString())
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }


    private fun initView() = with(binding) {
        // Puts the keyboard up on the comment field as soon as the view is ready.
        this@CameraMessageScreen.showKeyBoard(etComment)
        imageView.load(R.drawable.img_gradient_purple_horizontal)
    }

    private fun handleLivedata() {
    }
}
