/*
 * Shows a single task's description and lets the user send a comment or mark the task done,
 * through calls on MainViewModel. onViewCreated wires things in a fixed order: initView first
 * clears the pending comment with postTaskComment(null) and loads the header image, then the
 * buttons are wired, then the task LiveData is observed. The observer also closes the screen once
 * the task value becomes null.
 */
package uz.smd.titancontrol.ui.tasks

import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import uz.smd.titancontrol.R
import uz.smd.titancontrol.databinding.ScreenTaskBinding
import uz.smd.titancontrol.ui.MainViewModel
import uz.smd.titancontrol.utils.load

@AndroidEntryPoint(uz.smd.titancontrol.base.BaseFragment::class)
class TaskScreen : Hilt_TaskScreen<ScreenTaskBinding, MainViewModel>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        handleClick()
        handleLivedata()
    }

    private fun handleClick() {
        binding.btnBack.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        binding.btnResponse.setOnClickListener {
            // The trimmed text is posted first, and only then is the field cleared, so the text
            // that was read is the one sent.
            viewModel.postTaskComment(binding.etComment.text.toString().trim())
            binding.etComment.text?.clear()
        }
        binding.btnDone.setOnClickListener {
            // postReadTasks runs before putTaskComment. The comment field is not cleared here,
            // unlike the response button.
            viewModel.postReadTasks()
            viewModel.putTaskComment(binding.etComment.text.toString().trim())
        }
        binding.btnClose.setOnClickListener { goBack() }
    }


    private fun handleLivedata() {
        viewModel.task.observe(viewLifecycleOwner) {
            // A null task shows an empty description instead of stale text.
            binding.tvDesc.text = it?.description ?: ""
            // Task cleared: drop this screen from the parent manager
            if (it == null) {
                try {
                    // The pop happens only while this fragment is still listed in its parent
                    // manager. If parentFragmentManager throws, for example once the fragment is
                    // detached, the catch falls back to the back dispatcher.
                    if (this.parentFragmentManager.fragments.contains(this@TaskScreen)) {
                        this.parentFragmentManager.popBackStack()
                    }
                } catch (e: Exception) {
                    goBack()
                }
            }
        }
    }

    private fun initView() {
        viewModel.postTaskComment(null)
        binding.imageView.load(R.drawable.img_gradient_purple_horizontal)
    }

    private fun goBack() = activity?.onBackPressedDispatcher?.onBackPressed()

}
