/*
 * Location helpers with no shared state, callable in any order. One checks whether a given service
 * class appears among the services that ActivityManager reports as running. Another reports
 * whether GPS or network location is switched on. The third shows a dialog whose single button
 * opens the system location settings screen.
 */
package uz.smd.titancontrol.utils.components.location

import android.app.Activity
import android.app.ActivityManager
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import android.util.Log

object LocationUtil {

    fun isMyServiceRunning(serviceClass: Class<*>, activity: Activity): Boolean {
        val manager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Int.MAX_VALUE asks for every running service the manager reports. A match is by fully
        // qualified class name, and the loop stops at the first hit.
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                Log.i ("Service status", "Running")
                return true
            }
        }
        Log.i ("Service status", "Not running")
        return false
    }

    fun isLocationEnabledOrNot(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // Either provider counts. With GPS off but network location on, this still returns true.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(
            LocationManager.NETWORK_PROVIDER
        )
    }

    
    fun showAlertLocation(context: Context, title: String, message: String, btnText: String) {
        val dialog = AlertDialog.Builder(context).create()
        dialog.setTitle(title)
        dialog.setMessage(message)
        // The button first dismisses the dialog, then starts the location settings activity from
        // the same context that built the dialog.
        dialog.setButton(btnText) { dialog, _ ->
            dialog.dismiss()
            context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
        dialog.show()
    }


}
