/*
 * Checks that a streamer failure reaches CaptureErrorStream: the mixer is initialised on the scene
 * manager, the error stream is subscribed, and then a stream is started to a non-RTMP URL. After
 * the main looper runs, exactly one CaptureErrorResult carrying WrongUrl is expected.
 */
package unnamed

import android.os.Looper
import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.capture.StreamingConfig
import com.ralvalix.ce.common_ui.data.model.golive.CaptureError
import com.ralvalix.ce.ui.SceneManager
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CaptureErrorStreamTest {

    @Test
    fun aStreamToABadUrlComesOutAsAFatalWrongUrlError() {
        val koin = GlobalContext.get()
        val sceneManager = koin.get<SceneManager>().apply { init() }
        val mixer = koin.get<MulticamMixer>().apply { init(sceneManager.nativeInstance) }
        val errors = koin.get<CaptureErrorStream>().observeCaptureErrors().test()
        // Idled before the stream starts, so setup posted to the main thread has run first.
        shadowOf(Looper.getMainLooper()).idle()

        // The mixer reports streamer error 1 for a URL it cannot stream to.
        mixer.startStreaming(StreamingConfig(1280, 720, 4000, 1000, 6000, 128, "http://not-rtmp", "key"))
        shadowOf(Looper.getMainLooper()).idle()

        // assertValue also requires this to be the only value emitted.
        errors.assertValue(CaptureErrorResult(CaptureError.Streamer.WrongUrl, false))
    }
}
