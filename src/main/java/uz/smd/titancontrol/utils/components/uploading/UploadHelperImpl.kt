/*
 * Drives UploadingService through explicit intents and passes it a ResultReceiver, which forwards
 * each result the service sends to the listener. initUploading stops a running instance before
 * starting, so it always issues a fresh start. restartEvent starts the service without stopping it
 * first. It adds the event id and sets the RESTART_EVENT action.
 */
package uz.smd.titancontrol.utils.components.uploading

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import uz.smd.titancontrol.utils.isServiceRunning

class UploadHelperImpl(
    private val context: Context,
    private val listener: OnCompleteRequestListener
) : UploadHelper {

    // Handed to UploadingService so it can report back when a request completes
    private val resultReceiver = object : ResultReceiver(Handler()) {
        // The result code and bundle are ignored, so every result, whatever its contents, triggers
        // the listener once.
        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            super.onReceiveResult(resultCode, resultData)
            listener.onCompleteServiceRequest()
        }
    }

    override fun initUploading() {
        if (context.isServiceRunning(UploadingService::class.java)) {
            stopUpload()
        }

        val intent = Intent(context, UploadingService::class.java)
        // The receiver travels as a Parcelable extra, which lets the service call back into this
        // object.
        intent.putExtra(UploadingService.LISTENER, resultReceiver)
        context.startService(intent)
    }

    override fun stopUpload() {
        val intent = Intent(context, UploadingService::class.java)
        context.stopService(intent)
    }

    override fun restartEvent(id: Long) {
        val intent = Intent(context, UploadingService::class.java)
        intent.putExtra(UploadingService.LISTENER, resultReceiver)
        intent.putExtra(UploadingService.RESTART_EVENT, id)
        intent.action = UploadingService.RESTART_EVENT
        context.startService(intent)
    }
}
