/*
 * Shows toasts through the application context and keeps a reference to each one. cancelAllToasts
 * can then cancel every toast shown since the last clear.
 */
package uz.smd.titancontrol.utils

import android.content.Context
import android.widget.Toast

object ToastHelper {
    private val activeToasts = mutableListOf<Toast>()

    fun showToast(context: Context?, message: String, duration: Int = Toast.LENGTH_SHORT) {
        context?.let {
            // A null context shows nothing and records nothing.
            val toast = Toast.makeText(it.applicationContext, message, duration)
            activeToasts.add(toast)
            toast.show()
        }
    }

    fun cancelAllToasts() {
        activeToasts.forEach { it.cancel() }
        // Clearing keeps a later call from cancelling the same toasts again.
        activeToasts.clear()
    }
}
