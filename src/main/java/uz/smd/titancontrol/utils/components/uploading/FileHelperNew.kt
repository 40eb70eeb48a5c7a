/*
 * Suspend contract that wraps a Uri's content in an OkHttp RequestBody of the given MediaType and
 * gets its file name, both nullable.
 */
package uz.smd.titancontrol.utils.components.uploading

import android.net.Uri
import okhttp3.MediaType
import okhttp3.RequestBody

interface FileHelperNew {
    suspend fun convertUriToRequestBody(uri: Uri, mediaType: MediaType): RequestBody?
    suspend fun getFileName(uri: Uri): String?
}
