/*
 * Wrappers around the Permissions helper that each request one permission and pass the outcome to
 * caller lambdas. Each wrapper configures a Permissions.Options with Russian settings-dialog texts
 * and setCreateNewTask(true), then calls Permissions.check with a PermissionHandler subclass. The
 * Fragment and Activity extensions react only to a grant. The context-taking functions also call
 * denied when the permission is denied or blocked. Two further extensions open this app's details
 * screen or, on Android S and newer, the exact-alarm permission screen.
 */
package uz.smd.titancontrol.utils.components.permissions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.fragment.app.Fragment
import java.util.ArrayList

/**
 * Only onGranted is overridden, so denial and blocking fall to PermissionHandler's own behaviour
 * and the caller is never told.
 */
fun Fragment.checkPermission(
    permission: String,
    granted: () -> Unit
) {
    Permissions.Options().apply {
        setSettingsDialogMessage("Вы навсегда запретили приложению доступ к геопозиции! Разрешите приложению использовать ваши геоданные в настройках!")
        setSettingsText("Настройки")
        setSettingsDialogTitle("Требуются разрешения")
        setCreateNewTask(true)
    }.run {
        // Inside run, this is the configured Options. Because run is inline, the ?: return leaves
        // checkPermission itself when the fragment has no context, and nothing is requested.
        Permissions.check(context ?: return, arrayOf(permission), null, this, object :
            PermissionHandler() {
            override fun onGranted() = granted()
        })
    }

}

/**
 * denied runs on both denial and block, so the caller cannot tell the two apart.
 */
fun checkPermission(
    context: Context,
    permission: String,
    granted: () -> Unit,
    denied: () -> Unit
) {
    Permissions.Options().apply {
        setSettingsDialogMessage("Вы навсегда запретили приложению доступ к хранилищу! Разрешите приложению использовать ваши файлы и медиа в настройках!")
        setSettingsText("Настройки")
        setSettingsDialogTitle("Требуются разрешения")
        setCreateNewTask(true)
    }.run {
        Permissions.check(context, arrayOf(permission), null, this, object :
            PermissionHandler() {
            override fun onGranted() {
                granted()
            }

            override fun onDenied(context: Context?, deniedPermissions: ArrayList<String?>?) {
                denied()
            }

            override fun onBlocked(
                context: Context?,
                blockedList: ArrayList<String?>?
            ): Boolean {
                denied()
                // The base result is returned, so whatever PermissionHandler does for blocked
                // permissions still happens after denied.
                return super.onBlocked(context, blockedList)
            }

        })
    }

}

/**
 * Reads the fragment's context once up front and returns silently if it is null.
 */
fun Fragment.checkPermissionPhoto(
    permission: String,
    granted: () -> Unit
) {
    val context = this.context ?: return
    Permissions.Options().apply {
        setSettingsDialogMessage("Вы навсегда запретили приложению доступ к хранилищу! Разрешите приложению использовать ваши файлы и медиа в настройках!")
        setSettingsText("Настройки")
        setSettingsDialogTitle("Требуются разрешения")
        setCreateNewTask(true)
    }.run {
        Permissions.check(context, arrayOf(permission), null, this, object :
            PermissionHandler() {
            override fun onGranted() = granted()
        })
    }

}

fun Activity.checkPermissionAudio(
    permission: String,
    granted: () -> Unit
) {
    Permissions.Options().apply {
        setSettingsDialogMessage("Вы навсегда запретили приложению доступ к хранилищу! Разрешите приложению использовать ваши Файлы и медиа в настройках!")
        setSettingsText("Настройки")
        setSettingsDialogTitle("Требуются разрешения")
        setCreateNewTask(true)
    }.run {
        // this@checkPermissionAudio is needed because inside run, this refers to the Options, not
        // the activity.
        Permissions.check(this@checkPermissionAudio, arrayOf(permission), null, this, object :
            PermissionHandler() {
            override fun onGranted() = granted()

        })
    }

}

/**
 * Parameter order differs from the other context-taking wrappers: denied comes before granted, so
 * positional lambdas must follow this order.
 */
fun checkPermissionLocation(
    context: Context?,
    permission: String,
    denied: () -> Unit,
    granted: () -> Unit
) {
    // A null context makes the call a no-op, and neither callback runs.
    if (context == null) return
    Permissions.Options().apply {
        setSettingsDialogMessage("Вы навсегда запретили приложению доступ к геолокации! Разрешите приложению использовать ваши геоданные!\nПриложение \"Титан контроль\" собирает данные о местоположении чтобы обеспечивать работу функций приложения (для мониторингового центра)")
        setSettingsText("Настройки")
        setSettingsDialogTitle("Требуются разрешения")
        setCreateNewTask(true)
        // Only this wrapper turns on both send-to-settings options.
        sendDontAskAgainToSettings(true)
        sendBlockedToSettings = true
    }.run {
        Permissions.check(context, arrayOf(permission), null, this, object :
            PermissionHandler() {
            override fun onGranted() = granted()

            override fun onDenied(context: Context?, deniedPermissions: ArrayList<String?>?) {
                denied()
            }

            override fun onBlocked(
                context: Context?,
                blockedList: ArrayList<String?>?
            ): Boolean {
                denied()
                return super.onBlocked(context, blockedList)
            }
        })
    }
}

/**
 * Builds a package: URI from this app's packageName so the system opens this app's own details
 * page.
 */
fun Activity.openSettings() {
    val intent = Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.fromParts("package", packageName, null)
    )
    startActivity(intent)
}

fun Activity.openExactAlarmPermissionSettings() {
    // Below Android S the function does nothing, since ACTION_REQUEST_SCHEDULE_EXACT_ALARM exists
    // only from API 31.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
    val intent =
        Intent(
            Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
            Uri.fromParts("package", packageName, null)
        )
    startActivity(intent)}
}

/**
 * Mirrors checkPermissionLocation except that granted comes before denied and neither
 * send-to-settings option is set.
 */
fun checkPermissionNotification(
    context: Context?,
    permission: String,
    granted: () -> Unit,
    denied: () -> Unit
) {
    if (context == null) return
    Permissions.Options().apply {
        setSettingsDialogMessage("Вы навсегда запретили приложению доступ к уведомлениям! Разрешите приложению показывать уведомления!")
        setSettingsText("Настройки")
        setSettingsDialogTitle("Требуются разрешения")
        setCreateNewTask(true)
    }.run {
        Permissions.check(context, arrayOf(permission), null, this, object :
            PermissionHandler() {
            override fun onGranted() = granted()
            override fun onDenied(context: Context?, deniedPermissions: ArrayList<String?>?) {
                denied()
            }

            override fun onBlocked(
                context: Context?,
                blockedList: ArrayList<String?>?
            ): Boolean {
                denied()
                return super.onBlocked(context, blockedList)
            }

        })
    }
}
