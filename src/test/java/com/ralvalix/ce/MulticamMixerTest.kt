/*
 * Exercises MulticamMixer over a real EglState and SceneManager. The tests cover init and clear,
 * adding sources and scenes and switching the program scene, and streaming to a local socket. They
 * also cover a stream without a URL, and recording into files handed out by the test's
 * RecorderInfoProvider. Each test gets its mixer from mixer(), which ties it to the scene
 * manager's native instance. It subscribes to the streams it checks before acting, and calls
 * idle() so that work posted to the main looper is delivered before it asserts.
 */
package com.ralvalix.ce

import android.os.Looper
import android.os.ParcelFileDescriptor
import com.ralvalix.ce.capture.RecordingConfig
import com.ralvalix.ce.capture.StreamingConfig
import com.ralvalix.ce.data.JniSceneSettings
import com.ralvalix.ce.ui.SceneManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.EglState
import unnamed.RawCaptureState
import unnamed.RecorderInfoProvider
import java.io.File
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class MulticamMixerTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Initialisers run top to bottom, so GL is set up before the scene manager is built on this
     * state.
     */
    private val eglState = EglState().apply { initGL() }
    private val sceneManager = SceneManager(eglState).apply { init() }

    /** The recorder's files: each read opens the next one in the temporary folder. */
    private val recordings = object : RecorderInfoProvider {
        // Every file handed out, so a test can read back what the mixer wrote.
        val files = mutableListOf<File>()
        // The descriptors are held here so the raw number returned keeps referring to an open file
        // while the mixer writes through it.
        val open = mutableListOf<ParcelFileDescriptor>()
        // Each read creates rec<n>.mp4, where n is the count before the read: the first read gives
        // rec0.mp4 and the second rec1.mp4.
        override val fileDescriptor: Int
            get() = File(folder.root, "rec${files.size}.mp4").also { files += it }.let {
                ParcelFileDescriptor.open(it, ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_READ_WRITE).also { open += it }.fd
            }
        // 1 shl 30 is 1073741824 bytes and 4 shl 30 is four times that.
        override val size = 1L shl 30
        override val maxSize = 4L shl 30
    }

    private fun mixer() = MulticamMixer(eglState, recordings).apply { init(sceneManager.nativeInstance) }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun startAndStop() {
        val mixer = mixer()
        assertTrue(mixer.isInitialized)
        // After init at least one core is reported; after clear the count is 0.
        assertTrue(mixer.getCpuStats().cpuActiveCores > 0)
        mixer.clear()
        assertFalse(mixer.isInitialized)
        assertEquals(0, mixer.getCpuStats().cpuActiveCores)
    }

    @Test
    fun sourcesAndSceneSwitch() {
        val mixer = mixer()
        val firstFrames = mixer.observeFirstVideoFrame().test()
        val program = mixer.pgmSceneUpdatedSubject.test()
        val frames = sceneManager.observeFrameDrawn().test()

        mixer.addSource(1, "SN1", "127.0.0.1", "127.0.0.2", 5000, 5001, 7, false, 100)
        mixer.addScene(1, JniSceneSettings("Cam 1"))
        mixer.addScene(2, JniSceneSettings("Cam 1 close"))
        mixer.switchScene(2, 1, 500, 0, 0, false, false, 0f)
        // Scene 9 was never added, so this switch leaves the program at 2, as the values below
        // show.
        mixer.switchScene(9, 1, 500, 0, 0, false, false, 0f)
        idle()
        firstFrames.assertValues(1)
        // 0 is the value held before any switch, and 2 comes from the first switch only.
        program.assertValues(0, 2)
        frames.assertValueCount(1)
        // With one source added, the ppm data has two entries, with audio source ids 0 and 1.
        assertEquals(listOf(0, 1), mixer.observePpmData().blockingFirst().map { it.audioSourceId })

        mixer.removeScene(2)
        idle()
        // Removing the scene that is on program sets the program back to 0.
        program.assertValues(0, 2, 0)
    }

    @Test
    fun streamReachesTheRtmpHostAndReportsBack() {
        val mixer = mixer()
        val states = mixer.observeStreamState().test()
        val events = mixer.eventObservable.test()
        ServerSocket(0).use { rtmpHost ->
            rtmpHost.soTimeout = 10_000
            // ServerSocket(0) took a free port, and the URL is built from it so the mixer connects
            // to this socket.
            mixer.startStreaming(StreamingConfig(1280, 720, 4000, 1000, 6000, 128, "rtmp://127.0.0.1:${rtmpHost.localPort}/live", "key"))
            // The test accepts one connection and closes it; the mixer's state changes are then
            // delivered by idle().
            rtmpHost.accept().close()
            idle()
            assertTrue(mixer.isStreaming())
            // The rate is the 4000 kbps video rate plus 128 kbps audio, 4128 in all.
            assertEquals(4128.0, mixer.getGoLiveStats().streamOutputBitrateKbps, 0.0)

            mixer.stopStream()
            idle()
        }
        // A full cycle: the subscription first receives IDLE, then the start and the stop each
        // pass through their transitional state.
        states.assertValues(RawCaptureState.IDLE, RawCaptureState.STARTING, RawCaptureState.ACTIVE, RawCaptureState.STOPPING, RawCaptureState.IDLE)
        // Exactly one event, and it is the stream's end.
        assertTrue(events.values().single() is MulticamMixer.MixerEvent.EndedEvent.StreamEnded)
        assertFalse(mixer.isStreaming())
    }

    @Test
    fun streamWithoutRtmpUrlFails() {
        val mixer = mixer()
        val errors = mixer.captureError.test()
        // No RTMP URL or key is given, so the streamer reports an error and the state stays IDLE.
        mixer.startStreaming(StreamingConfig(1280, 720, 4000, 1000, 6000, 128))
        idle()
        assertTrue(errors.values().single() is MulticamMixer.CaptureError2.StreamerError)
        assertEquals(RawCaptureState.IDLE, mixer.observeStreamState().blockingFirst())
    }

    @Test
    fun recordingWritesTheProvidedFile() {
        val mixer = mixer()
        val states = mixer.observeRecordState().test()
        val events = mixer.eventObservable.test()
        mixer.startRecording(RecordingConfig(1920, 1080, 8000, 128, 600))
        idle()
        assertTrue(mixer.isRecording())
        mixer.stopRecord()
        idle()
        states.assertValues(RawCaptureState.IDLE, RawCaptureState.STARTING, RawCaptureState.ACTIVE, RawCaptureState.STOPPING, RawCaptureState.IDLE)
        assertTrue(events.values().single() is MulticamMixer.MixerEvent.EndedEvent.RecordEnded)
        // single fails unless fileDescriptor was read exactly once during the recording.
        assertTrue(recordings.files.single().readText().startsWith("stand-in recording 1920x1080"))
    }
}
