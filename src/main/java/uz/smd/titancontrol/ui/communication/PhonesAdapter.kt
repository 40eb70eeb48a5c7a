/*
 * Lists labelled phone numbers in a RecyclerView and reports which row's call button was tapped.
 * ListAdapter diffs each submitted list with DiffCallback, onCreateViewHolder inflates a row, and
 * bind fills in the name and number and wires the button to the onClick the caller passed in.
 */
package uz.smd.titancontrol.ui.communication

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uz.smd.titancontrol.data.model.PhoneNumber
import uz.smd.titancontrol.databinding.ItemCommunicationBinding

class PhonesAdapter(val onClick: (PhoneNumber) -> Unit) :
    ListAdapter<PhoneNumber, PhonesAdapter.ItemViewHolder>(
        DiffCallback()
    ) {

    private class DiffCallback : DiffUtil.ItemCallback<PhoneNumber>() {
        override fun areItemsTheSame(oldItem: PhoneNumber, newItem: PhoneNumber): Boolean {
            // Items are matched by label alone, so a new number under the same label counts as an
            // update of one row rather than a removal plus an insertion.
            return oldItem.name == newItem.name
        }

        override fun areContentsTheSame(oldItem: PhoneNumber, newItem: PhoneNumber): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): ItemViewHolder {
        val binding =
            ItemCommunicationBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, pos: Int) {
        val item = getItem(pos)
        holder.bind(item)
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    inner class ItemViewHolder(private val binding: ItemCommunicationBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PhoneNumber) {
            binding.tvName.text = item.name
            binding.tvPhoneNumber.text = item.phone

            // The listener is set again on every bind because recycled holders show other items;
            // each listener captures the item it was bound with.
            binding.btnMakeCall.setOnClickListener {
                onClick.invoke(item)
            }
        }

    }
}
