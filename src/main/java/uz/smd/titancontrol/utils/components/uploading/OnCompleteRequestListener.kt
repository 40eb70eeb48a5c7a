/*
 * Callback invoked when the uploading service reports a finished request.
 */
package uz.smd.titancontrol.utils.components.uploading

interface OnCompleteRequestListener {
    fun onCompleteServiceRequest()
}
