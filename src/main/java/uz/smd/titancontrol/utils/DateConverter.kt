/*
 * Converts between OffsetDateTime and String in both directions; either side may be null.
 */
package uz.smd.titancontrol.utils

import java.time.OffsetDateTime

interface DateConverter {
    fun fromOffsetDateTime(date: OffsetDateTime?): String?
    fun toOffsetDateTime(value: String?): OffsetDateTime?
}
