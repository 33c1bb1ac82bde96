/*
 * Checks that GoLiveSettingsStore persists quality, selected destinations and the auto-record
 * flag, and that GoLivePlatformRepository replays its platform. Defaults are P480 and auto-record
 * on. A second store over the same application context reads the saved values, which shows they
 * were written out and not only held by the first instance.
 */
package unnamed

import org.robolectric.RuntimeEnvironment
import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GoLiveSettingsStoreTest {

    @Test
    fun qualityDestinationsAndAutoRecordPersist() {
        val store = GoLiveSettingsStore(RuntimeEnvironment.getApplication())
        assertEquals(VideoQuality.P480, store.getStreamQuality().blockingGet())
        assertEquals(true, store.getAutoRecord().blockingGet())

        store.setStreamQuality(VideoQuality.P1080).blockingAwait()
        store.setSelectedDestinations(listOf("7", "yt-1")).blockingAwait()
        store.setAutoRecord(false).blockingAwait()

        val reopened = GoLiveSettingsStore(RuntimeEnvironment.getApplication())
        assertEquals(VideoQuality.P1080, reopened.getStreamQuality().blockingGet())
        // Compared as sets, so order is not checked.
        assertEquals(setOf("7", "yt-1"), reopened.getSelectedDestinations().blockingGet().toSet())
        assertEquals(false, reopened.getAutoRecord().blockingGet())
    }

    @Test
    fun selectedPlatformStartsOnFacebookAndIsReplayed() {
        // Starts on FACEBOOK; each new subscriber gets the latest platform, and get() returns the
        // same value.
        val repository = GoLivePlatformRepository()
        assertEquals(GoLivePlatform.FACEBOOK, repository.observePlatform().blockingFirst())
        repository.setPlatform(GoLivePlatform.YOUTUBE).blockingAwait()
        assertEquals(GoLivePlatform.YOUTUBE, repository.observePlatform().blockingFirst())
        assertEquals(GoLivePlatform.YOUTUBE, repository.get().blockingGet())
    }
}
