/*
 * Two click outcomes, each carrying the queued event whose button was pressed.
 */
package uz.smd.titancontrol.ui.settings.adapter

import uz.smd.titancontrol.ui.settings.model.QueueEvent

sealed class ClickAction<out T> {
    class Restart<T>(val event: QueueEvent): ClickAction<T>()
    class Delete<T>(val event: QueueEvent): ClickAction<T>()
}
