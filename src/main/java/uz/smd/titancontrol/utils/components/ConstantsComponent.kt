/*
 * Request codes and the image file extensions for the attachment helpers.
 */
package uz.smd.titancontrol.utils.components

object ConstantsComponent {
    const val CAMERA_REQUEST = 1888
    const val GALERY_REQUEST = 555
    val imageTypes = arrayOf("jpg", "png", "gif", "jpeg")
}
