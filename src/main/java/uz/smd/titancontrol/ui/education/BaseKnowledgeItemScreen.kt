/*
 * Shows one knowledge-base entry and lets the user mark it as viewed. newInstance stores the isNpa
 * flag in the arguments and onCreate reads it back. The viewed button uses that flag to choose
 * between npaInformed and indicationInformed. The selected education's document link is forwarded
 * to wbViewLink.
 */
package uz.smd.titancontrol.ui.education

import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import uz.smd.titancontrol.R
import uz.smd.titancontrol.databinding.ScreenBaseKnowledgeItemBinding
import uz.smd.titancontrol.ui.MainViewModel
import uz.smd.titancontrol.utils.load

@AndroidEntryPoint(uz.smd.titancontrol.base.BaseFragment::class)
class BaseKnowledgeItemScreen :
    Hilt_BaseKnowledgeItemScreen<ScreenBaseKnowledgeItemBinding, MainViewModel>(ScreenBaseKnowledgeItemBinding::inflate) {
    private var isNpa = false
    companion object {
        private const val IS_NPA = "is_npa"
        /**
         * Arguments survive fragment recreation, so the flag travels here rather than through a
         * constructor.
         */
        fun newInstance(isNpa: Boolean): BaseKnowledgeItemScreen {
            val args = Bundle()
            args.putBoolean(IS_NPA, isNpa)
            val fragment = BaseKnowledgeItemScreen()
            fragment.arguments = args
            return fragment
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Without the key, isNpa keeps its false default and the screen acts as the indication
            // variant.
            if (it.containsKey(IS_NPA))
                isNpa = it.getBoolean(IS_NPA)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        handleClick()
        initView()
        handleLiveData()
    }


    private fun initView() {
        binding.imageView.load(R.drawable.img_gradient_purple_horizontal)
    }

    private fun handleClick() {
        binding.btnBack.setOnClickListener {
            // Routes through the dispatcher so registered back callbacks run before default back
            // handling.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        binding.btnViewed.setOnClickListener {
            if (isNpa) {
                viewModel.npaInformed()
            } else {
                viewModel.indicationInformed()
            }
        }
    }

    private fun handleLiveData() {
        viewModel.liveSelectedEducation.observe(viewLifecycleOwner) {
            // A null entry or document posts nothing; postValue hands the link over asynchronously
            // on the main thread.
            it?.document?.let { link -> viewModel.wbViewLink.postValue(link) }
        }
    }


}
