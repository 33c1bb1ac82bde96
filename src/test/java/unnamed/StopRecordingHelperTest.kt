/*
 * Checks that StopRecordingHelper, given USER_STOPPED, stops a recording the mixer started, keeps
 * that reason in CaptureStateRepository and brings the capture state back to idle. The global Koin
 * graph gets a RecorderInfoProvider override that points at a file in a JUnit temporary folder.
 * The scene manager is initialised before the mixer, which needs its native instance. The capture
 * observer subscribes before recording starts, so it sees every state from IDLE on.
 */
package unnamed

import android.os.Looper
import android.os.ParcelFileDescriptor
import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.capture.RecordingConfig
import com.ralvalix.ce.ui.SceneManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StopRecordingHelperTest {

    @get:Rule
    val folder = TemporaryFolder()

    /** The phone's recording file, in the temporary folder (the app's own one needs a real device's descriptors). */
    private val phoneFile = object : RecorderInfoProvider {
        override val fileDescriptor: Int
            get() = ParcelFileDescriptor.open(File(folder.root, "record.mp4"), ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_READ_WRITE).fd
        // 1L shl 30 is 1073741824 bytes (1 GiB), and maxSize, 4L shl 30, is 4 GiB.
        override val size = 1L shl 30
        override val maxSize = 4L shl 30
    }

    @Test
    fun stopByTheUserStopsTheMixersRecordingAndKeepsTheReason() {
        // override = true replaces the graph's existing provider definition instead of being
        // rejected as a duplicate.
        loadKoinModules(module(override = true) { single<RecorderInfoProvider> { phoneFile } })
        val koin = GlobalContext.get()
        val sceneManager = koin.get<SceneManager>().apply { init() }
        val mixer = koin.get<MulticamMixer>().apply { init(sceneManager.nativeInstance) }
        val capture = koin.get<CaptureStateUseCase>().observe().test()
        mixer.startRecording(RecordingConfig(1920, 1080, 8000, 128, 600))
        // Idling delivers the mixer's state callbacks, so LOADING and ACTIVE are recorded before
        // the stop.
        shadowOf(Looper.getMainLooper()).idle()

        koin.get<StopRecordingHelper>().stopRecording(ErrorType.USER_STOPPED).blockingAwait()
        // Idling again delivers the stop's state changes before the assertions read them.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(mixer.isRecording())
        assertEquals(ErrorType.USER_STOPPED, koin.get<CaptureStateRepository>().stopReason)
        // The production's capture state went through the recording and back to idle.
        capture.assertValues(CaptureState.IDLE, CaptureState.LOADING, CaptureState.ACTIVE, CaptureState.LOADING, CaptureState.IDLE)
    }
}
