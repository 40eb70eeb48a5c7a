/*
 * Ties a fixed icon, tint colour and category label to each event category, and writes them into
 * the views of an event row.
 */
package uz.smd.titancontrol.ui.settings.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import uz.smd.titancontrol.R
import uz.smd.titancontrol.databinding.ItemEventBinding
import uz.smd.titancontrol.utils.getColour

sealed class EventUiModel(
    @DrawableRes val icon: Int,
    @ColorRes val backgroundColor: Int,
    @StringRes val categoryName: Int
) {
    /**
     * Each category is a singleton object, so comparing QueueEvent types compares identities.
     */
    object ReportUi : EventUiModel(
        R.drawable.img_report,
        R.color.blue_200,
        R.string.report
    )

    object MessageUi : EventUiModel(
        R.drawable.img_message,
        R.color.yellow,
        R.string.messages
    )

    object AlertUi : EventUiModel(
        R.drawable.img_alert,
        R.color.red_500,
        R.string.alert
    )

    object DonesUi : EventUiModel(
        R.drawable.img_dones,
        R.color.orange,
        R.string.doneseniya
    )

    object ActUi : EventUiModel(
        R.drawable.img_akt,
        R.color.blue,
        R.string.act
    )

    object CameraUi : EventUiModel(
        R.drawable.img_camera,
        R.color.blue_800,
        R.string.tv_doklad
    )

    fun apply(binding: ItemEventBinding) {
        /**
         * A drawable loaded from a resource can share state with other views using it; mutate
         * gives this view its own copy, so tinting one row does not recolour the others.
         */
        binding.ivIcon.background.mutate().setTint(
            binding.root.context.getColour(this.backgroundColor)
        )
        binding.ivIcon.setImageResource(this.icon)
        binding.tvCategory.setText(this.categoryName)
    }
}
