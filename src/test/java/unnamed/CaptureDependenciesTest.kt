/*
 * Drives the capture start path against the application's Koin graph: a scene manager and mixer
 * are initialised first, then CaptureDependencies or CaptureStartDependencies is invoked with a
 * config, and the test checks what CaptureStateRepository2 reports. Streaming uses a local
 * ServerSocket as the RTMP host, so the mixer's connection can be accepted on the loopback
 * address. Recording has its RecorderInfoProvider overridden to write into a temporary folder.
 * State changes are posted to the main looper, so each state check comes after the looper is
 * idled.
 */
package unnamed

import android.os.Looper
import android.os.ParcelFileDescriptor
import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.capture.StreamingConfig
import com.ralvalix.ce.common_ui.data.model.golive.StartCaptureError
import com.ralvalix.ce.ui.SceneManager
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.junit.rules.TemporaryFolder
import java.io.File
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class CaptureDependenciesTest {

    @get:Rule
    val folder = TemporaryFolder()

    // The graph CeApplication started.
    private val koin = GlobalContext.get()
    /**
     * Shared by both streaming tests, which hand it to CaptureDependencies unchanged.
     */
    private val config = StreamingConfig(1280, 720, 4000, 1000, 6000, 128, isCustomRtmp = true)

    /**
     * The scene manager must be initialised first, because the mixer's init takes the scene
     * manager's nativeInstance.
     */
    private fun startMixer(): MulticamMixer {
        val sceneManager = koin.get<SceneManager>().apply { init() }
        return koin.get<MulticamMixer>().apply { init(sceneManager.nativeInstance) }
    }

    @Test
    fun startStreamPreparesTheSelectedRtmpDestinationAndTheMixerStreamsToItsUrl() {
        val mixer = startMixer()
        // Port 0 lets the system pick a free port, and use closes the socket when the block ends.
        ServerSocket(0).use { rtmpHost ->
            rtmpHost.soTimeout = 10_000
            val id = koin.get<GoLiveService>()
                .saveDestination(RtmpDestination(title = "Studio", rtmpUrl = "rtmp://127.0.0.1:${rtmpHost.localPort}/live", streamKey = "secret"))
                .subscribeOn(Schedulers.io()).blockingGet()
            // Only a selected destination can be prepared; the next test shows that with none
            // selected the start fails.
            koin.get<GoLiveSettingsService>().setSelectedDestinations(listOf(id)).blockingAwait()

            // Invoking the dependency with the config starts the stream on the io scheduler, and
            // blockingAwait waits for it to complete.
            koin.get<CaptureDependencies>()(config).subscribeOn(Schedulers.io()).blockingAwait()
            // Accepting one connection shows the mixer dialled the destination's host and port;
            // the connection is closed at once.
            rtmpHost.accept().close()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(CaptureState.ACTIVE, koin.get<CaptureStateRepository2>().streamState())
            // The cast fails the test if the prepared destination is anything other than
            // Resource.Success.
            val prepared = koin.get<PreparedDestinationRepository>().get().blockingGet() as Resource.Success
            assertEquals("secret", prepared.data.streamKey)

            // Stopping through the mixer directly must still bring the stream state back to IDLE
            // once the main looper runs.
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
        // The raw exception type is not kept: the repository stores the failure as
        // StartCaptureError.Stream.Unknown.
        assertEquals(StartCaptureError.Stream.Unknown, koin.get<CaptureStateRepository2>().startCaptureError.value)
        assertFalse(mixer.isStreaming())
    }

    @Test
    fun startRecordingRecordsToThePhoneWithTheStoredSettingsAndStops() {
        // The phone file in a temporary folder (the MediaStore file behind the app's provider does
        // not open under Robolectric).
        val file = File(folder.root, "record.mp4")
        // override = true replaces the graph's RecorderInfoProvider; it is loaded before
        // startMixer and the start path resolve the provider.
        loadKoinModules(module(override = true) {
            single<RecorderInfoProvider> {
                object : RecorderInfoProvider {
                    override val fileDescriptor: Int
                        get() = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_READ_WRITE).fd
                    /**
                     * 1 shl 30 is 1 GiB here, and 4 shl 30 is 4 GiB for maxSize.
                     */
                    override val size = 1L shl 30
                    override val maxSize = 4L shl 30
                }
            }
        })
        val mixer = startMixer()
        // The record config comes from the stored stream settings, so the width and height checked
        // at the end are whatever those settings hold.
        val recordConfig = koin.get<StreamSettings>().execute().subscribeOn(Schedulers.io()).blockingGet().toRecordConfig()

        koin.get<CaptureStartDependencies>()(recordConfig).subscribeOn(Schedulers.io()).blockingAwait()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CaptureState.ACTIVE, koin.get<CaptureStateRepository2>().recordState())

        mixer.stopRecord()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CaptureState.IDLE, koin.get<CaptureStateRepository2>().recordState())
        // The written file must begin with a header naming the record config's width and height,
        // such as 1280x720.
        assertTrue(file.readText().startsWith("stand-in recording ${recordConfig.width}x${recordConfig.height}"))
    }
}
