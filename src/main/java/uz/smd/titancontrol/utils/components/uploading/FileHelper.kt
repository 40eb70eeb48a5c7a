/*
 * Suspend contract that reads a Uri's bytes and file name; either may be null.
 */
package uz.smd.titancontrol.utils.components.uploading

import android.net.Uri

interface FileHelper {
    suspend fun convertUriToByteArray(uri: Uri): ByteArray?
    suspend fun getFileName(uri: Uri): String?
}
