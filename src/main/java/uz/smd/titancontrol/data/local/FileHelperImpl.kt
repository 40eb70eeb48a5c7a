/*
 * Reads a content URI into a byte array for upload, using the app's ContentResolver on the IO
 * dispatcher. On API 24 and above the bytes pass through rotateImage. That method uses getFileName
 * to decide whether the content is an image. If it is, it re-reads the URI for its EXIF
 * orientation, rotates the decoded bitmap and re-encodes it as JPEG.
 */
package uz.smd.titancontrol.data.local

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import androidx.exifinterface.media.ExifInterface
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.ByteArrayOutputStream
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.smd.titancontrol.utils.errorLog
import uz.smd.titancontrol.utils.getLogTag
import uz.smd.titancontrol.utils.isImage
import uz.smd.titancontrol.utils.components.getFileName
import uz.smd.titancontrol.utils.components.uploading.FileHelper

class FileHelperImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : FileHelper{
    override suspend fun convertUriToByteArray(uri: Uri): ByteArray? {
        return withContext(Dispatchers.IO){
            // If the resolver returns no stream, the block is skipped and the result is null; use
            // closes the stream on every exit from the block.
            context.contentResolver.openInputStream(uri)?.use { inputStream ->
                val byteArrayOutputStream = ByteArrayOutputStream()
                // Copies in 4 KiB chunks until read returns -1, so the whole file is held in
                // memory.
                val buffer = ByteArray(4*1024)
                var bytesRead: Int
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    byteArrayOutputStream.write(buffer, 0, bytesRead)
                }
                val byteArray = byteArrayOutputStream.toByteArray()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    return@withContext rotateImage(byteArray, uri)
                }
                return@withContext byteArray
            }
            return@withContext null
        }
    }

    // Applies the EXIF orientation to image bytes; non-images are returned unchanged
    suspend fun rotateImage(photo: ByteArray?, imageUri: Uri): ByteArray? {
        try {
            val filename = getFileName(imageUri)
            if (!filename.isImage())
                return photo
            if (photo != null) {
                // The URI is opened a second time because the first stream has already been
                // consumed and closed; EXIF is read from this fresh stream.
                val inputStream = context.contentResolver.openInputStream(imageUri) ?: return photo
                val exif = inputStream.use { ExifInterface(it) }
                // A missing tag defaults to 1 (normal); that value and the mirrored orientations
                // match no branch and leave an identity matrix.
                val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)
                val bitmap: Bitmap? = BitmapFactory.decodeByteArray(photo, 0, photo.size)
                val matrix = Matrix()
                when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> {
                        matrix.postRotate(90f)
                    }
                    ExifInterface.ORIENTATION_ROTATE_180 -> {
                        matrix.postRotate(180f)
                    }
                    ExifInterface.ORIENTATION_ROTATE_270 -> {
                        matrix.postRotate(270f)
                    }
                }
                val bitmapRotated = Bitmap.createBitmap(bitmap!!, 0, 0, bitmap.width, bitmap.height, matrix, true)
                val byteArrayOutputStream = ByteArrayOutputStream()

                // Every image reaching this line is re-encoded as JPEG at quality 70, even without
                // rotation, so PNG input comes back as JPEG bytes.
                bitmapRotated.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream)
                return byteArrayOutputStream.toByteArray()
            }
        }catch (ex: Exception){
            // Any exception is logged and the bytes are returned as read.
            errorLog(getLogTag(), ex)
        }
        return photo
    }

    /**
     * Every ".3gp" occurrence is replaced, so "clip.3gp" becomes "clip.mp4"; a null name becomes
     * the empty string.
     */
    override suspend fun getFileName(uri: Uri): String = context.getFileName(uri)?.replace(".3gp", ".mp4") ?: ""

}
