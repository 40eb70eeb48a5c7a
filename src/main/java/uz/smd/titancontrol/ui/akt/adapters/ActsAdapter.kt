/*
 * Lists SimpleRvModel entries as tappable text rows and hands the tapped model back to the
 * caller's onClick. DiffUtil matches rows by id and redraws a row only when the whole model
 * differs. Each bind sets both the label and a new click listener for that row's item.
 */
package uz.smd.titancontrol.ui.akt.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import uz.smd.titancontrol.databinding.RvItemBinding
import uz.smd.titancontrol.ui.akt.models.SimpleRvModel

class ActsAdapter(
    val onClick: (SimpleRvModel) -> Unit
) : ListAdapter<SimpleRvModel, ActsAdapter.ItemViewHolder>(DiffCallback()) {

    private class DiffCallback : DiffUtil.ItemCallback<SimpleRvModel>() {

        override fun areItemsTheSame(oldItem: SimpleRvModel, newItem: SimpleRvModel): Boolean {
            return oldItem.id == newItem.id
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: SimpleRvModel, newItem: SimpleRvModel): Boolean {
            return oldItem == newItem
        }
    }

    inner class ItemViewHolder(private val itemBinding: RvItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(item: SimpleRvModel) {
            // The first character is title-cased, so "control" becomes "Control". When the result
            // is blank, such as the empty text ActListFragment passes, the label falls back to the
            // string resource textId.
            itemBinding.tvItem.text = item.text.replaceFirstChar {
                if (it.isLowerCase()) {
                    it.titlecase(Locale.ROOT)
                } else it.toString()
            }.ifBlank {
                itemBinding.root.context.getString(item.textId)
            }

            // The listener captures this bind's item, so a recycled holder reports whatever item
            // it was last bound to.
            itemBinding.root.setOnClickListener { onClick(item) }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): ItemViewHolder {
        val rvItemBinding =
            RvItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)

        return ItemViewHolder(rvItemBinding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, pos: Int) {
        holder.bind(currentList[pos])
    }

    override fun getItemCount(): Int = currentList.size

}
