/*
 * Keeps the device's location for the app. It republishes the last fix saved in Prefs, walks the
 * user through dialogs for foreground, background and exact-alarm permissions, checks that the GPS
 * provider is on, and starts LocationService. Fused location updates go to one cached callback,
 * which publishes good fixes to LiveData and saves them back to Prefs. All state lives in this
 * singleton: the published fixes, lastDate, the cached client and callback, and the GPS dialog.
 * Updates start with getDeviceLocation and stop only through removeLocationUpdates, while
 * stopServiceLocation acts only after startServiceLocation has run once.
 */
package uz.smd.titancontrol.utils.components.location

import android.app.Activity
import android.app.AlarmManager
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Looper
import android.provider.Settings
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import java.util.Date
import uz.smd.titancontrol.R
import uz.smd.titancontrol.data.local.Prefs
import uz.smd.titancontrol.data.model.LatLong
import uz.smd.titancontrol.service.MSGNotification
import uz.smd.titancontrol.utils.dismissDialogVerify
import uz.smd.titancontrol.utils.errorLog
import uz.smd.titancontrol.utils.getLogTag
import uz.smd.titancontrol.utils.getStringWithServerTimeStamp
import uz.smd.titancontrol.utils.showDialogVerify
import uz.smd.titancontrol.utils.showDialogVerifyLocation
import uz.smd.titancontrol.utils.components.permissions.checkPermissionLocation
import uz.smd.titancontrol.utils.components.permissions.openExactAlarmPermissionSettings
import uz.smd.titancontrol.utils.components.permissions.openSettings

object LocationEx {
    /**
     * When true, each accepted fix is also posted to liveShareExactLocation, not just
     * liveLocation.
     */
    var askedForLocation = false

    /**
     * Assigned only in startServiceLocation; stopServiceLocation checks isInitialized first, so
     * stopping before any start does nothing.
     */
    lateinit var mServiceIntent: Intent
    /**
     * Written here and exposed read-only through liveLocation; the callback's writes run on the
     * main looper, which setValue requires.
     */
    private val mLocation = MutableLiveData<LatLong>()
    val liveLocation: LiveData<LatLong> = mLocation
    var statusLocationRequest =  MutableLiveData<Int>()

    private val shareExactLocation = MutableLiveData<LatLong>()
    val liveShareExactLocation: LiveData<LatLong> = shareExactLocation


    /**
     * A null activity returns without starting anything; on API 26 and later the service is
     * started as a foreground service, which the platform then expects to call startForeground
     * promptly.
     */
    private fun startServiceLocation(activity: Activity?) {
        activity ?: return
        mServiceIntent = Intent(activity, LocationService::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.startForegroundService(
                Intent(activity, LocationService::class.java)
            )
        } else {
            activity.startService(
                Intent(activity, LocationService::class.java)
            )
        }
    }


