/*
 * Checks that JniComputerVisionProcessor reports its manual trackers and active tracker to the
 * listener. Delivery goes through the main-looper Handler it is given.
 */
package com.bridalio.mevo.computervision

import android.os.Handler
import android.os.Looper
import com.bridalio.utils.NormalizedRect
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ComputerVisionProcessorTest {

    @Test
    fun manualTrackerIsFollowedAndReported() {
        val processor = JniComputerVisionProcessor(false, false, false, 1.0, 1.0, Handler(Looper.getMainLooper()))
        val updates = mutableListOf<Pair<Set<Int>, Int?>>()
        // Each callback records the set of tracker ids and the active tracker's id.
        processor.setListener { trackers, _, active -> updates += trackers.keys to active.id }

        val first = processor.addManualTracker(NormalizedRect(0.1f, 0.1f, 0.3f, 0.4f)).first
        val second = processor.addManualTracker(NormalizedRect(0.5f, 0.5f, 0.2f, 0.2f)).first
        processor.updateActiveTracker(second)
        processor.requestUpdateCallback()
        processor.removeTracker(first)
        processor.requestUpdateCallback()
        // Nothing is delivered until the main looper is idled. Each of the two updates reflects
        // the trackers at its own request: both trackers before removeTracker, then only the
        // second.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(setOf(first, second) to second, setOf(second) to second), updates)
    }
}
