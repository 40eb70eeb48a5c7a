/*
 * Shows the numbers 0 to 100 as rows and reports the tapped number through onClick. Each row's
 * label and its click value both come from the holder's adapter position, so the row at position
 * 42 shows "42" and reports 42.
 */
package uz.smd.titancontrol.ui.akt.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uz.smd.titancontrol.databinding.ItemNumberBinding

class NumbersAdapter(
    val onClick: (Int?) -> Unit
) : ListAdapter<Int, NumbersAdapter.ItemViewHolder>(DiffCallback()) {

    /**
     * The diff only runs when a list is submitted. It never changes what rows show, because
     * binding ignores the list.
     */
    private class DiffCallback : DiffUtil.ItemCallback<Int>() {

        override fun areItemsTheSame(oldItem: Int, newItem: Int): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Int, newItem: Int): Boolean {
            return oldItem == newItem
        }
    }

    inner class ItemViewHolder(private val itemBinding: ItemNumberBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bind() {
            itemBinding.tvText.text = this.adapterPosition.toString()

            // onClick takes a nullable Int, but this call always passes a plain position, which is
            // -1 if the holder has been detached.
            itemBinding.root.setOnClickListener { onClick(adapterPosition) }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): ItemViewHolder {
        val itemBinding = ItemNumberBinding.inflate(LayoutInflater.from(viewGroup.context),
            viewGroup, false)
        return ItemViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, pos: Int) {
        holder.bind()
    }

    // Fixed range of numbers 0..100, independent of the submitted list
    override fun getItemCount(): Int = 101

}
