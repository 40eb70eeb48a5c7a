/*
 * Fills one history row from an event. The notification type picks the icon, category label and
 * tint, and the creation time is parsed and reformatted for display. The attachments label and row
 * click are enabled only when the event has files.
 */
package uz.smd.titancontrol.ui.eventsHistory.recyclerView

import android.content.Context
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import uz.smd.titancontrol.data.model.HistoryEvent
import uz.smd.titancontrol.databinding.EventsHistoryItemBinding
import uz.smd.titancontrol.ui.settings.model.EventUiModel
import uz.smd.titancontrol.utils.getColour

class EventsHistoryViewHolder(
    private val binding: EventsHistoryItemBinding,
    private val context: Context
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        onClick: () -> Unit,
        model: HistoryEvent
    ) {
        // "infos" and "prompt_reports" share the camera style, while "checkups", "incidents" and
        // any unknown type fall back to the done style, so no type string fails here.
        val item = when (model.notificationType) {
            "acts" -> EventUiModel.ActUi
            "alarms" -> EventUiModel.AlertUi
            "checkups" -> EventUiModel.DonesUi
            "infos" -> EventUiModel.CameraUi
            "messages" -> EventUiModel.MessageUi
            "prompt_reports" -> EventUiModel.CameraUi
            "reports" -> EventUiModel.ReportUi
            "incidents" -> EventUiModel.DonesUi
            else -> EventUiModel.DonesUi
        }

        binding.ivIcon.setImageResource(item.icon)
        binding.tvCategory.setText(item.categoryName)
        // mutate() gives this row's background its own drawable state, so the tint does not spread
        // to other views that share the same drawable.
        binding.ivIcon.background.mutate().setTint(context.getColour(item.backgroundColor))

        // The input must have a literal '+' and exactly four fraction-of-second digits after the
        // seconds; any other shape throws DateTimeParseException, which propagates out of bind.
        val dateTime = LocalDateTime.parse(
            model.created,
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss+SSSS")
        )
        val formatter = DateTimeFormatter.ofPattern("dd.MM.yy/HH:mm")
        binding.tvTime.text = formatter.format(dateTime)

        binding.tvViewAttachments.isVisible = model.files.isNotEmpty()

        if(model.files.isNotEmpty()) {
            binding.root.setOnClickListener {
                onClick()
            }
        } else {
            // recycled rows must not keep the listener of a previous event
            binding.root.setOnClickListener(null)
        }

    }
}
