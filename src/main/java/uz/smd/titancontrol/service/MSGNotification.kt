package uz.smd.titancontrol.service

import android.Manifest
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import uz.smd.titancontrol.ui.MainActivity
import uz.smd.titancontrol.ui.PlatformCalls

/**
 * Posts the app's notifications. A tap opens MainActivity with the extra NAVIGATION, which
 * MainActivity.handleIntent reads ("MessagesScreen" opens the messages).
 */
object MSGNotification {
    private const val CHANNEL_ID = "messages"
    private const val CHANNEL_NAME = "Сообщения"
    private const val NAVIGATION = "NAVIGATION"

    /**
     * The notification id comes from navigation, so a new notification of the same kind replaces
     * the previous one instead of stacking. Without the notification permission (API 33+) nothing
     * is posted.
     */
    fun showNotification(context: Context, title: String, message: String, navigation: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED
        ) return

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                PlatformCalls.newNotificationChannel(
                    CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH
                )
            )
        }

        val intent = Intent(context, MainActivity::class.java)
            .putExtra(NAVIGATION, navigation)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val pendingIntent = PendingIntent.getActivity(
            context,
            navigation.hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()

        manager.notify(navigation.hashCode(), notification)
    }
}
