/*
 * Extension helpers that parse strings into Dates and format Dates into strings with
 * SimpleDateFormat and the default locale. Formatting uses the device time zone. Parse failures
 * are swallowed and give null, which toStringTimeStampWithDate turns into an empty string.
 */
package uz.smd.titancontrol.utils

import android.annotation.SuppressLint
import android.util.Log
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@SuppressLint("SimpleDateFormat")
fun String.getDateWithServerTimeStamp(pattern: String = "yyyy-MM-dd'T'HH:mm:ssZ"): Date? {
    val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
    // GMT applies only to the parts of the input that carry no zone. With the default Z pattern,
    // the offset in the string wins. With "dd-MM-yyyy", "09-01-2018" reads as midnight GMT.
    simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT")
    var date: Date? = null
    try {
        date = simpleDateFormat.parse(this)
    } catch (e: ParseException) {
    }
    return date
}

@SuppressLint("SimpleDateFormat")
fun String.getDateServer(pattern: String = "yyyy-MM-dd'T'HH:mm:ssZ"): Date? {
    // No zone is set here, so patterns without a zone read in the device's default zone.
    val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
    var date: Date? = null
    try {
        date = simpleDateFormat.parse(this)
    } catch (e: ParseException) {
    }
    return date
}
/**
 * Turns "dd-MM-yyyy" into the server form. For example, "09-01-2018" parses as midnight GMT and is
 * formatted in the device zone, so on a UTC+5 device it becomes "2018-01-09T05:00:00+0500".
 */
fun String.toStringTimeStampWithDate(): String {
    val date = getDateWithServerTimeStamp("dd-MM-yyyy")

    Log.d("LOG", "String To Date Conversion " + date)

    return date?.getStringTimeStampWithDate("yyyy-MM-dd'T'HH:mm:ssZ") ?: ""
}

@SuppressLint("SimpleDateFormat")
fun Date.getStringTimeStampWithDate(pattern: String = "dd.MM.yyyy"): String =
    SimpleDateFormat(pattern, Locale.getDefault()).format(this)

/**
 * Writes the device zone as a numeric offset such as +0500, in the same pattern
 * getDateWithServerTimeStamp reads by default.
 */
@SuppressLint("SimpleDateFormat")
fun Date.getStringWithServerTimeStamp(): String =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault()).format(this)

@SuppressLint("SimpleDateFormat")
fun Date.getStringTimeSlashWithDate(): String =
    SimpleDateFormat("dd-MM-yyyy | HH:mm", Locale.getDefault()).format(this)

@SuppressLint("SimpleDateFormat")
fun Date.getTimeOnly(): String =
    SimpleDateFormat("HH:mm", Locale.getDefault()).format(this)

// M - month
// m - minutes
@SuppressLint("SimpleDateFormat")
fun getCurrentDate(): String =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(Date())

fun test() {
    val date = "2018-01-09T07:06:41.747Z".getDateWithServerTimeStamp()

    Log.d("LOG", "String To Date Conversion " + date)
    Log.d("LOG", "Date To String Conversion " + date?.getStringTimeStampWithDate())
}
