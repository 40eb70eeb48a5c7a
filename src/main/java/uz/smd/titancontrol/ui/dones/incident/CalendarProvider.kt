/*
 * Returns a new current-time Calendar each time it is invoked.
 */
package uz.smd.titancontrol.ui.dones.incident

import java.util.Calendar

private object CalendarProvider : () -> Calendar {
    override fun invoke(): Calendar = Calendar.getInstance()
}
