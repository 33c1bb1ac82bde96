/*
 * Exercises GoLiveDestinationSelector on the Koin graph the application started. RTMP destinations
 * are saved through GoLiveService, chosen with selectDestination, and the persisted selection is
 * read back through GoLiveSettingsRepository2. Every Rx call is subscribed on Schedulers.io() and
 * blocked on, so each step has finished before the next assertion. One test follows a chosen
 * destination to a started stream, with a ServerSocket on a free port as the RTMP host. Another
 * shows that a failed lookup leaves the saved selection as it was.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.capture.StreamingConfig
import com.ralvalix.ce.ui.SceneManager
import io.reactivex.schedulers.Schedulers
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GoLiveDestinationSelectorTest {

    /**
     * A getter, so GlobalContext is read on every use rather than captured when the test instance
     * is made.
     */
    private val koin get() = GlobalContext.get()


    /**
     * Returns the id the service assigns; the title doubles as the stream key, so "Studio" and
     * "Spare" differ in both.
     */
    private fun saveRtmp(title: String): String = koin.get<GoLiveService>()
        .saveDestination(RtmpDestination(title = title, rtmpUrl = "rtmp://127.0.0.1/live", streamKey = title))
        .subscribeOn(Schedulers.io()).blockingGet()

    /**
     * Ids of the currently selected destinations, in the stored order, via getValueText.
     */
    private fun selected(): List<String> = koin.get<GoLiveSettingsRepository2>().observeDestinations()
        .subscribeOn(Schedulers.io()).blockingGet().map { it.getValueText() }

    @Test
    fun choosingAStoredRtmpDestinationSavesItAsTheOnlySelection() {
        val studio = saveRtmp("Studio")
        val spare = saveRtmp("Spare")
        val selector = koin.get<GoLiveDestinationSelector>()

        // The first choice in single mode (false) stores studio as the only entry.
        selector.selectDestination(studio, GoLivePlatform.RTMP, false).subscribeOn(Schedulers.io()).blockingAwait()
        assertEquals(listOf(studio), selected())

        // Another destination replaces the saved one; choosing the saved one again keeps it in
        // single mode and removes it in multi-selection mode.
        selector.selectDestination(spare, GoLivePlatform.RTMP, true).subscribeOn(Schedulers.io()).blockingAwait()
        assertEquals(listOf(spare), selected())
        selector.selectDestination(spare, GoLivePlatform.RTMP, false).subscribeOn(Schedulers.io()).blockingAwait()
        assertEquals(listOf(spare), selected())
        selector.selectDestination(spare, GoLivePlatform.RTMP, true).subscribeOn(Schedulers.io()).blockingAwait()
        assertEquals(emptyList<String>(), selected())
    }

    @Test
    fun aChosenCustomRtmpDestinationIsWhereTheStartedStreamGoes() {
        // SceneManager must be initialised first because the mixer's init takes its
        // nativeInstance.
        val sceneManager = koin.get<SceneManager>().apply { init() }
        val mixer = koin.get<MulticamMixer>().apply { init(sceneManager.nativeInstance) }
        // Port 0 lets the OS pick a free port; use closes the socket once the test body ends.
        ServerSocket(0).use { rtmpHost ->
            rtmpHost.soTimeout = 10_000
            val id = koin.get<GoLiveService>()
                .saveDestination(RtmpDestination(title = "Studio", rtmpUrl = "rtmp://127.0.0.1:${rtmpHost.localPort}/live", streamKey = "secret"))
                .subscribeOn(Schedulers.io()).blockingGet()
            koin.get<GoLiveDestinationSelector>().selectDestination(id, GoLivePlatform.RTMP, false)
                .subscribeOn(Schedulers.io()).blockingAwait()

            // CaptureDependencies is invoked as a function; isCustomRtmp = true makes the start
            // use the custom RTMP destination selected above.
            koin.get<CaptureDependencies>()(StreamingConfig(1280, 720, 4000, 1000, 6000, 128, isCustomRtmp = true))
                .subscribeOn(Schedulers.io()).blockingAwait()
            // A returned connection proves the stream dialled the chosen host's port; the socket
            // is closed right away.
            rtmpHost.accept().close()
            assertTrue(mixer.isStreaming())
            // Stopped inside use, while the host socket is still open.
            mixer.stopStream()
        }
    }

    @Test
    fun anIdTheListedPlatformDoesNotHoldFailsAndKeepsTheSelection() {
        val studio = saveRtmp("Studio")
        val selector = koin.get<GoLiveDestinationSelector>()
        selector.selectDestination(studio, GoLivePlatform.RTMP, false).subscribeOn(Schedulers.io()).blockingAwait()

        // A Facebook id is looked up among Facebook's destinations only.
        val error = selector.selectDestination(studio, GoLivePlatform.FACEBOOK, false)
            .subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(NoSuchElementException::class.java, error?.javaClass)
        // The failed call left studio as the only saved selection.
        assertEquals(listOf(studio), selected())
    }
}
