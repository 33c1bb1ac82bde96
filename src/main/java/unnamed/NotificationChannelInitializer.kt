/*
 * Creates the high-importance main_channel_id notification channel on construction, first
 * resolving the lazy NotificationManager there. NotificationChannel needs API 26 or later.
 */
package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

@Deprecated("Use NotificationHelper")
class NotificationChannelInitializer(
    val context: Context
) {
    private val manager by lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    init {
        val channel = NotificationChannel(
            "main_channel_id", "Main channel", NotificationManager.IMPORTANCE_HIGH
        )
        manager.createNotificationChannel(channel)
    }
}
