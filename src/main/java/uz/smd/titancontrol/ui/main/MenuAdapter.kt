package uz.smd.titancontrol.ui.main

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uz.smd.titancontrol.R
import uz.smd.titancontrol.databinding.ItemMenuBinding

class MenuAdapter(
    val onClick: (menu: Int?) -> Unit
) : ListAdapter<MenuAdapter.MenuData, MenuAdapter.ItemViewHolder>(DiffCallback()) {

    private var listItem: List<MenuData> = emptyList()
    private val listMenuItems = listOf(
        MenuData(R.string.radar, R.drawable.ic_radar),
        MenuData(R.string.tasks, R.drawable.img_menu_tasks),
        MenuData(R.string.act, R.drawable.img_menu_akt),
        MenuData(R.string.doneseniya, R.drawable.img_menu_dones),
        MenuData(R.string.alert, R.drawable.img_menu_alert),
        MenuData(R.string.report, R.drawable.img_menu_report),
        MenuData(R.string.messages, R.drawable.img_menu_message),
        MenuData(R.string.documents, R.drawable.img_menu_report),
        MenuData(R.string.help, R.drawable.img_menu_help),
        MenuData(R.string.camera, R.drawable.img_menu_camera),
        MenuData(R.string.education, R.drawable.img_menu_education),
        MenuData(R.string.geolocation, R.drawable.img_menu_geo),
        MenuData(R.string.communication, R.drawable.img_menu_connection),
    )

    @SuppressLint("NotifyDataSetChanged")
    fun refreshList(
        status: String?,
    ) {
        this.setStatus(status)
        submitList(listItem)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshList(
        status: String?,
        pairCount: Pair<Int, Int>?
    ) {
        this.setStatus(status)
        val itemToChange = listItem.find { it.title == (pairCount?.first ?: "") }
        val indexOfChangedItem = if (itemToChange != null) listItem.indexOf(itemToChange) else -1
        itemToChange?.unreadCount = pairCount?.second ?: 0
        submitList(listItem)
        notifyItemChanged(indexOfChangedItem)
    }

    private fun setStatus(status: String?) {
        listItem = listMenuItems
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): ItemViewHolder {
        val itemBinding =
            ItemMenuBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ItemViewHolder(itemBinding)
    }

    override fun onBindViewHolder(
        holder: ItemViewHolder,
        pos: Int
    ) {
        val item = currentList[pos]
        holder.bind(item)
    }

    override fun getItemCount(): Int = currentList.size

    inner class ItemViewHolder(private val itemBinding: ItemMenuBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(item: MenuData) = with(itemBinding) {
            if (item.title == null) root.isVisible = false
            else {
                imgMenu.setImageResource(item.icon)
                tvTitle.text = root.context.getString(item.title)
                tvUnread.text = "${item.unreadCount}"
                tvUnread.isGone = item.unreadCount <= 0
                root.setOnClickListener { onClick(item.title) }
            }
        }
    }

    private class DiffCallback : DiffUtil.ItemCallback<MenuData>() {
        override fun areItemsTheSame(oldItem: MenuData, newItem: MenuData): Boolean =
            oldItem.title == newItem.title

        override fun areContentsTheSame(oldItem: MenuData, newItem: MenuData): Boolean =
            oldItem == newItem && oldItem.unreadCount == newItem.unreadCount
    }

    data class MenuData(
        val title: Int?,
        val icon: Int,
        var unreadCount: Int = 0,
    )
}
