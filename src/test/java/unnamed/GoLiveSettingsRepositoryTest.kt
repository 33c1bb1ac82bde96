/*
 * Checks that GoLiveSettingsRepository2 merges the selection and quality held by
 * GoLiveSettingsService with RTMP destinations from GoLiveService and Facebook ones from
 * FacebookDestinationDao into one settings object, and writes edits back to the saved selection.
 * Each Rx call is blocked on, so stored data is in place before the repository reads it. The
 * second test shows that an edit made before any read of the settings still replaces the matching
 * entry.
 */
package unnamed

import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GoLiveSettingsRepositoryTest {

    @Test
    fun settingsJoinTheSelectedStoredDestinationsAndSaveTheSelection() {
        // The graph CeApplication started.
        val koin = GlobalContext.get()
        val rtmp = koin.get<GoLiveService>()
        val studio = rtmp.saveDestination(RtmpDestination(title = "Studio", rtmpUrl = "rtmp://127.0.0.1/live", streamKey = "k1"))
            .subscribeOn(Schedulers.io()).blockingGet()
        val unselected = rtmp.saveDestination(RtmpDestination(title = "Spare", rtmpUrl = "rtmp://127.0.0.1/spare", streamKey = "k2"))
            .subscribeOn(Schedulers.io()).blockingGet()
        // The last argument is a comma-separated string that reads back as the list asserted
        // below.
        koin.get<FacebookDestinationDao>().insertAll(listOf(FacebookDestinationEntity(
            "page-1", "My page", FacebookDestinationType.PAGE, "token", "", "", FacebookPrivacy.PUBLIC, true, 18, "US,CA"
        ))).subscribeOn(Schedulers.io()).blockingAwait()
        val local = koin.get<GoLiveSettingsService>()
        // The selection is saved as [studio, "page-1"], but the settings list Facebook first:
        // ["page-1", studio].
        local.setSelectedDestinations(listOf(studio, "page-1")).blockingAwait()
        local.setStreamQuality(VideoQuality.P720).blockingAwait()

        val repository = koin.get<GoLiveSettingsRepository2>()
        val settings = repository.get().subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(VideoQuality.P720, settings.streamQuality)
        // Never set here, so true is the default.
        assertEquals(true, settings.autoRecordBackup)
        assertEquals(listOf("page-1", studio), settings.destinations.map { it.getValueText() })
        assertEquals(listOf("US", "CA"), (settings.destinations[0] as FacebookDestination).allowedCountries)
        // Spare was saved but not selected, so it is left out.
        assertEquals(false, settings.destinations.any { it.getValueText() == unselected })

        // An edited destination replaces the selected entry with its id; the selection is saved.
        repository.addDestination(RtmpDestination(studio, "Studio 2", "rtmp://127.0.0.1/live", "k3")).blockingAwait()
        assertEquals("Studio 2", repository.observeSettings().blockingFirst().destinations[1].getLabel())

        // Replacing the list with only the RTMP entry drops "page-1" from both the stored
        // selection and the observed destinations.
        repository.replaceDestinations(listOf(settings.destinations[1])).blockingAwait()
        assertEquals(listOf(studio), local.getSelectedDestinations().blockingGet())
        assertEquals(listOf(studio), repository.observeDestinations().blockingGet().map { it.getValueText() })
    }

    @Test
    fun aDestinationEditedBeforeTheSettingsWereReadReplacesItsEntry() {
        val koin = GlobalContext.get()
        val studio = koin.get<GoLiveService>().saveDestination(RtmpDestination(title = "Studio", rtmpUrl = "rtmp://127.0.0.1/live", streamKey = "k1"))
            .subscribeOn(Schedulers.io()).blockingGet()
        koin.get<GoLiveSettingsService>().setSelectedDestinations(listOf(studio)).blockingAwait()

        val repository = koin.get<GoLiveSettingsRepository2>()
        // Called before any get() or observeSettings() on this repository.
        repository.addDestination(RtmpDestination(studio, "Studio 2", "rtmp://127.0.0.1/live", "k3"))
            .subscribeOn(Schedulers.io()).blockingAwait()

        // One entry, with the edited label; the old one is not kept beside it.
        assertEquals(listOf("Studio 2"), repository.observeDestinations().blockingGet().map { it.getLabel() })
    }
}
