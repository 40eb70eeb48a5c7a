/*
 * Shows contractors as a list of single-line text rows and passes the tapped row's contractor to
 * the onClick callback given by the caller. Each row is inflated from ItemNumberBinding and bound
 * to the item at its position in the current list. DiffCallback lets the list update only the
 * changed rows: it matches rows by id, then checks whether their contents changed.
 */
package uz.smd.titancontrol.ui.report

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import uz.smd.titancontrol.data.model.ContractorData
import uz.smd.titancontrol.databinding.ItemNumberBinding

class ContractorsAdapter(
    val onClick: (ContractorData?) -> Unit
) : ListAdapter<ContractorData, ContractorsAdapter.ItemViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): ItemViewHolder {
        val binding = ItemNumberBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        )
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, pos: Int) {
        // getOrNull gives null for a position outside the list; bind then shows empty text and a
        // tap sends null to onClick.
        holder.bind(currentList.getOrNull(pos))
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    inner class ItemViewHolder(private val itemBinding: ItemNumberBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(item: ContractorData?) = with(itemBinding) {
            // Alignment is set again on every bind, so a reused holder starts out aligned the same
            // way as a new one.
            tvText.gravity = Gravity.START
            tvText.text = item?.name ?: ""
            root.setOnClickListener {
                onClick(item)
            }
        }
    }

    private class DiffCallback : DiffUtil.ItemCallback<ContractorData>() {
        override fun areItemsTheSame(oldItem: ContractorData, newItem: ContractorData): Boolean {
            // Two items with the same id count as the same row, so a changed contractor is updated
            // in place rather than removed and inserted.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: ContractorData,
            newItem: ContractorData
        ): Boolean {
            // Uses ContractorData's equals, so any difference that equals detects rebinds the row.
            return oldItem == newItem
        }
    }
}
