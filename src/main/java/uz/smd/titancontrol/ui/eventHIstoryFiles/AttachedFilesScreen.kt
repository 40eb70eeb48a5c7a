/*
 * Shows the files attached to the selected event in a swipeable pager with dot indicators,
 * previous and next buttons, a page counter, the event's send time and its type label.
 * onViewCreated first sets up the header image, the collector and the listeners, and then creates
 * the AttachedFilesAdapter and connects it to the pager. Each selectedEvent emission hands that
 * adapter the event's files and refreshes the header texts.
 */
package uz.smd.titancontrol.ui.eventHIstoryFiles

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import uz.smd.titancontrol.R
import uz.smd.titancontrol.databinding.FragmentAttachedFilesScreenBinding
import uz.smd.titancontrol.ui.MainViewModel
import uz.smd.titancontrol.base.BaseFragment
import uz.smd.titancontrol.ui.eventHIstoryFiles.viewpager.AttachedFilesAdapter
import uz.smd.titancontrol.utils.collectFlowWhenStarted
import uz.smd.titancontrol.utils.load

@AndroidEntryPoint(BaseFragment::class)
class AttachedFilesScreen :
    Hilt_AttachedFilesScreen<FragmentAttachedFilesScreenBinding, MainViewModel>() {

    /**
     * This is a field because the next button and the selectedEvent collector both reach the files
     * through it. It stays null until onViewCreated assigns it, and the ?. calls skip any use
     * before then.
     */
    var adapter: AttachedFilesAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()

        observers()

        clickListeners()

        adapter = AttachedFilesAdapter()
        binding.vpContent.adapter = adapter

        // Tabs only act as page indicator dots, so they need no configuration
        val mediator = TabLayoutMediator(
            binding.tlDots,
            binding.vpContent
        ) { tab, pos -> }
        mediator.attach()


    }

    private fun clickListeners() {

        binding.vpContent.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Positions start at zero, so the first page reads "1 /". The total is shown
                // separately in tvCountItems.
                binding.tvCurrentItem.text = "${position + 1} /"
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })


        binding.ibPrevious.setOnClickListener {
            // The guard keeps the pager from being asked for a page before the first one.
            if (binding.vpContent.currentItem > 0) {
                binding.vpContent.currentItem = binding.vpContent.currentItem - 1
            }
        }

        binding.ibNext.setOnClickListener {
            val files = adapter?.files
            if (files != null && binding.vpContent.currentItem < files.size
            ) {
                binding.vpContent.currentItem = binding.vpContent.currentItem + 1
            }
        }

        binding.btnBack.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }


    }


    @SuppressLint("SetTextI18n")
    private fun observers() {
        collectFlowWhenStarted(viewModel.selectedEvent) {

            try {
                // The pattern expects the seconds to be followed directly by a numeric offset
                // without a colon, such as +0500. Text that does not fit throws
                // DateTimeParseException, which is caught below so the label shows "-".
                val eventSendTime =
                    OffsetDateTime.parse(
                        it.created,
                        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
                    )
                // The output keeps the local time of the parsed offset and shows, for example,
                // 14:30 as "…/14:30".
                binding.tvEventSendTime.text =
                    eventSendTime.format(DateTimeFormatter.ofPattern("dd.MM.yy/HH:mm"))
            } catch (e: DateTimeParseException) {
                binding.tvEventSendTime.text = "-"
            }


            // The whole list is replaced, so every page is rebound instead of only the changed
            // ones.
            adapter?.files = it.files
            adapter?.notifyDataSetChanged()

            binding.tvCountItems.text = it.files.size.toString()

            // Several types share a label, and any type not listed falls back to the same string
            // used for incidents and checkups.
            binding.tvEventType.text = when (it.notificationType) {

                "messages" -> getText(R.string.messages)

                "incidents" -> getText(R.string.doneseniya)

                "acts" -> getText(R.string.act)

                "alarms" -> getText(R.string.alert)

                "prompt_reports" -> getText(R.string.tv_doklad)

                "checkups" -> getText(R.string.doneseniya)

                "infos" -> getText(R.string.tv_doklad)

                "reports" -> getText(R.string.report)

                else -> getText(R.string.doneseniya)
            }


        }


    }

    private fun initView() {

        binding.imageView.load(
            R.drawable.img_gradient_purple_horizontal
        )
    }

}
