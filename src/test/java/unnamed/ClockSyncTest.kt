/*
 * Checks that ClockSync's showNotification creates the main_channel_id channel and reuses one
 * notification id, so a second call replaces the first instead of adding another.
 */
package unnamed

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ClockSyncTest {

    @Test
    fun showNotificationPostsOneReplacingNotificationOnTheMainChannel() {
        val helper = GlobalContext.get().get<ClockSync>()
        helper.showNotification("Stream stopped", "first")
        helper.showNotification("Stream stopped", "second")

        val manager = RuntimeEnvironment.getApplication()
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val shadow = shadowOf(manager)
        assertNotNull(manager.getNotificationChannel("main_channel_id"))
        // Two calls but one notification: the second call replaced the first.
        assertEquals(1, shadow.allNotifications.size)
        // The notification is looked up under id 2, and its text from the second call shows it was
        // replaced in place.
        val posted = shadow.getNotification(2)
        assertEquals("main_channel_id", posted.channelId)
        assertEquals("second", posted.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
    }
}
