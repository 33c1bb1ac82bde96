/*
 * Drives the graph's EventBus rate-us rules by advancing the main looper's clock and feeding
 * camera and stream events. Each test reads shouldShowRateUsDialog2 at chosen times.
 */
package unnamed

import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rate-us rules as the started app holds them (the graph's EventBus over the app settings). */
@RunWith(RobolectricTestRunner::class)
class RateUsPromptTest {

    /**
     * Advances Robolectric's main-looper clock by whole days, and any work due in that time runs.
     */
    private fun passTime(days: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(days))

    @Test
    fun promptIsDueFiveDaysAfterTheFirstCameraAndTwoGoodStreams() = runBlocking {
        val rateUs = GlobalContext.get().get<EventBus>()
        passTime(2)
        rateUs.onCameraConnected()
        rateUs.onStreamEnded(true)
        rateUs.onStreamEnded(true)
        // With the connection at day 2 and two good streams, the prompt is not yet due.
        assertFalse(rateUs.shouldShowRateUsDialog2())

        passTime(5)
        // Day 7, five days after the connection, makes it due.
        assertTrue(rateUs.shouldShowRateUsDialog2())
        rateUs.onRateUsSuccess()
        passTime(30)
        // After a successful rating it stays off even 30 days later.
        assertFalse(rateUs.shouldShowRateUsDialog2())
    }

    @Test
    fun aFailedStreamResetsTheStreakAndAGoodOneWithinADayDoesNotCount() = runBlocking {
        val rateUs = GlobalContext.get().get<EventBus>()
        passTime(2)
        rateUs.onCameraConnected()
        rateUs.onStreamEnded(true)
        rateUs.onStreamEnded(false)
        rateUs.onStreamEnded(true)
        passTime(5)
        // After the failed stream only one good stream follows, so by day 7 it is still not due.
        assertFalse(rateUs.shouldShowRateUsDialog2())

        rateUs.onStreamEnded(true)
        rateUs.onStreamEnded(true)
        // Two more good streams make it due.
        assertTrue(rateUs.shouldShowRateUsDialog2())
    }
}
