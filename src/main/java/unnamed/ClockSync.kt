/*
 * Posts local notifications: constructing an instance registers a high-importance channel, and
 * showNotification builds a dismissible notification with the app icon and blue accent on that
 * channel and posts it. Every notification uses the same id, so a new one replaces any earlier one
 * still shown.
 */
package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

import androidx.core.app.NotificationCompat.Action as NotificationAction
import androidx.core.app.NotificationCompat.Builder as NotificationBuilder
import com.ralvalix.multicam.R

class ClockSync constructor(
    private val context: Context
) {
    private val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * The channel has to exist before notify posts to it on Android 8 and later; creating a
     * channel whose id already exists does not duplicate it.
     */
    init {
        notificationManager.createNotificationChannel(
            NotificationChannel(
                "main_channel_id",
                "Main channel",
                NotificationManager.IMPORTANCE_HIGH
            )
        )
    }

    fun showNotification(title: String, message: String) {
        // Empty array, so no action buttons are attached.
        val extraActions = arrayOf<NotificationAction>()
        val builder = NotificationBuilder(context, "main_channel_id").apply {
            setSmallIcon(R.mipmap.ic_launcher_foreground)
            setColor(context.getColor(R.color.blue))
            setContentTitle(title)
            setContentText(message)
            // Not ongoing, so the user can swipe the notification away.
            setOngoing(false)
            extraActions.forEach { addAction(it) }
        }
        builder.build().also {
            notificationManager.notify(2, it)
        }
    }
}
