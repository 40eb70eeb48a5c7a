/*
 * Gathers thin static wrappers that pass their arguments straight to Android and java.time calls:
 * permission checks and requests on a PermissionsActivity, notification channel construction,
 * OffsetDateTime conversion and foreground start of a LocationService. No method keeps state or
 * adds logic, so each returns exactly what the wrapped call returns.
 */
package uz.smd.titancontrol.ui

import android.app.Notification
import android.app.NotificationChannel
import java.time.OffsetDateTime
import java.time.temporal.TemporalAccessor
import uz.smd.titancontrol.utils.components.location.LocationService
import uz.smd.titancontrol.utils.components.permissions.PermissionsActivity

object PlatformCalls {
    @JvmStatic
    fun checkSelfPermission(activity: PermissionsActivity, permission: String): Int =
        activity.checkSelfPermission(permission)

    @JvmStatic
    fun newNotificationChannel(id: String, name: CharSequence, importance: Int): NotificationChannel =
        NotificationChannel(id, name, importance)

    /**
     * Throws DateTimeException when the temporal lacks an offset or a date-time.
     */
    @JvmStatic
    fun offsetDateTimeFrom(temporal: TemporalAccessor): OffsetDateTime =
        OffsetDateTime.from(temporal)

    @JvmStatic
    fun noOp() {
    }

    @JvmStatic
    fun startForeground(service: LocationService, id: Int, notification: Notification, foregroundServiceType: Int) {
        // This three-argument overload needs API level 29 or higher.
        service.startForeground(id, notification, foregroundServiceType)
    }

    @JvmStatic
    fun requestPermissions(activity: PermissionsActivity, permissions: Array<String>, requestCode: Int) {
        activity.requestPermissions(permissions, requestCode)
    }

    @JvmStatic
    fun shouldShowRequestPermissionRationale(activity: PermissionsActivity, permission: String): Boolean =
        activity.shouldShowRequestPermissionRationale(permission)
}
