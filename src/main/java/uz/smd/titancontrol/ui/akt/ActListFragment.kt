/*
 * Shows a fixed two-entry list of act types and sends a tap to one of two view-model screens.
 * Entries are built here with ids 1 and 2 and empty text, so the adapter shows each entry's string
 * resource. Id 2 opens the TS act screen and any other id opens the plain act screen.
 */
package uz.smd.titancontrol.ui.akt

import android.os.Bundle
import android.view.View
import uz.smd.titancontrol.R
import uz.smd.titancontrol.base.BaseFragment
import uz.smd.titancontrol.databinding.FragmentAktListBinding
import uz.smd.titancontrol.ui.MainViewModel
import uz.smd.titancontrol.ui.akt.adapters.ActsAdapter
import uz.smd.titancontrol.ui.akt.models.SimpleRvModel

class ActListFragment : BaseFragment<FragmentAktListBinding, MainViewModel>() {

    private val adapter by lazy {
        ActsAdapter {
            if (it.id == 2) viewModel.openAktTsScreen() else viewModel.openAktScreen()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeView()
    }

    override fun onResume() {
        binding.root.forceLayout()
        binding.root.requestLayout()
        super.onResume()
    }


    private fun initializeView() {
        binding.rvActTypes.adapter = adapter
        adapter.submitList(getListOfActTypes())

        binding.btnBack.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
    }

    private fun getListOfActTypes(): List<SimpleRvModel> {
        // Ids 1 and 2 must match the id checks in the click handler and in getActTitleById, so
        // adding a type means changing all three.
        return (1..2).map {
            SimpleRvModel(it, "", getActTitleById(it))
        }
    }

    private fun getActTitleById(id: Int): Int {
        return when (id) {
            2 -> R.string.control_act_ts
            else -> R.string.control_act
        }
    }

}