    /**
     * Publishes the saved fix first so observers have a value before any new fix. Then it runs
     * fine and coarse permission checks in sequence, and initLocation runs only from the second
     * callback of the coarse check. If either permission is missing, a rationale dialog comes
     * first and the same chain runs when it is accepted.
     */
    fun restoreLocation(activity: Activity?) {
        Prefs.location?.let {
            // A saved fix without a time gets the current time in server-stamp format.
            it.time = it.time ?: Date().getStringWithServerTimeStamp()
            mLocation.value = it
        }
        activity?.let { it ->
            if (ContextCompat.checkSelfPermission(
                    it,
                    android.Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    it,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {

                // Even with both grants already held, the chain still passes through
                // checkPermissionLocation, so its second callback is the only way initLocation is
                // reached.
                checkPermissionLocation(
                    it,
                    android.Manifest.permission.ACCESS_FINE_LOCATION, {
                    }, {
                        checkPermissionLocation(
                            it,
                            android.Manifest.permission.ACCESS_COARSE_LOCATION, {
                            }, {
                                initLocation(activity)
                            }
                        )
                    }
                )

            } else {
                it.showDialogVerifyLocation(
                    "Приложение \"Титан контроль\" собирает данные о местоположении чтобы обеспечивать работу функций приложения (для мониторингового центра)",
                    "Требуются разрешения",
                    "Принимать", {
                        checkPermissionLocation(
                            activity,
                            android.Manifest.permission.ACCESS_FINE_LOCATION, {
                            }, {
                                checkPermissionLocation(
                                    activity,
                                    android.Manifest.permission.ACCESS_COARSE_LOCATION, {
                                    }, {
                                        initLocation(activity)
                                    }
                                )
                            }
                        )
                    })

            }
        }
    }

    /**
     * Acts only on API 29 and later, where background location is a separate permission. A null
     * activity or an existing grant shows nothing. The exact-alarm check is reached from here only
     * through the second callback of the background request.
     */
    fun checkBackgroundLocationPermission(activity: Activity?) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && activity == null ||
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && activity?.checkSelfPermission(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED

        ) {
            activity?.let { act ->
                act.showDialogVerify(
                    "Разрешите приложению использовать ваши геоданные в любом режиме!\n" +
                    "Это необходимо для использования геоданных в фоновом режиме.",
                    "Требуются разрешения",
                    "Принимать",
                    {
                        checkPermissionLocation(
                            act,
                            android.Manifest.permission.ACCESS_BACKGROUND_LOCATION, {
                                // This first callback offers the app's settings screen in place of
                                // a new system prompt.
                                act.showDialogVerify(
                                    "Вы навсегда запретили приложению доступ к локацию в фоновом режиме!\n" +
                                            "Разрешите приложению использовать ваши геоданные в любом режиме!\n" +
                                            "Это необходимо для использования геоданных в фоновом режиме.",
                                    "Требуются разрешения",
                                    "Настройки",
                                    {
                                        // Checked again at tap time, so settings open only if the
                                        // grant is still missing.
                                        if (act.checkSelfPermission(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                            act.openSettings()
                                        }
                                    }
                                )

                            }, {
                                // Closes the rationale dialog before the exact-alarm dialog can be
                                // shown.
                                dismissDialogVerify()
                                checkBackgroundTimerPermission(act)
                            }
                        )
                    })
            }

        }
    }


    /**
     * Shows its dialog only on API 31 and later when exact alarms can't be scheduled; a null
     * activity leaves alarmManager null, so nothing happens.
     */
    fun checkBackgroundTimerPermission(activity: Activity?) {


        var alarmManager: AlarmManager? = null

        if (activity != null) {
            val systemService = activity.getSystemService(Context.ALARM_SERVICE)
            if (systemService is AlarmManager) {
                alarmManager = systemService
            }
        }




        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && alarmManager != null && !alarmManager.canScheduleExactAlarms()
        ) {
            activity?.let { act ->
                act.showDialogVerify(
                    "Разрешите приложению периодично запрашивать ваши геоданные \n" +
                            "Это необходимо для корректного обновления геоданных в фоновом режиме.",
                    "Требуются разрешения",
                    "Принимать",
                    {

                        // Opens the system page for exact alarms and closes the dialog; the result
                        // is not checked here.
                        act.openExactAlarmPermissionSettings()

                        dismissDialogVerify()
                    })
            }

        }
    }

    /**
     * The service starts even when GPS is off; checkGPS only shows the settings dialog.
     */
    internal fun initLocation(activity: Activity?) {
        activity?.let {
            checkGPS(it)
            startServiceLocation(it)
        }
    }

    fun checkGPS(activity: Activity?) {
        if (!checkGPSEnabled(activity)) {
            showSettingsAlert(activity)
        }
    }

    /**
     * A null context makes the cast throw, so callers must pass a non-null one, as initLocation
     * does.
     */
    private fun checkGPSEnabled(context: Context?): Boolean {
        val locationManager = context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    private fun locationRequest(): LocationRequest {
        // 15000 * 2 - 1000 gives a 29000 ms interval. The 14000 ms minimum lets fixes requested by
        // other apps arrive as often as every 14 s, at high-accuracy priority.
        return LocationRequest.Builder(15000L * 2 - 1000)
            .setIntervalMillis(15000L * 2 - 1000)
            .setMinUpdateIntervalMillis(14000)
            .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
            .build()
    }

    private var locationCallback: LocationCallback? = null
    /**
     * Time of the last accepted fix, last GPS warning or last callback lookup; notifyOnOffGPS
     * measures its four-minute gap from it.
     */
    var lastDate: Long = 0

    private fun locationCallback(context: Context): LocationCallback {
        // Reset on each registration, so no lost-signal warning can appear in the first four
        // minutes after getDeviceLocation.
        lastDate = System.currentTimeMillis()
        // The callback is built once and reused until removeLocationUpdates drops it. Later calls
        // return the same object, which holds the context of the call that built it, so
        // notifyOnOffGPS uses that context.
        return locationCallback ?: object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                val lastLocation = locationResult.lastLocation
                // Fixes with accuracy worse than 100 m are treated as a lost signal
                if (lastLocation != null && lastLocation.accuracy <= 100f) {
                    lastDate = System.currentTimeMillis()
                    // Uses the fix's own timestamp, not the arrival time. Speed is the platform's
                    // metres per second cut to an Int, or 0 when absent. Saving to Prefs lets the
                    // next restoreLocation or getDeviceLocation republish it.
                    LatLong(
                        time = Date(lastLocation.time).getStringWithServerTimeStamp(),
                        latitude = lastLocation.latitude,
                        longitude = lastLocation.longitude,
                        speed = if (lastLocation.hasSpeed()) lastLocation.speed.toInt() else 0
                    ).let { latLong ->
                        mLocation.value = latLong
                        if (askedForLocation) shareExactLocation.value = latLong
                        Prefs.location = latLong
                    }
                } else {
                    // A null fix or one too inaccurate is not published, only counted toward a
                    // possible warning.
                    notifyOnOffGPS(context)
                }
            }

        }.also {
            locationCallback = it
        }
    }

