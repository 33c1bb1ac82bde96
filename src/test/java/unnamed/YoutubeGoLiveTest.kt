package unnamed

import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.capture.StreamingConfig
import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.ralvalix.ce.ui.SceneManager
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import keystore.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import platforms.PlatformApiStandIn
import testenv.awaitUntil
import java.util.concurrent.TimeUnit

/**
 * Going live to a YouTube destination made on the phone, through the graph CeApplication started and
 * the platform stand-in at the address the app's setting names.
 */
@RunWith(RobolectricTestRunner::class)
class YoutubeGoLiveTest {
    private val standIn = PlatformApiStandIn().start(PlatformApiStandIn.PORT)
    private val koin get() = GlobalContext.get()

    @After
    fun tearDown() {
        koin.get<MuxerFactory>().stop()
        // Removes the computation scheduler handler set by the first test so later tests get the
        // normal scheduler.
        RxJavaPlugins.reset()
        standIn.stop()
    }

    @Suppress("UNCHECKED_CAST")
    private fun part(map: Map<String, Any>?, name: String) = map!![name] as Map<String, Any>

    private fun signIn() {
        AndroidKeyStoreStandIn.install()
        standIn.signIn("access-0", "refresh-0")
        koin.get<AuthConfigRepository>().saveAuthConfig(YoutubeAuthConfig("access-0", "refresh-0")).blockingAwait()
    }

    private fun selectAndStart(id: String): MulticamMixer {
        koin.get<GoLiveDestinationSelector>().selectDestination(id, GoLivePlatform.YOUTUBE, false)
            .subscribeOn(Schedulers.io()).blockingAwait()
        val sceneManager = koin.get<SceneManager>().apply { init() }
        val mixer = koin.get<MulticamMixer>().apply { init(sceneManager.nativeInstance) }
        koin.get<CaptureDependencies>()(StreamingConfig(1280, 720, 4000, 1000, 6000, 128, isCustomRtmp = false))
            .subscribeOn(Schedulers.io()).blockingAwait()
        return mixer
    }

    @Test
    fun startingCreatesTheBroadcastBoundToAStreamTheMonitorTakesItLiveAndStoppingCompletesIt() {
        val clock = TestScheduler()
        // Computation-scheduler timers now fire only when clock is advanced, so the timed step
        // below happens at a moment the test chooses.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        signIn()
        // The stored access token is expired before starting, so going live has to refresh it; the
        // test expects exactly one refresh.
        standIn.expireAccessTokens()
        koin.get<DestinationRepository2>().addDestinationFirst(LiveBroadcast("-1", "Sunday service", Visibility.PUBLIC)).blockingAwait()
        val mixer = selectAndStart("-1")

        // The expired token was refreshed once; the broadcast is made public and bound to a new stream.
        assertEquals(1, standIn.refreshCalls())
        val prepared = (koin.get<PreparedDestinationRepository>().get().blockingGet() as Resource.Success).data
        val broadcast = standIn.broadcast(prepared.id)
        assertEquals("public", part(broadcast, "status")["privacyStatus"])
        assertEquals("Sunday service", part(broadcast, "snippet")["title"])
        val stream = standIn.stream(part(broadcast, "contentDetails")["boundStreamId"] as String)
        // The mixer streams to that stream's ingest point: the stand-in sees the stream active.
        assertEquals(prepared.rtmpUrl, part(part(stream, "cdn"), "ingestionInfo")["ingestionAddress"])
        assertEquals(true, mixer.isStreaming())
        awaitUntil { part(stream, "status")["streamStatus"] == "active" }

        // The broadcast is expected to be live only after the muxer factory starts and 15 s pass
        // on the test clock.
        koin.get<MuxerFactory>().start()
        clock.advanceTimeBy(15, TimeUnit.SECONDS)
        assertEquals("live", part(broadcast, "status")["lifeCycleStatus"])

        // This call is expected to complete the broadcast and end the mixer's streaming.
        koin.get<AudioRouter>().setSaveYoutubeBroadcast(true).subscribeOn(Schedulers.io()).blockingAwait()
        assertEquals("complete", part(broadcast, "status")["lifeCycleStatus"])
        assertEquals(false, mixer.isStreaming())
    }

    @Test
    fun aBroadcastFromTheChannelsListGetsTheEditedPrivacyAndGoesOutThroughItsBoundStream() {
        signIn()
        // A ready stream is made first and the new broadcast bound to it, so the app can go out
        // through that existing stream.
        val stream = standIn.addStream("ready")
        val id = standIn.addBroadcast("Evening show", "ready", stream["id"] as String)["id"] as String
        // The last emission must hold exactly one destination, the broadcast just added; its
        // visibility is then edited to unlisted before starting.
        val cached = koin.get<DestinationRepository2>().getAll().subscribeOn(Schedulers.io()).blockingLast() as Resource.Success
        koin.get<DestinationRepository2>().replaceDestination(cached.data.single().copy(status = Visibility.UNLISTED)).blockingAwait()

        selectAndStart(id)

        val prepared = (koin.get<PreparedDestinationRepository>().get().blockingGet() as Resource.Success).data
        assertEquals(id, prepared.id)
        // The stream key comes from the bound stream's id, showing the existing stream was used
        // rather than a new one.
        assertEquals("key-" + stream["id"], prepared.streamKey)
        assertEquals("unlisted", part(standIn.broadcast(id), "status")["privacyStatus"])
    }
}
