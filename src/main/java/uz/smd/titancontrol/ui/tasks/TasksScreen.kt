/*
 * Lists tasks from MainViewModel in a TasksAdapter. The adapter must exist before the observer is
 * attached, and the observer before viewModel.tasks() triggers loading. Tapping a row stores that
 * task in viewModel.task and opens the detail screen, which reads the same property. Each new list
 * is diffed in, then the list scrolls to the top.
 */
package uz.smd.titancontrol.ui.tasks

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import com.yandex.metrica.YandexMetrica
import dagger.hilt.android.AndroidEntryPoint
import uz.smd.titancontrol.R
import uz.smd.titancontrol.databinding.ScreenTasksBinding
import uz.smd.titancontrol.ui.MainViewModel
import uz.smd.titancontrol.utils.errorLog
import uz.smd.titancontrol.utils.getLogTag
import uz.smd.titancontrol.utils.load

@AndroidEntryPoint(uz.smd.titancontrol.base.BaseFragment::class)
class TasksScreen : Hilt_TasksScreen<ScreenTasksBinding, MainViewModel>() {

    /**
     * The adapter lives only between initView and onDestroyView, so calls on it go through ?. and
     * do nothing outside that span.
     */
    var adapter: TasksAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleClick()
        initView()
        handleLivedata()
        viewModel.tasks()
        // An analytics event is reported each time the view is created.
        YandexMetrica.reportEvent("Задачи")
    }

    private fun handleClick() {
        binding.btnBack.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    private fun handleLivedata() {
        viewModel.liveTasks.observe(viewLifecycleOwner) {
            it?.let {
                // The empty label changes only while this counter is below 2. At 2 or more it
                // keeps its earlier visibility, but the list is still submitted.
                if (viewModel.isLoading.value.get() < 2) {
                    binding.tvEmpty.isGone = it.isNotEmpty()
                }
                // The callback runs after the diff is committed, so the scroll targets the new
                // first row. Any exception is logged rather than thrown.
                adapter?.submitList(it) {
                    try {
                        binding.listTask.smoothScrollToPosition(0)
                    } catch (e: Exception) {
                        errorLog(this.getLogTag(), e)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Both references are dropped, so the RecyclerView and the adapter's lambdas, which
        // capture this fragment, do not outlive the view.
        adapter = null
        binding.listTask.adapter = null
        super.onDestroyView()
    }

    private fun initView() {
        binding.imageView.load(R.drawable.img_gradient_purple_horizontal)
        adapter = TasksAdapter({
            // The task is stored before navigating, so the detail screen finds it already set. The
            // second, empty lambda makes onViewed a no-op.
            viewModel.task.value = it
            viewModel.openTaskScreen()
        }, {})
        binding.listTask.adapter = adapter
    }


}