    /**
     * 1_000 * 60 * 4 = 240000 ms. If the last good fix was at t, a bad fix at t+3 min shows
     * nothing, one at t+4 min 1 s shows a Toast and a notification, and resetting lastDate then
     * holds the next warning for four more minutes. A null context does nothing.
     */
    fun notifyOnOffGPS(context: Context?) {
        if (System.currentTimeMillis() - lastDate > (1_000 * 60 * 4) && context != null)
        {
            lastDate = System.currentTimeMillis()
            Toast.makeText(context, "«Потерян сигнал GPS, выключите и включите gps  модуль»", Toast.LENGTH_SHORT).show()
            context?.let {  MSGNotification.showNotification(
                    it,
                    "«Потерян сигнал GPS, выключите и включите gps  модуль»", "","LocationsScreen"
            )}
        }
    }

    /**
     * Stops only the service; fused updates keep coming until removeLocationUpdates is called.
     */
    fun stopServiceLocation(activity: Activity?) {
        if (this::mServiceIntent.isInitialized) {
            activity?.stopService(mServiceIntent)
        }
    }

    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    /**
     * Created once with the first context passed in, which from getDeviceLocation is the
     * application context, then reused.
     */
    private fun fusedLocationProviderClient(activity: Context): FusedLocationProviderClient {
        return fusedLocationProviderClient ?: LocationServices
            .getFusedLocationProviderClient(activity).also {
                fusedLocationProviderClient = it
            }
    }

    /**
     * Tracks one dialog so repeated GPS checks replace it rather than stacking new ones.
     */
    private var gpsDialog: AlertDialog? = null
    private fun showSettingsAlert(activity: Activity?) {
        activity?.let {
            val alertDialogBuilder: AlertDialog.Builder = AlertDialog.Builder(it, R.style.LightDialog)

            alertDialogBuilder.setMessage("Потерян сигнал GPS, выключите и включите GPS модуль")
            alertDialogBuilder.setCancelable(false)
            // The dialog can't be cancelled, so this button is the only way to leave it, and it
            // opens the location source settings.
            alertDialogBuilder.setPositiveButton("Ok") { _, _ ->
                activity.startActivity(
                    Intent(
                        Settings.ACTION_LOCATION_SOURCE_SETTINGS
                    )
                )
            }

            // Dismissing a dialog whose window has gone can throw; the error is logged and the new
            // dialog is still built.
            try {
                if (!activity.isFinishing) {
                    gpsDialog?.dismiss()
                }
            } catch (e: Exception) {
                errorLog("${this.getLogTag()} fun showSettingsAlert()", e.toString())
            }
            gpsDialog = null
            gpsDialog = alertDialogBuilder.create()
            // Not shown on a finishing activity; any exception from show is logged, not thrown.
            try {
                if (!activity.isFinishing) {
                    gpsDialog?.show()
                }
            } catch (e: Exception) {
                errorLog("${this.getLogTag()} fun showSettingsAlert()", e.toString())
            }
        }
    }

    /**
     * The reference is cleared even when dismiss throws, so the next showSettingsAlert starts
     * clean.
     */
    fun dismissDialogGPS() {
        try {
            if (gpsDialog != null && (gpsDialog?.isShowing == true)) {
                gpsDialog?.dismiss()

            }
        } catch (e: Exception) {
            errorLog("${this.getLogTag()} fun dismissDialogGPS()", e)
        }
        gpsDialog = null
    }

    /** Ends the updates that getDeviceLocation registered; its next call registers them again. */
    fun removeLocationUpdates() {
        locationCallback?.let { fusedLocationProviderClient?.removeLocationUpdates(it) }
        // Clearing the cache lets the next locationCallback call build a new object bound to the
        // new context.
        locationCallback = null
    }

    /**
     * Like restoreLocation, it republishes the saved fix first, then registers updates on the main
     * looper. A missing context skips registration but still republishes.
     */
    fun getDeviceLocation(context: Context?) {
        Prefs.location?.let {
            it.time = it.time ?: Date().getStringWithServerTimeStamp()
            mLocation.value = it
        }
        // The application context, so the kept client and callback outlive no activity.
        context?.applicationContext?.let {
            try {
                val location = fusedLocationProviderClient(it)
                location.requestLocationUpdates(
                    locationRequest(), locationCallback(it), Looper.getMainLooper()
                )
            }catch (e: SecurityException) {
                errorLog("${this.getLogTag()} fun getDeviceLocation()", e)
            } catch (e: Exception) {
                errorLog("${this.getLogTag()} fun getDeviceLocation()", e)
            }

        }
    }
}
