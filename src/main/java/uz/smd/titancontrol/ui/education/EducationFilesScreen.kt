/*
 * Shows the files of the previously selected education from the shared MainViewModel. The header
 * takes that education's name, the list follows the educationFiles flow, and a tapped row goes
 * back to the view model. educationFilesById() is called last, after the view, collector and back
 * button are set up.
 */
package uz.smd.titancontrol.ui.education

import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import uz.smd.titancontrol.R
import uz.smd.titancontrol.databinding.ScreenEducationFilesBinding
import uz.smd.titancontrol.ui.MainViewModel
import uz.smd.titancontrol.utils.collectFlowWhenStarted
import uz.smd.titancontrol.utils.load

@AndroidEntryPoint(uz.smd.titancontrol.base.BaseFragment::class)
class EducationFilesScreen: Hilt_EducationFilesScreen<ScreenEducationFilesBinding, MainViewModel>() {

    /**
     * Created on first access in initView and reused afterwards; each row tap is forwarded to
     * onClickEducationFileScreen.
     */
    private val educationsAdapter by lazy {
        EducationsAdapter {
            viewModel.onClickEducationFileScreen(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        handleData()
        handleClick()
        viewModel.educationFilesById()
    }

    private fun initView() {
        (viewModel.liveSelectedEducation.value)?.let { education ->
            binding.tvEducationName.visibility = View.VISIBLE
            // A null name falls back to the generic string resource; otherwise only the first
            // character is title-cased, e.g. "safety rules" becomes "Safety rules".
            binding.tvEducationName.text = education.name?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() } ?: getString(R.string.education)
        }

        binding.rvEducations.adapter = educationsAdapter
        binding.imageView.load(R.drawable.img_gradient_purple_horizontal)
    }

    private fun handleClick() {
        binding.btnBack.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
    }

    private fun handleData() {
        collectFlowWhenStarted(viewModel.educationFiles) { files ->
            binding.tvEmpty.visibility = if (files.isEmpty()) View.VISIBLE else View.GONE
            educationsAdapter.submitList(files)
        }
    }
}
