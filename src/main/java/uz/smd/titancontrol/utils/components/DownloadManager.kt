/*
 * Helpers that turn a content or file Uri into a display name, a byte array, a file on disk or a
 * size label. Bytes are read through the activity's ContentResolver, and the file-writing helpers
 * save them under the app's external files directory. The target name comes from the Uri's display
 * name or from a given string, and requireInsideFolder checks it first. Failures are logged, and
 * the caller gets null back instead of an exception.
 */
package uz.smd.titancontrol.utils.components

import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns

import androidx.fragment.app.Fragment

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

import uz.smd.titancontrol.utils.ToastHelper
import uz.smd.titancontrol.utils.errorLog
import uz.smd.titancontrol.utils.getLogTag

/**
 * Writes the bytes to disk through getFile and measures the written file, so calling it also
 * leaves a copy in the external files directory.
 */
fun Fragment.getFileSize(uri: Uri, bytesArray: ByteArray): String? {
    val dataSizeKB: Float
    val dataSizeMB: Float

    val resultSize: String?

    val data = getFile(uri, bytesArray)

    // If the write fails, the size falls back to 1024 bytes ("1.0KB"); 2,097,152 bytes gives 2048
    // KB, which is not below 1023, so the result is "2.0MB".
    val dataSize = data?.length() ?: 1024L
    dataSizeKB = ((dataSize / 1024f))
    dataSizeMB = ((dataSizeKB / 1024))
    resultSize = if (dataSizeKB < 1023) {
        "${dataSizeKB}KB"
    } else {
        "${dataSizeMB}MB"
    }
    return resultSize
}

/**
 * Returns null when the fragment has no activity, when the resolver gives no stream, or when
 * reading throws; a failed read also shows the exception text as a toast.
 */
fun Fragment.convertUriToByteArray(uri: Uri): ByteArray? {
    var bytesStream: ByteArray? = null
    errorLog("${this.getLogTag()} fun convertUriToByteArray()", "uri = $uri")
    try {
        val inputStream: InputStream? = activity?.contentResolver?.openInputStream(uri)
        // use closes the stream even when readBytes throws.
        bytesStream = inputStream?.use { it.readBytes() }
    } catch (e: Exception) {
        errorLog("${this.getLogTag()}", e)
        ToastHelper.showToast(activity, e.toString())
    }
    return bytesStream
}

fun Fragment.getFileName(uri: Uri): String {
    // The replace changes ".3gp" wherever it appears in the name, not only at the end, and a
    // detached fragment yields an empty string.
    return activity?.getFileName(uri)?.replace(".3gp", ".mp4") ?: ""
}

fun Fragment.fileName(uri: Uri): String? {
    return activity?.fileName(uri)
}

fun Context.getFileName(uri: Uri): String {
    // moveToFirst() returns false if the cursor has 0 rows.  Very handy for
    // "if there's anything to look at, look at it" conditionals.
    var displayName: String? = null

    // Only content Uris are asked for OpenableColumns.DISPLAY_NAME; file and other schemes go
    // straight to the path fallback below.
    if (uri.scheme == "content") {
        val cursor: Cursor? = contentResolver.query(uri, null, null, null, null)
        cursor.use {
            if (it != null && it.moveToFirst()) {
                displayName = it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME))
            }
        }
    }
    // Fall back to the last segment of the URI path
    if (displayName == null) {
        // For example, the path "/storage/docs/report.pdf" becomes "report.pdf"; a path with no
        // slash is kept whole.
        displayName = uri.path
        val cut = displayName!!.lastIndexOf('/')
        if (cut != -1){
            displayName = displayName!!.substring(cut + 1)
        }
    }

    return displayName!!
}

/**
 * Unlike getFileName, this has no path fallback, so a null cursor gives null.
 */
fun Activity.fileName(returnUri: Uri): String? {
    val returnCursor: Cursor? = contentResolver.query(returnUri, null, null, null, null)
    /*
     * Get the column index of the display name,
     * move to the first row in the Cursor and read it.
     */
    var result: String? = null
    returnCursor.use {
        val nameIndex: Int = it?.getColumnIndex(OpenableColumns.DISPLAY_NAME) ?: -1
        it?.moveToFirst()
        result = it?.getString(nameIndex)
        // Returning from inside use still closes the cursor before the value leaves the function.
        return result
    }
}

fun Fragment.getFile(uri: Uri, bytes: ByteArray): File? {
    return activity?.getFile(uri, bytes)
}

/**
 * Saves the bytes under the Uri's display name in the app's external files directory and returns
 * that File, or null if anything on the way throws, including the folder check.
 */
fun Activity.getFile(uri: Uri, bytes: ByteArray): File? {
    var file: File? = null
    try {
        val path = applicationContext.getExternalFilesDir(null)
        // A name such as "../x" resolves outside the folder, so requireInsideFolder throws, the
        // catch logs it and the result stays null.
        val newFile = requireInsideFolder(path?.absolutePath, File(path?.absolutePath, getFileName(uri)))

        newFile.createNewFile()

        // FileOutputStream truncates an existing file of the same name, so a later call with that
        // name replaces the earlier contents.
        FileOutputStream(newFile).also {
            it.write(bytes)
            it.close()
        }
        file = newFile
    } catch (e: Exception) {
        errorLog(this.getLogTag(), e.message)
    }
    return file
}

fun getFile(context: Context, fileName: String, bytes: ByteArray): File? {
    var file: File? = null
    try {
        val path = context.applicationContext.getExternalFilesDir(null)
        val newFile = requireInsideFolder(path?.absolutePath, File(path?.absolutePath, fileName))

        newFile.createNewFile()

        FileOutputStream(newFile).also {
            it.write(bytes)
            it.close()
        }
        file = newFile
    } catch (e: Exception) {
        errorLog("getFile(c,f,b)", e.message)
    }
    return file
}

/**
 * Compares canonical paths, so ".." segments and symlinks are resolved before the check; a file
 * that escapes the base folder raises IOException for the caller's catch.
 */
private fun requireInsideFolder(base: String?, file: File): File {
    val root = File(base ?: "").canonicalFile.path
    // The trailing separator keeps a sibling such as "/files2/a" from matching the root "/files".
    val prefix = if (root.endsWith(File.separator)) root else root + File.separator
    if (!file.canonicalFile.path.startsWith(prefix)) {
        throw IOException("Invalid file name: ${file.name}")
    }
    return file
}
