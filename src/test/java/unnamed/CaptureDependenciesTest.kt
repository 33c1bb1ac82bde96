package unnamed

import android.os.Looper
import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.capture.StreamingConfig
import com.ralvalix.ce.common_ui.data.model.golive.StartCaptureError
import com.ralvalix.ce.ui.SceneManager
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class CaptureDependenciesTest {

    // The graph CeApplication started.
    private val koin = GlobalContext.get()
    private val config = StreamingConfig(1280, 720, 4000, 1000, 6000, 128, isCustomRtmp = true)

    private fun startMixer(): MulticamMixer {
        val sceneManager = koin.get<SceneManager>().apply { init() }
        return koin.get<MulticamMixer>().apply { init(sceneManager.nativeInstance) }
    }

    @Test
    fun startStreamPreparesTheSelectedRtmpDestinationAndTheMixerStreamsToItsUrl() {
        val mixer = startMixer()
        ServerSocket(0).use { rtmpHost ->
            rtmpHost.soTimeout = 10_000
            val id = koin.get<GoLiveService>()
                .saveDestination(RtmpDestination(title = "Studio", rtmpUrl = "rtmp://127.0.0.1:${rtmpHost.localPort}/live", streamKey = "secret"))
                .subscribeOn(Schedulers.io()).blockingGet()
            koin.get<GoLiveSettingsService>().setSelectedDestinations(listOf(id)).blockingAwait()

            koin.get<CaptureDependencies>()(config).subscribeOn(Schedulers.io()).blockingAwait()
            rtmpHost.accept().close()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(CaptureState.ACTIVE, koin.get<CaptureStateRepository2>().streamState())
            val prepared = koin.get<PreparedDestinationRepository>().get().blockingGet() as Resource.Success
            assertEquals("secret", prepared.data.streamKey)

            mixer.stopStream()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(CaptureState.IDLE, koin.get<CaptureStateRepository2>().streamState())
        }
    }

    @Test
    fun aFailedStartIsStoredAsTheUnknownStreamErrorAndNothingStreams() {
        val mixer = startMixer()
        // No destination is selected, so there is nothing to prepare.
        val error = koin.get<CaptureDependencies>()(config).subscribeOn(Schedulers.io()).blockingGet()

        assertEquals(NoSuchElementException::class, error!!::class)
        assertEquals(StartCaptureError.Stream.Unknown, koin.get<CaptureStateRepository2>().startCaptureError.value)
        assertFalse(mixer.isStreaming())
    }
}
