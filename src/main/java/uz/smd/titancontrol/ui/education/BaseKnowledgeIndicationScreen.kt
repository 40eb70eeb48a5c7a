/*
 * Lists indication knowledge-base entries held by the shared MainViewModel. Objects are requested
 * once in onCreate. Each time the view is created, the adapter is built and then the view model's
 * LiveData is observed against the view lifecycle. Tapping an entry hands it to
 * onClickBaseKnowledgeItemScreen with false, where the NPA screen passes true.
 */
package uz.smd.titancontrol.ui.education

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.AndroidEntryPoint
import uz.smd.titancontrol.data.model.ObjectData
import uz.smd.titancontrol.databinding.ScreenBaseKnowledgeBinding
import uz.smd.titancontrol.ui.MainViewModel

@AndroidEntryPoint(uz.smd.titancontrol.base.BaseFragment::class)
class BaseKnowledgeIndicationScreen :
    Hilt_BaseKnowledgeIndicationScreen<ScreenBaseKnowledgeBinding, MainViewModel>(ScreenBaseKnowledgeBinding::inflate) {
    var educationsAdapter: EducationsAdapter? = null
    private val selectedObject: MutableLiveData<ObjectData?> = MutableLiveData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.objects()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleClick()
        initView()
        // Runs after initView so the adapter exists when an already-set LiveData value is
        // delivered on observe; otherwise submitList would be skipped.
        handleLiveData()
    }


    private fun initView() {
        educationsAdapter = EducationsAdapter {
            viewModel.onClickBaseKnowledgeItemScreen(it,false)
        }
        binding.rvBaseKnowledge.adapter = educationsAdapter
    }

    private fun handleLiveData() {
        viewModel.liveKnowledgeBaseIndication.observe(viewLifecycleOwner) {
            // A null or empty list shows tvEmpty; any entry hides it.
            binding.tvEmpty.visibility = if (!it.isNullOrEmpty()) View.GONE else View.VISIBLE
            educationsAdapter?.submitList(it)
        }
        viewModel.liveObjects.observe(viewLifecycleOwner) {
            if (it != null) {
                selectedObject.value = it.firstOrNull()
            }
        }
    }

    private fun handleClick() {

    }

}
