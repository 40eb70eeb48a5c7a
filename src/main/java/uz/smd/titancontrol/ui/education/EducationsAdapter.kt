/*
 * Shows a list of EducationData rows in a RecyclerView and reports a tap on any row through the
 * onClick lambda passed in at construction. Items arrive through ListAdapter, whose DiffCallback
 * decides which rows changed. bind then sets each row's icon, card elevation and title from its
 * item.
 */
package uz.smd.titancontrol.ui.education

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import uz.smd.titancontrol.R
import uz.smd.titancontrol.data.model.EducationData
import uz.smd.titancontrol.databinding.RvItemBinding
import uz.smd.titancontrol.utils.dpToPxF

class EducationsAdapter(val onClick: (EducationData) -> Unit) :
    ListAdapter<EducationData, EducationsAdapter.ItemViewHolder>(
        DiffCallback()
    ) {


    private class DiffCallback : DiffUtil.ItemCallback<EducationData>() {
        /**
         * Rows count as the same item when their ids match, so a changed name or status is drawn
         * as an update rather than as a remove and an insert.
         */
        override fun areItemsTheSame(oldItem: EducationData, newItem: EducationData): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: EducationData, newItem: EducationData): Boolean {
            return oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, pos: Int) {
        holder.bind(getItem(pos))
    }

    inner class ItemViewHolder(private val binding: RvItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: EducationData) {

            // Both branches set the icon and the elevation because holders are reused. A null flag
            // is handled like false, which gives the arrow icon at 1dp.
            if (item.is_current_user_informed == true) {
                binding.imgItem.setImageResource(R.drawable.ic_green_success)
                binding.docHolder.cardElevation = binding.root.dpToPxF(4f)

            } else {
                binding.imgItem.setImageResource(R.drawable.ic_arrow_blue)
                binding.docHolder.cardElevation = binding.root.dpToPxF(1f)
            }

            // Only the first character is title-cased, and Locale.ROOT keeps the result the same
            // whatever the device language. For example, "fire drill" becomes "Fire drill", and a
            // null name shows as empty text.
            binding.tvItem.text = item.name?.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(
                    Locale.ROOT
                ) else it.toString()
            } ?: ""

            binding.root.setOnClickListener {
                onClick(item)
            }
        }
    }

    override fun getItemCount(): Int = currentList.size


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            RvItemBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
        )
    }

}
