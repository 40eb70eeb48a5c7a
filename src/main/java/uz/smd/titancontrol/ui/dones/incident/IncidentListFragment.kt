/*
 * Shows the fixed list of incident types; a tap first stores the chosen type id in MainViewModel,
 * then asks it to open the incident screen.
 */
package uz.smd.titancontrol.ui.dones.incident

import android.os.Bundle
import android.view.View
import uz.smd.titancontrol.base.BaseFragment
import uz.smd.titancontrol.databinding.FragmentIncidentBinding
import uz.smd.titancontrol.ui.MainViewModel
import uz.smd.titancontrol.ui.dones.adapter.IncidentsAdapter

class IncidentListFragment : BaseFragment<FragmentIncidentBinding, MainViewModel>() {
    private val adapter: IncidentsAdapter by lazy {
        IncidentsAdapter { item ->
            viewModel.setIncidentType(item.id)
            viewModel.openIncidentScreen()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeView()
    }

    override fun onResume() {
        val root = binding.root
        // forceLayout marks the root so the next pass remeasures it even when its size is
        // unchanged; requestLayout schedules that pass.
        root.forceLayout()
        root.requestLayout()
        super.onResume()
    }

    private fun initializeView() {
        binding.rvIncidentTypes.adapter = adapter
        adapter.submitList(IncidentUtilities.getListOfIncidentTypes())
    }
}
