/*
 * Broadcast receiver that restarts LocationService each time it receives a broadcast. On Android O
 * and newer it starts the service as a foreground service, and on older versions as a plain
 * service. It then reports the outcome in a short toast, logging any exception thrown while
 * starting.
 */
package uz.smd.titancontrol.utils.components.location

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.Toast
import uz.smd.titancontrol.utils.errorLog
import uz.smd.titancontrol.utils.infoLog

class RestartBackgroundReceiver : BroadcastReceiver() {
    companion object {
        private val TAG = RestartBackgroundReceiver::class.java.simpleName
    }

    /**
     * The intent is never inspected, so any broadcast delivered here triggers a restart attempt.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        infoLog(TAG, "Service tried to stop")
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From O onward, a service started this way must call startForeground soon after
                // it starts, or the system stops it.
                context!!.startForegroundService(Intent(context, LocationService::class.java))
            } else {
                context!!.startService(Intent(context, LocationService::class.java))
            }
            Toast.makeText(context, "GPS Service restarted", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            errorLog(TAG, "RestartBackgroundService error $e")
            Toast.makeText(context, "GPS Service restart failed", Toast.LENGTH_SHORT).show()
        }


    }

}
