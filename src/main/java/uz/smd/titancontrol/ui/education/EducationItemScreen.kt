/*
 * Shows one education file chosen in the shared MainViewModel: the selected file's document link
 * is pushed into the view model's wbViewLink, and the Informed button reports it through
 * educationInformed(). Back goes through the activity's back dispatcher.
 */
package uz.smd.titancontrol.ui.education

import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import uz.smd.titancontrol.R
import uz.smd.titancontrol.databinding.ScreenEducationItemBinding
import uz.smd.titancontrol.ui.MainViewModel
import uz.smd.titancontrol.utils.collectFlowWhenStarted
import uz.smd.titancontrol.utils.load

@AndroidEntryPoint(uz.smd.titancontrol.base.BaseFragment::class)
class EducationItemScreen: Hilt_EducationItemScreen<ScreenEducationItemBinding, MainViewModel>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleClick()
        initView()
        handleData()
    }

    private fun initView() {
        binding.imageView.load(R.drawable.img_gradient_purple_horizontal)
    }

    private fun handleClick() {
        binding.btnBack.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        binding.btnInformed.setOnClickListener { viewModel.educationInformed() }
    }

    private fun handleData() {
        collectFlowWhenStarted(viewModel.selectedEducationFile) { file ->
            file?.let { it.document?.let { viewModel.wbViewLink.postValue(it) } }
        }
    }

}
