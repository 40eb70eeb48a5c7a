/*
 * Shows the chat message list, driven by the shared MainViewModel. onViewCreated sets up clicks,
 * builds the adapter, observes messages, requests them and then starts the live listener, in that
 * order. The adapter is built before liveMSG is observed because updates arriving while it is null
 * are skipped. MSGListener starts once the profile has an employee id and is closed in
 * onDestroyView. The shared MSGUpdate.refreshMSG flag triggers refetches.
 */
package uz.smd.titancontrol.ui.message

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import uz.smd.titancontrol.R
import uz.smd.titancontrol.data.local.Prefs
import uz.smd.titancontrol.data.model.MSG
import uz.smd.titancontrol.databinding.ScreenMessagesBinding
import uz.smd.titancontrol.ui.MainViewModel
import uz.smd.titancontrol.utils.errorLog
import uz.smd.titancontrol.utils.getLogTag
import uz.smd.titancontrol.utils.load

@AndroidEntryPoint(uz.smd.titancontrol.base.BaseFragment::class)
class MessagesScreen : Hilt_MessagesScreen<ScreenMessagesBinding, MainViewModel>() {


    var adapter: MessagesAdapter? = null
    var msgListener: MSGListener? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        handleClick()
        initView()
        handleLivedata()
        viewModel.getMSG()
        initMSGListener()
    }

    fun handleLivedata() {
        viewModel.liveMSG.observe(viewLifecycleOwner) {
            // Once the new list is applied, scroll to the newest item at position 0; any exception
            // from the scroll is logged instead of thrown.
            adapter?.submitList(it) {
                try {
                    binding.listDoc.smoothScrollToPosition(0);
                } catch (throwable: Exception) {
                    errorLog(getLogTag(), throwable)
                }
            }
        }

    }


    private fun handleClick() {
        binding.btnBack.setOnClickListener {
            viewModel.openMainScreen()
        }
        binding.btnSend.setOnClickListener {
            viewModel.sendMessage(binding.etMsg.text.toString())
            // The field is cleared right after its text is handed to sendMessage, even if that
            // text was empty.
            binding.etMsg.setText("")
        }
    }

    override fun onDestroyView() {
        // Both adapter references are dropped so nothing outlives the destroyed view, and the
        // listener started in initMSG is closed here.
        adapter = null
        binding.listDoc.adapter = null
        msgListener?.closeListener()
        super.onDestroyView()
    }

    private fun initView() {
        binding.imageView.load(R.drawable.img_gradient_purple_horizontal)
        viewModel.getUnreadMSG()
        val adapter = MessagesAdapter(
            onListener = {

            },
            readListener = {
                viewModel.postReadMSG(it)
            }
        )
        this.adapter = adapter
        adapter.setUserProfile(Prefs.profile)
        binding.listDoc.adapter = adapter

    }

    private fun initMSGListener() {
        msgListener = MSGListener()
        // Runs in the view's lifecycleScope, so the retry is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            initMSG()
        }
        // Resetting the flag before observing stops an earlier true from causing an immediate
        // refetch. Setting it back to false after handling makes each true cause one getMSG.
        MSGUpdate.refreshMSG.value = false
        MSGUpdate.refreshMSG.observe(viewLifecycleOwner) {
            if (it == true) {
                viewModel.getMSG()
                MSGUpdate.refreshMSG.value = false
            }
        }

    }

    // Waits until the stored profile has an employee id, then starts the message listener
    private suspend fun initMSG() {
        try {
            if (activity == null) {
                return
            }
            // With no employee id yet, wait 100 ms and try again. The loop ends when the id
            // appears, the activity is gone, or the coroutine is cancelled.
            val employeeId = Prefs.profile?.employee?.id ?: run {
                delay(100)
                initMSG()
                return
            }
            msgListener?.init(requireActivity(), employeeId)
        } catch (e: Exception) {
            errorLog(getLogTag(), e)
        }

    }

}
