/*
 * Wraps a content URI in an OkHttp RequestBody that streams the file into the request sink instead
 * of loading it into memory.
 */
package uz.smd.titancontrol.data.local

import android.content.Context
import android.net.Uri
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import uz.smd.titancontrol.utils.components.getFileName
import uz.smd.titancontrol.utils.components.uploading.FileHelperNew

class FileHelperImplNew @Inject constructor(
    @ApplicationContext val context: Context
) : FileHelperNew {
    /**
     * Only the object is built on the IO dispatcher; the reading happens later in writeTo, on
     * whichever thread OkHttp calls it.
     */
    override suspend fun convertUriToRequestBody(uri: Uri, mediaType: MediaType): RequestBody = withContext(Dispatchers.IO) {
        object : RequestBody() {
            override fun contentType(): MediaType? = mediaType

            /**
             * Each call reopens the URI, so a repeated write sends the content again; a null
             * stream writes nothing. contentLength is not overridden, so OkHttp treats the length
             * as unknown.
             */
            override fun writeTo(sink: BufferedSink) {
                context.contentResolver.openInputStream(uri)?.use { inputStream ->
                    val buffer = ByteArray(4 * 1024)
                    var bytesRead: Int
                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        sink.write(buffer, 0, bytesRead)
                    }
                }
            }
        }
    }


    override suspend fun getFileName(uri: Uri): String = context.getFileName(uri)?.replace(".3gp", ".mp4") ?: ""

}
