/*
 * Lists the user's documents and opens a tapped one through WBViewActivity. onViewCreated builds
 * the adapter, starts observing liveDocs, asks the view model for documents and reports an
 * analytics event. The observer toggles the empty label and submits each list. The isFirst flag
 * makes every resume after the first one reload the list.
 */
package uz.smd.titancontrol.ui.docs

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.yandex.metrica.YandexMetrica
import dagger.hilt.android.AndroidEntryPoint
import uz.smd.titancontrol.R
import uz.smd.titancontrol.databinding.ScreenDocsBinding
import uz.smd.titancontrol.ui.MainViewModel
import uz.smd.titancontrol.utils.load
import uz.smd.titancontrol.wb.WBViewActivity

@AndroidEntryPoint(uz.smd.titancontrol.base.BaseFragment::class)
class DocsScreen : Hilt_DocsScreen<ScreenDocsBinding, MainViewModel>() {
    var adapter: DocsAdapter? = null
    var isFirst = false
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleClick()
        initView()
        handleLivedata()

        isFirst = false

        viewModel.documents()

        YandexMetrica.reportEvent("документы")
    }

    /**
     * onViewCreated sets the flag to false, so the first onResume skips the load and sets it to
     * true. Coming back from another screen, such as an opened document, resumes with true and
     * reloads, which refreshes read states.
     */
    override fun onResume() {
        super.onResume()
        // The first resume follows onViewCreated, which already loaded the documents
        if (isFirst) {
            viewModel.documents()
        }
        isFirst = true
    }

    fun handleLivedata() {
        viewModel.liveDocs.observe(viewLifecycleOwner) {
           // Null and empty lists both show the empty label. adapter is called with ?. because
           // onDestroyView clears it.
           binding.tvEmpty.isVisible = it.isNullOrEmpty()
            adapter?.submitList(it)
        }
    }

    private fun handleClick() {
        binding.btnBack.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    override fun onDestroyView() {
        // Dropping both references releases the destroyed view's list and its adapter while the
        // fragment itself lives on; onViewCreated builds new ones.
        adapter = null
        binding.listDoc.adapter = null
        super.onDestroyView()
    }

    private fun initView() {
        binding.imageView.load(R.drawable.img_gradient_purple_horizontal)
        adapter = DocsAdapter(
            onClick = {
                WBViewActivity.openDoc(activity, it)
            },
            onViewed = {}
        )
        binding.listDoc.adapter = adapter
    }
}
