/*
 * Lists ObjectData entries by name and passes the tapped entry, or null, back through onClick.
 * Rows are matched by id and rebound when the whole object differs, so an object whose name
 * changes keeps its row but is redrawn.
 */
package uz.smd.titancontrol.ui.akt.adapters

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uz.smd.titancontrol.data.model.ObjectData
import uz.smd.titancontrol.databinding.ItemNumberBinding

class ObjectsAdapter(val onClick: (ObjectData?) -> Unit) :
    ListAdapter<ObjectData, ObjectsAdapter.ItemViewHolder>(DiffCallback()) {

    private class DiffCallback : DiffUtil.ItemCallback<ObjectData>() {
        override fun areItemsTheSame(oldItem: ObjectData, newItem: ObjectData): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: ObjectData, newItem: ObjectData): Boolean =
            oldItem == newItem
    }

    inner class ItemViewHolder(private val itemBinding: ItemNumberBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(item: ObjectData?) {
            // Names are start-aligned here. The number and string lists use the same
            // ItemNumberBinding layout and keep its own gravity.
            itemBinding.tvText.gravity = Gravity.START
            itemBinding.tvText.text = item?.name ?: ""
            itemBinding.root.setOnClickListener { onClick(item) }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): ItemViewHolder {
        val itemBinding = ItemNumberBinding.inflate(LayoutInflater.from(viewGroup.context),
            viewGroup, false)
        return ItemViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, pos: Int) {
        // getOrNull turns an out-of-range position into null, which bind shows as an empty label
        // and passes on as null when tapped.
        holder.bind(currentList.getOrNull(pos))
    }

    override fun getItemCount(): Int = currentList.size
}
