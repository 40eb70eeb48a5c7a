/*
 * Lists SimpleRvItem rows in a RecyclerView, one RvItemBinding each. ListAdapter compares each
 * submitted list with the previous one through DiffCallback, binding reads the row from
 * currentList, and tapping a row passes its item to the constructor's onClick.
 */
package uz.smd.titancontrol.ui.dones.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import uz.smd.titancontrol.databinding.RvItemBinding
import uz.smd.titancontrol.ui.dones.model.SimpleRvItem

class IncidentsAdapter(val onClick: (SimpleRvItem) -> Unit) :
    ListAdapter<SimpleRvItem, IncidentsAdapter.ItemViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): ItemViewHolder {
        val binding = RvItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, pos: Int) = holder.bind(currentList[pos])

    override fun getItemCount() = currentList.size

    inner class ItemViewHolder(private val itemBinding: RvItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(item: SimpleRvItem) {
            // Blank text falls back to the string resource textId; otherwise only the first letter
            // is title-cased, so "fire alarm" shows as "Fire alarm".
            itemBinding.tvItem.text = if (item.text.isBlank()) itemBinding.root.context.getString(item.textId)
            else item.text.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }
            itemBinding.root.setOnClickListener { onClick(item) }
        }
    }

    private class DiffCallback : DiffUtil.ItemCallback<SimpleRvItem>() {
        /**
         * Rows match by id alone; equals then decides whether a matched row needs rebinding.
         */
        override fun areItemsTheSame(oldItem: SimpleRvItem, newItem: SimpleRvItem) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: SimpleRvItem, newItem: SimpleRvItem) = oldItem == newItem
    }
}
