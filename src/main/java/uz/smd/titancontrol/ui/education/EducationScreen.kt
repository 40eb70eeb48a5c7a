/*
 * Sets up the Education hub's pager and tab headers on the reused Dones layout, then asks
 * MainViewModel to load the courses, the orientations and the knowledge base on every view
 * creation. The pager builds four pages by position: two EducationListPage instances, one per list
 * kind, and the two knowledge-base screens. Each list page observes either liveOrientations or
 * liveEducations, depending on its argument, and forwards taps to onClickEducationScreen. The tab
 * title colors are set once when the mediator attaches and are then kept in sync by the selection
 * listener.
 */
package uz.smd.titancontrol.ui.education

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import uz.smd.titancontrol.R
import uz.smd.titancontrol.base.BaseFragment
import uz.smd.titancontrol.databinding.LayoutTabBigBinding
import uz.smd.titancontrol.databinding.ScreenBaseKnowledgeBinding
import uz.smd.titancontrol.databinding.ScreenDonesBinding
import uz.smd.titancontrol.ui.MainViewModel
import uz.smd.titancontrol.utils.load
import uz.smd.titancontrol.utils.textColor

/**
 * Hub of the Education section: tabs for the courses, the orientations and the two knowledge
 * bases. It reuses the Dones screen's header, tabs and pager; the Dones-only parts stay hidden.
 * Tapping a course or orientation opens its files.
 */
@AndroidEntryPoint(BaseFragment::class)
class EducationScreen : Hilt_EducationScreen<ScreenDonesBinding, MainViewModel>() {

    /**
     * The order must match the pager factory's positions, and the size sets the page count, so
     * adding a tab needs both a title here and a branch in the factory.
     */
    private val titles = listOf("Обучение", "Ориентировки", "НПА", "Указания")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        handleClick()
        // Loaded on every visit, so a course marked as read shows its check on return.
        viewModel.educations()
        viewModel.orientations()
        viewModel.knowledgeBase()
    }

    private fun initView() = with(binding) {
        imageView.load(R.drawable.img_gradient_purple_horizontal)
        tvTitle.text = getString(R.string.education)
        rgDones.visibility = View.GONE
        ctLtOperativeInforming.visibility = View.GONE
        listOf(etComment, btnLoadLogs, holderPickFile, holderAttachedFiles, holderBottom).forEach { it.visibility = View.GONE }
        linLtOperativeReport.visibility = View.VISIBLE

        // Positions 0 and 1 differ only in the orientation flag; any position from 3 up falls
        // through to the indication screen.
        vpOperativeReport.adapter =
            ViewPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, titles.size) { position ->
                when (position) {
                    0 -> EducationListPage.newInstance(false)
                    1 -> EducationListPage.newInstance(true)
                    2 -> BaseKnowledgeNPAScreen()
                    else -> BaseKnowledgeIndicationScreen()
                }
            }
        tlOperativeReport.tabMode = TabLayout.MODE_SCROLLABLE
        // Runs for each tab when attach is called, and colors it by the page current at that
        // moment. For example, with currentItem 0, tab 0 gets white and tabs 1 to 3 get pink;
        // later changes come only from the listener below.
        TabLayoutMediator(tlOperativeReport, vpOperativeReport) { tab, index ->
            val tabBinding = LayoutTabBigBinding.inflate(layoutInflater)
            tab.customView = tabBinding.root
            tabBinding.tvTabTitle.text = titles[index]
            tabBinding.tvTabTitle.textColor(
                if (index == vpOperativeReport.currentItem) R.color.white else R.color.color_pink
            )
        }.attach()
        // Reselecting a tab applies white again, so the selected tab always ends up white and the
        // others pink.
        tlOperativeReport.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) = tab.titleColor(R.color.white)

            override fun onTabUnselected(tab: TabLayout.Tab?) = tab.titleColor(R.color.color_pink)

            override fun onTabReselected(tab: TabLayout.Tab?) = tab.titleColor(R.color.white)
        })
    }

    /**
     * Does nothing for a null tab or a tab without a custom view, and looks the title up in the
     * view inflated by the mediator.
     */
    private fun TabLayout.Tab?.titleColor(color: Int) {
        this?.customView?.findViewById<TextView>(R.id.tv_tab_title)?.textColor(color)
    }

    private fun handleClick() {
        binding.btnBack.setOnClickListener {
            viewModel.navigateBack()
        }
    }

    /**
     * One tab's list: the courses, or with orientation = true the orientations.
     */
    class EducationListPage :
        BaseFragment<ScreenBaseKnowledgeBinding, MainViewModel>(ScreenBaseKnowledgeBinding::inflate) {

        companion object {
            private const val ORIENTATION = "orientation"

            /**
             * The flag lives in the arguments bundle; when it is absent, the check below reads as
             * false and the page shows the courses.
             */
            fun newInstance(orientation: Boolean) = EducationListPage().apply {
                arguments = bundleOf(ORIENTATION to orientation)
            }
        }

        /**
         * Nullable so onDestroyView can drop it, and the observer's safe call then skips a list
         * that arrives after that.
         */
        private var educationsAdapter: EducationsAdapter? = null

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            educationsAdapter = EducationsAdapter {
                viewModel.onClickEducationScreen(it)
            }
            binding.rvBaseKnowledge.adapter = educationsAdapter

            val list =
                if (arguments?.getBoolean(ORIENTATION) == true) viewModel.liveOrientations else viewModel.liveEducations
            list.observe(viewLifecycleOwner) {
                // A null list is treated like an empty one and shows the empty label.
                binding.tvEmpty.visibility = if (!it.isNullOrEmpty()) View.GONE else View.VISIBLE
                educationsAdapter?.submitList(it)
            }
        }

        /**
         * Detaches the adapter from the RecyclerView and from the field, so neither outlives the
         * view.
         */
        override fun onDestroyView() {
            educationsAdapter = null
            binding.rvBaseKnowledge.adapter = null
            super.onDestroyView()
        }
    }
}
