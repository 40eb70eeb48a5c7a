package uz.smd.titancontrol.ui.dones.incident

import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import uz.smd.titancontrol.databinding.ItemObjectBinding

private class WeaponsAmmunitionToggle(private val binding: ItemObjectBinding):((Boolean?) -> Unit) {
    override fun invoke(isChecked: Boolean?) {
        // Only an explicit true acts. False and null leave the layout unchanged.
        if (isChecked != true) return
        with(binding.itemCartridges) {
            root.doOnPreDraw {
                // This runs once, before the next draw. For example, widths of 120 and 80 give
                // rbChills a marginStart of -200.
                val decWidth = rbCombats.measuredWidth + rbHunting.measuredWidth
                val newLayoutParams = rbChills.layoutParams as ViewGroup.MarginLayoutParams
                newLayoutParams.marginStart = decWidth * -1
                rbChills.layoutParams = newLayoutParams
            }
        }
    }
}
