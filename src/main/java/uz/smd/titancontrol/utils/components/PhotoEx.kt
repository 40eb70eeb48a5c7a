/*
 * Starts the camera or the system document picker so the user can attach a file, and opens a file
 * in another app through ACTION_VIEW. showChooseImage shows a dialog whose buttons route to
 * openCamera or openGalery, and each hands its intent to a caller-supplied ActivityResultLauncher.
 * The results come back to the caller through those launchers, not through these functions.
 * createRoundedRectBitmap separately turns a bitmap into a fixed-size preview with three rounded
 * corners.
 */
package uz.smd.titancontrol.utils.components

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.provider.MediaStore

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import uz.smd.titancontrol.utils.ToastHelper
import uz.smd.titancontrol.utils.components.permissions.checkPermissionPhoto

/**
 * The dialog cannot be dismissed by tapping outside or by back, so the user must pick one of the
 * three buttons: cancel, take a photo, or choose from files.
 */
fun Fragment.showChooseImage(
    resultLauncherCamera: ActivityResultLauncher<Intent>? = null,
    resultLauncherGallery: ActivityResultLauncher<Intent>? = null
) {
    val builder = AlertDialog.Builder(requireContext())
        .setTitle("Хотите прикрепить файл?")
        .setCancelable(false)
        .setNeutralButton("Отменить") { dialogInterface: DialogInterface, i: Int ->
            dialogInterface.cancel()
        }
        .setNegativeButton("Сделать фото") { _, _ ->
            openCamera(resultLauncherCamera)
        }
        .setPositiveButton("Выбрать из файлов") { _, _ ->
            openGalery(resultLauncherGallery)
        }

    builder.create().show()
}


/**
 * Public entry point to the private picker that accepts a nullable fragment and does nothing when
 * it is null.
 */
fun openGallery(fragment: Fragment?, resultLauncherGallery: ActivityResultLauncher<Intent>) {
        fragment?.openGalery(resultLauncherGallery)
}

/**
 * Opens the system document picker for images, video and documents.
 */
private fun Fragment.openGalery(resultLauncherGallery: ActivityResultLauncher<Intent>?) {
    val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
    intent.addCategory(Intent.CATEGORY_OPENABLE)
    // ACTION_OPEN_DOCUMENT needs a base type, and the wildcard lets EXTRA_MIME_TYPES below narrow
    // the list to images, mp4, Office documents, text and PDF.
    intent.type = "*/*"

    intent.putExtra(
        Intent.EXTRA_MIME_TYPES, arrayOf(
            "image/*",
            "video/mp4",
            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation",
            "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "text/plain",
            "application/pdf"
        )
    )
    // With multiple selection, the picked Uris can arrive in the result's clip data instead of its
    // data field.
    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
    // The persistable flag lets the receiver keep access to picked documents through
    // takePersistableUriPermission.
    intent.addFlags(
        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
            Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
    )
    // Without a launcher the picker never opens.
    resultLauncherGallery?.launch(intent)
}

/**
 * The capture intent is built and sent only inside the block handed to checkPermissionPhoto for
 * the CAMERA permission.
 */
fun Fragment.openCamera(resultLauncher: ActivityResultLauncher<Intent>? = null) {
    checkPermissionPhoto(Manifest.permission.CAMERA) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // With no launcher, this falls back to startActivityForResult, and the result comes to the
        // fragment's onActivityResult with CAMERA_REQUEST as the request code.
        resultLauncher?.launch(intent)
            ?: startActivityForResult(intent, ConstantsComponent.CAMERA_REQUEST)
    }
}

/**
 * A null bitmap throws at the !! below, and the output is always 480x600 whatever the input's
 * aspect ratio.
 */
fun createRoundedRectBitmap(bitmapResized:  Bitmap?): Bitmap {
    // The false flag turns off bilinear filtering when scaling.
    val bitmapResizedScale: Bitmap = Bitmap.createScaledBitmap(bitmapResized!!, 480, 600, false)

    val output: Bitmap = Bitmap.createBitmap(bitmapResizedScale.width, bitmapResizedScale.height,
        Bitmap.Config.ARGB_8888)
    val canvas: Canvas = Canvas(output)
    val paint: Paint = Paint()

    val rect: Rect = Rect(0, 0, bitmapResizedScale.width, bitmapResizedScale.height)
    val rectF: RectF = RectF(rect)

    val roundPx = 30f

    val path = Path()
    // Radii come in x,y pairs in clockwise order from the top left, so only the bottom-right
    // corner stays square.
    val corners = floatArrayOf(
        roundPx, roundPx, // Top left radius in px
        roundPx, roundPx, // Top right radius in px
        0f, 0f, // Bottom right radius in px
        roundPx, roundPx, // Bottom left radius in px
    )
    paint.isAntiAlias = true
    // Clears the canvas to fully transparent, so pixels outside the path stay see-through.
    canvas.drawARGB(0, 0, 0, 0)
    paint.color = Color.WHITE
    path.addRoundRect(rectF, corners, Path.Direction.CW)
    canvas.drawPath(path, paint)
    // SRC_IN keeps the bitmap only where the white path was drawn, which cuts the corners off.
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(bitmapResizedScale, rect, rect, paint)
    return output
}


/**
 * Changes the caller's intent in place, replacing its action with ACTION_VIEW while keeping its
 * data and type.
 */
fun openFileByUri(activity: Activity?, intentFile: Intent?) {
    if (activity != null && intentFile != null) {
        try {
            intentFile.action = Intent.ACTION_VIEW
            intentFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            activity.startActivity(intentFile)
        } catch (e: ActivityNotFoundException) {
            // Both catches show the same toast, so a missing viewer app and any other launch error
            // look the same to the user.
            activity?.let { ToastHelper.showToast(it, "No App found to open this file") }
        } catch (e: Exception) {
            activity?.let { ToastHelper.showToast(it, "No App found to open this file") }
        }
    }
}

/**
 * A null uri is still set as the intent's data, and the resulting launch error falls into the same
 * toast.
 */
fun openFileByUri(activity: Activity?, uri: Uri?) {
    if (activity != null) {
        try {
            val intentFile = Intent(Intent.ACTION_VIEW)
            intentFile.data = uri
            intentFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            activity.startActivity(intentFile)
        } catch (e: ActivityNotFoundException) {
            activity?.let { ToastHelper.showToast(it, "No App found to open this file") }
        } catch (e: Exception) {
            activity?.let { ToastHelper.showToast(it, "No App found to open this file") }
        }
    }
}
