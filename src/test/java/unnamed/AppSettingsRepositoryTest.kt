package unnamed

import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppSettingsRepositoryTest {

    /** As the graph builds it: the shared-preferences store under the caching repository. */
    private fun newRepository(): AppSettingsRepository =
        AppSettingsRepositoryImpl(SharedPrefsSettingsStore(RuntimeEnvironment.getApplication()))

    @Test
    fun changedSettingsAreSavedAndReadAgain() {
        val repository = newRepository()
        val observed = repository.observeSettings().test()
        repository.setLatencyConfig(DisplayConfig.HIGH).blockingAwait()
        repository.setTransitionType(VideoTransition.TransitionType.DIP_TO_COLOR).blockingAwait()
        repository.setInputQuality(VideoResolution.values()[0]).blockingAwait()
        assertEquals(DisplayConfig.HIGH, observed.values().last().latencyConfig)

        val reread = newRepository().get().blockingGet()
        assertEquals(DisplayConfig.HIGH, reread.latencyConfig)
        assertEquals(VideoTransition.TransitionType.DIP_TO_COLOR, reread.selectedTransitionType)
        assertEquals(VideoResolution.values()[0], reread.inputQuality)
    }

    @Test
    fun hiddenProductionStatsStayHiddenWhenReadAgain() {
        newRepository().setShowProductionStats(false).blockingAwait()
        assertFalse(newRepository().get().blockingGet().showProductionStats)
    }

    @Test
    fun rateUsPromptFollowsTheStreakAndTheSchedule() = runBlocking {
        // Robolectric's clock starts at 100 ms; a good stream counts only a day after a failure.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(2))
        val repository = newRepository()
        val rateUs = EventBus(repository)
        rateUs.onCameraConnected()
        // First prompt: after two good streams in a row, five days after the first connection.
        assertEquals(2, repository.get().blockingGet().nextSuccessStreamCount)
        rateUs.onStreamEnded(true)
        rateUs.onStreamEnded(true)
        assertFalse(rateUs.shouldShowRateUsDialog2())

        val settings = repository.get().blockingGet()
        repository.save(settings.copy(nextRateUsDialogShowTime = System.currentTimeMillis() - 1)).blockingAwait()
        assertTrue(rateUs.shouldShowRateUsDialog2())

        // Skipping asks for one more good stream and waits ten days.
        rateUs.onRateUsSkipped()
        val skipped = newRepository().get().blockingGet()
        assertEquals(3, skipped.nextSuccessStreamCount)
        assertEquals(0, skipped.successStreamCountInARow)
        assertFalse(rateUs.shouldShowRateUsDialog2())

        // A failed stream breaks the streak.
        rateUs.onStreamEnded(false)
        assertEquals(0, repository.get().blockingGet().successStreamCountInARow)
    }
}
