package unnamed

import analytics.AnalyticsStandIn
import android.content.Intent
import android.os.Looper
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.capture.StreamingConfig
import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.ralvalix.ce.ui.service.MulticamService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import testenv.awaitUntil
import java.net.ServerSocket
import java.time.Duration

/** The analytics reporter, started by the production service, follows the mixer's captures. */
@RunWith(RobolectricTestRunner::class)
class StreamAnalyticsReporterTest {

    private val koin = GlobalContext.get()
    private val context = RuntimeEnvironment.getApplication()
    private val mixer = koin.get<MulticamMixer>()
    private val analyticsService = AnalyticsStandIn().start(AnalyticsStandIn.PORT)

    @After
    fun stopService() = analyticsService.stop()

    private fun startProductionService() = Robolectric.buildService(MulticamService::class.java).create().get().apply {
        onStartCommand(Intent(context, MulticamService::class.java).setAction(MulticamService.startServiceAction), 0, 1)
    }

    /** Streams to a local host that takes the connection; [whileActive] runs once the reporter sees the stream active. */
    private fun streamToALocalHost(reporter: StreamAnalyticsReporter, whileActive: () -> Unit) = ServerSocket(0).use { host ->
        host.soTimeout = 10_000
        mixer.startStreaming(StreamingConfig(1280, 720, 4000, 1000, 6000, 128, "rtmp://127.0.0.1:${host.localPort}/live", "key", true))
        host.accept().use {
            awaitUntil { reporter.streamState == CaptureState.ACTIVE }
            whileActive()
        }
    }

    @Test
    fun aStreamStartedOnTheMixerSendsStreamStartedWhenTheUserAllowsAnalytics() {
        // The user's choice from the analytics dialog, kept in the app settings.
        koin.get<AppSettingsRepository>().setShouldSendAnalytics(true).blockingAwait()
        koin.get<GoLivePlatformRepository2>().setPlatform(GoLivePlatform.RTMP).blockingAwait()
        val service = startProductionService()
        val reporter = koin.get<StreamAnalyticsReporter>()
        // The reporter has read the go-live settings (as it has long before a stream from the production screen).
        awaitUntil { reporter.streamValues != null }

        streamToALocalHost(reporter) {
            MixpanelAPI.getInstance(context, "YOUR_MIXPANEL_TOKEN", false).flush()
            // Events that earlier tests' SDK instances still queue (their apps never end here) may reach the stand-in first.
            awaitUntil { analyticsService.propertiesOf("Stream Started", "Destination Type", "CustomRTMP") != null }
        }
        val sent = analyticsService.propertiesOf("Stream Started", "Destination Type", "CustomRTMP")!!
        assertEquals("Phone", sent["device_type"])
        service.onStartCommand(Intent(context, MulticamService::class.java).setAction(MulticamService.stopAction), 0, 2)
    }

    @Test
    fun anAntilagNoticeDuringAStreamCountsAgainstItsOutputHealth() {
        koin.get<GoLivePlatformRepository2>().setPlatform(GoLivePlatform.RTMP).blockingAwait()
        startProductionService()
        val reporter = koin.get<StreamAnalyticsReporter>()
        awaitUntil { reporter.streamValues != null }
        streamToALocalHost(reporter) {
            ReflectionHelpers.callInstanceMethod<Unit>(mixer, "onAntilagNotification")
            awaitUntil { reporter.streamHealthCalc.stats.rtmpAntilagCount == 1 }
            mixer.stopStream()
        }
    }

    @Test
    fun aLongHealthyStreamEndingCountsForRateUsAndSignalsThePromptWhenDue() {
        val bus = koin.get<EventBus>()
        val settings = bus.appSettingsRepository
        // Days after the last failure (none), one more good stream makes the prompt due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(2))
        settings.get().flatMapCompletable {
            settings.save(it.copy(nextSuccessStreamCount = 1, nextRateUsDialogShowTime = 1L, lastFailedStreamTime = 0L))
        }.blockingAwait()
        startProductionService()
        val reporter = koin.get<StreamAnalyticsReporter>()
        val health = reporter.streamHealthResults.test()
        val prompts = reporter.signalEvents.test()

        // The engine reports a stream of more than five minutes ending.
        ReflectionHelpers.callInstanceMethod<Unit>(mixer, "onStreamEnded", ClassParameter.from(Long::class.javaPrimitiveType, 400_000L))
        awaitUntil { prompts.values().isNotEmpty() }
        assertTrue(health.values().single().isStable)
        assertEquals(1, settings.get().blockingGet().successStreamCountInARow)
    }
}
