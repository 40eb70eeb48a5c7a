package uz.smd.titancontrol.ui.message

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uz.smd.titancontrol.data.model.MSG
import uz.smd.titancontrol.data.model.Profile
import uz.smd.titancontrol.databinding.ItemMessageBinding
import uz.smd.titancontrol.utils.getDateWithServerTimeStamp
import uz.smd.titancontrol.utils.getStringTimeStampWithDate
import uz.smd.titancontrol.utils.toPx

/**
 * Chat list: the employee's own messages are shifted to the right, the others' to the left.
 * Messages from others are reported to readListener (by id) when shown.
 */
class MessagesAdapter(
    val onListener: (MSG) -> Unit,
    val readListener: (Long) -> Unit
) : ListAdapter<MSG, MessagesAdapter.ItemViewHolder>(DiffCallback()) {

    private var employeeId: Long? = null

    /**
     * Ids already sent to readListener, so scrolling back does not mark a message read again.
     */
    private val readIds = HashSet<Long>()

    /**
     * The profile decides which messages are the employee's own. Without one every message counts
     * as someone else's.
     */
    fun setUserProfile(profile: Profile?) {
        employeeId = profile?.employee?.id
        notifyItemRangeChanged(0, itemCount)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): ItemViewHolder {
        val itemBinding =
            ItemMessageBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ItemViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, pos: Int) = holder.bind(getItem(pos))

    override fun getItemCount(): Int = currentList.size

    inner class ItemViewHolder(private val itemBinding: ItemMessageBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * The layout's own margins; the chat offset is added on top of them on every bind.
         */
        private val baseStart: Int
        private val baseEnd: Int

        init {
            val params = itemBinding.holderMessage.layoutParams as? ViewGroup.MarginLayoutParams
            baseStart = params?.marginStart ?: 0
            baseEnd = params?.marginEnd ?: 0
        }

        fun bind(item: MSG) {
            val isOwn = employeeId != null && item.creator_employee_id == employeeId
            itemBinding.tvTitle.text = item.creators.orEmpty().joinToString { it.user.full_name }
            itemBinding.tvDetail.text = item.text.orEmpty()
            itemBinding.tvTime.text = formatTime(item.creation_time)

            val offset = itemBinding.root.context.toPx(48).toInt()
            (itemBinding.holderMessage.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.marginStart = baseStart + if (isOwn) offset else 0
                it.marginEnd = baseEnd + if (isOwn) 0 else offset
                itemBinding.holderMessage.layoutParams = it
            }

            itemBinding.btnTask.setOnClickListener { onListener(item) }
            if (!isOwn && readIds.add(item.id)) readListener(item.id)
        }
    }

    /**
     * Server time such as 2024-05-01T10:00:00+0300 is shown as "01.05.2024 10:00" in the device's
     * zone. Text that does not parse is shown as it came.
     */
    private fun formatTime(time: String?): String {
        time ?: return ""
        return time.getDateWithServerTimeStamp()?.getStringTimeStampWithDate("dd.MM.yyyy HH:mm") ?: time
    }

    private class DiffCallback : DiffUtil.ItemCallback<MSG>() {
        override fun areItemsTheSame(oldItem: MSG, newItem: MSG): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: MSG, newItem: MSG): Boolean = oldItem == newItem
    }
}
