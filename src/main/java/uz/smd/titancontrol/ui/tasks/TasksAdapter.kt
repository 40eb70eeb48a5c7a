/*
 * Renders Task rows in a RecyclerView, with DiffUtil computing updates on each submitList. A row
 * shows either a "done" status for a completed task or a start–end time range for an open one. Two
 * callbacks reach the caller: onClick fires only for tasks not completed, and onViewed fires on
 * every bind.
 */
package uz.smd.titancontrol.ui.tasks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uz.smd.titancontrol.R
import uz.smd.titancontrol.data.model.Task
import uz.smd.titancontrol.databinding.ItemTaskBinding
import uz.smd.titancontrol.utils.getDateWithServerTimeStamp
import uz.smd.titancontrol.utils.getTimeOnly

class TasksAdapter(
    val onClick: (data: Task) -> Unit,
    val onViewed: (data: Task) -> Unit
) : ListAdapter<Task, TasksAdapter.ItemViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): ItemViewHolder {
        val itemBinding =
            ItemTaskBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ItemViewHolder(itemBinding)
    }

    /**
     * The item comes from currentList, the list DiffUtil last committed.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, pos: Int) = holder.bind(getItem(pos))

    override fun getItemCount(): Int = currentList.size

    /**
     * Inner, so bind can reach the adapter's onClick and onViewed.
     */
    inner class ItemViewHolder(private val itemBinding: ItemTaskBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * Every view in the row is reset on each call, so a recycled holder carries nothing over
         * from its previous item.
         */
        fun bind(item: Task) {
            itemBinding.btnTask.setOnClickListener {
                // A null taskEmployee counts as not completed, so such rows stay clickable.
                if (item.taskEmployee?.is_completed != true) onClick(item)
            }
            itemBinding.tvTitle.text = item.description
            // Either tvStatus or tvTime is shown, never both.
            if (item.taskEmployee?.is_completed == true) {
                itemBinding.tvStatus.isVisible = true
                itemBinding.tvTime.isGone = true
                itemBinding.tvStatus.text = itemBinding.root.context.getString(R.string.tv_done)
            } else {
                itemBinding.tvStatus.isGone = true
                itemBinding.tvTime.isVisible = true

                // Each end converts on its own. A null timestamp, or a null at either conversion
                // step, gives "", so a task with no start_time still shows its end time.
                val start =
                    item.start_time?.let { it.getDateWithServerTimeStamp() }?.let { it.getTimeOnly() }
                        ?: ""
                val end = item.end_time?.let { it.getDateWithServerTimeStamp() }?.let { it.getTimeOnly() } ?: ""
                itemBinding.tvTime.text =
                    itemBinding.root.context.getString(R.string.tv_time_complete, start, end)
            }
            // This runs on every bind, including rebinds from scrolling or diff updates, so one
            // task can trigger onViewed many times.
            onViewed(item)

        }
    }


    private class DiffCallback : DiffUtil.ItemCallback<Task>() {
        /**
         * Rows are matched by id. Task's equals then decides whether a matched row is rebound.
         */
        override fun areItemsTheSame(oldItem: Task, newItem: Task): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Task, newItem: Task): Boolean = oldItem == newItem
    }
}
