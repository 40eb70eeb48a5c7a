/*
 * Room type converters that store OffsetDateTime values as ISO-8601 text with an offset and parse
 * that text back; both directions pass null through unchanged.
 */
package uz.smd.titancontrol.data.local.events_repo

import androidx.room.TypeConverter
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

import uz.smd.titancontrol.utils.DateConverter

class DateConverterImpl : DateConverter {

    @TypeConverter
    override fun toOffsetDateTime(value: String?): OffsetDateTime? {
        return value?.let {
            // Text without a zone offset fails to parse and throws an exception instead of
            // returning null.
            DateTimeFormatter.ISO_OFFSET_DATE_TIME.parse(it, OffsetDateTime::from)
        }
    }

    @TypeConverter
    override fun fromOffsetDateTime(date: OffsetDateTime?): String? {
        return date?.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    }
}
