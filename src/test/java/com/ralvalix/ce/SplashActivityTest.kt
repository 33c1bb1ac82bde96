/*
 * Starts the activity that the manifest marks as launcher and checks that it is SplashActivity. It
 * checks that nothing is started during the first half of the one-second intro. After the intro,
 * it checks that MainActivity is started and that the splash finishes. Because the next start
 * waits on work off the main thread, the test polls: it sleeps, drains the main looper and looks
 * again.
 */
package com.ralvalix.ce

import android.app.Activity
import android.os.Looper
import com.ralvalix.ce.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun launcherActivityPlaysTheIntroThenStartsMainOnceLocalFirmwareIsLoaded() {
        // Robolectric's media player plays the intro as a 1 s clip.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The class is resolved from the launch intent so a change of launcher in the manifest is
        // caught.
        val type = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        val splash = Robolectric.buildActivity(type, launch).setup().get()
        assertEquals(SplashActivity::class.java, splash.javaClass)

        // Nothing before the intro has ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertNull(shadowOf(splash).peekNextStartedActivity())

        // Two more seconds take the clock past the 1000 ms clip, so the end of the intro has been
        // delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        var next = shadowOf(splash).nextStartedActivity
        // Up to 500 tries of 20 ms each, about ten seconds of sleep, before the assert below fails
        // on null.
        for (i in 0 until 500) {
            if (next != null) break
            // The local firmware is read on the io scheduler.
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(splash).nextStartedActivity
        }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assert(splash.isFinishing)
    }
}
