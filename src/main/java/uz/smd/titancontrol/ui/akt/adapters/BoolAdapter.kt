/*
 * Shows a list of strings as rows and reports a tap with the row's adapter position and its text.
 * Strings are compared by value for both identity and content, so two equal strings count as the
 * same row.
 */
package uz.smd.titancontrol.ui.akt.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uz.smd.titancontrol.databinding.ItemNumberBinding

class BoolAdapter(val onClick: (Int, String) -> Unit) :
    ListAdapter<String, BoolAdapter.ItemViewHolder>(DiffCallback()) {

    private class DiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean =
            oldItem == newItem
    }

    inner class ItemViewHolder(private val itemBinding: ItemNumberBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(item: String?) {
            itemBinding.tvText.text = item ?: ""
            // Position is read when the tap happens, not at bind time, so it follows later moves.
            // It is RecyclerView.NO_POSITION (-1) if the holder is no longer bound.
            itemBinding.root.setOnClickListener { onClick(adapterPosition, item ?: "") }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): ItemViewHolder {
        val itemBinding = ItemNumberBinding.inflate(LayoutInflater.from(viewGroup.context),
            viewGroup, false)
        return ItemViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, pos: Int) {
        holder.bind(currentList.getOrNull(pos))
    }

    override fun getItemCount(): Int = currentList.size
}

/**
 * Returns true only when the receiver is 0, so 1 or any other value gives false.
 */
fun Int.toBool() = this == 0
