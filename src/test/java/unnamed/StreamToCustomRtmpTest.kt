/*
 * Streams to a local RTMP endpoint through a mixer built in a private Koin app, and checks the
 * stream state sequence. GL state and a SceneManager are initialised first. The graph declares
 * only the factories that the mixer and the stream state use case need. A prepared custom
 * destination is applied to a streaming config. The mixer then starts the stream, a ServerSocket
 * accepts its RTMP connection, and the stream is stopped. The observed states must be IDLE,
 * LOADING, ACTIVE, LOADING, IDLE.
 */
package unnamed

import android.os.Looper
import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.capture.StreamingConfig
import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.ralvalix.ce.ui.SceneManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class StreamToCustomRtmpTest {

    /** Streaming opens no recording file; the recorder is never asked. */
    private val noRecorder = object : RecorderInfoProvider {
        // Any read of the descriptor fails the test, which shows that streaming never opens a
        // recording file.
        override val fileDescriptor: Int get() = throw AssertionError("no recording here")
        override val size = 0L
        override val maxSize = 0L
    }

    @Test
    fun streamToCustomRtmpDestinationStartsAndStops() {
        // GL is initialised before SceneManager uses eglState, and this same instance is the one
        // placed in the graph.
        val eglState = EglState().apply { initGL() }
        val sceneManager = SceneManager(eglState).apply { init() }
        val koin = koinApplication {
            modules(module {
                single { eglState }
                single<RecorderInfoProvider> { noRecorder }
                single { MulticamMixerFactory2()(this, it) }
                single { EmptyViewModelFactory(this, it) }
                single { CaptureStateRepositoryFactory(this, it) }
                single { ProviderWrapperFactory(this, it) }
            })
        }.koin
        val mixer = koin.get<MulticamMixer>().apply { init(sceneManager.nativeInstance) }
        val states = koin.get<StreamStateUseCase>().observe().test()

        // Port 0 lets the system choose a free port. The 10-second timeout makes accept throw
        // rather than hang if the mixer never connects.
        ServerSocket(0).use { rtmpHost ->
            rtmpHost.soTimeout = 10_000
            val destination = PreparedStreamDestination(
                "custom", "rtmp://127.0.0.1:${rtmpHost.localPort}/live", "secret", GoLivePlatform.RTMP
            )
            // Applying the destination sets the key from it and keeps the base config's maximum
            // bitrate of 6000 kbps.
            val config = StreamingConfigCopier<Any, Any>(
                StreamingConfig(1280, 720, 4000, 1000, 6000, 128, isCustomRtmp = true)
            ).apply(destination)
            assertEquals("secret", config.key)
            assertEquals(6000, config.videoMaxBitrateKbps)

            mixer.startStreaming(config)
            // Accepting and then closing the connection is enough for the mixer to report the
            // stream as active.
            rtmpHost.accept().close()
            // Idling delivers the state change the mixer posts on the main looper before
            // streamState is read.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(CaptureState.ACTIVE, koin.get<CaptureStateRepository2>().streamState())

            mixer.stopStream()
            shadowOf(Looper.getMainLooper()).idle()
        }
        states.assertValues(CaptureState.IDLE, CaptureState.LOADING, CaptureState.ACTIVE, CaptureState.LOADING, CaptureState.IDLE)
    }
}
