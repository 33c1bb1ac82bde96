/*
 * Records from a mixer built in a private Koin application to a file in a temporary folder. The
 * stored capture quality becomes the recording config through StreamSettings. After starting and
 * stopping, the test checks the capture state sequence and the file's contents. GL and the scene
 * manager are initialised before the module runs, because the mixer is initialised with the scene
 * manager's native instance.
 */
package unnamed

import android.content.Context
import android.os.Looper
import android.os.ParcelFileDescriptor
import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.ui.SceneManager
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RecordToPhoneTest {

    @get:Rule
    val folder = TemporaryFolder()

    /** The phone's recording file, in the temporary folder. */
    private val phoneFile = object : RecorderInfoProvider {
        // A getter, because TemporaryFolder.root throws until the rule has created the folder,
        // which happens after this object is constructed.
        val file get() = File(folder.root, "record.mp4")
        override val fileDescriptor: Int
            get() = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_READ_WRITE).fd
        override val size = 1L shl 30
        // 1L shl 30 is 1 073 741 824 (1 GiB) and 4L shl 30 is 4 GiB; the Long shift is needed
        // because 4 shl 30 overflows Int.
        override val maxSize = 4L shl 30
    }

    @Test
    fun recordingStartsWithTheStoredSettingsAndStops() {
        val eglState = EglState().apply { initGL() }
        val sceneManager = SceneManager(eglState).apply { init() }
        val koin = koinApplication {
            modules(module {
                single<Context> { RuntimeEnvironment.getApplication() }
                single { GoLiveDaoFactory.instance(this, it) }
                single<RecordSettingsRepository> { RecordSettingsRepositoryDefinition(this, it) }
                single { SingleParamFactory(this, it) }
                single { eglState }
                single<RecorderInfoProvider> { phoneFile }
                single { MulticamMixerFactory2()(this, it) }
                single { EmptyViewModelFactory(this, it) }
                single { CaptureStateRepositoryFactory(this, it) }
            })
        }.koin
        // The quality is stored before the config is built, which gives the 1280 width checked
        // below.
        koin.get<ProfileSettings>().setCaptureQuality(VideoQuality.P720).subscribeOn(Schedulers.io()).blockingAwait()
        val mixer = koin.get<MulticamMixer>().apply { init(sceneManager.nativeInstance) }
        // Subscribing before the start records the initial IDLE.
        val states = koin.get<CaptureStateRepository2>().observeState().test()

        // As the go-live code starts a recording: the stored settings, turned into the recording config.
        val config = koin.get<StreamSettings>().execute().subscribeOn(Schedulers.io()).blockingGet().toRecordConfig()
        assertEquals(1280, config.width)
        mixer.startRecording(config)
        // The state change is seen only after queued main-thread work runs.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CaptureState.ACTIVE, koin.get<CaptureStateRepository2>().recordState())

        mixer.stopRecord()
        shadowOf(Looper.getMainLooper()).idle()
        // Start and stop each pass through LOADING.
        states.assertValues(CaptureState.IDLE, CaptureState.LOADING, CaptureState.ACTIVE, CaptureState.LOADING, CaptureState.IDLE)
        // The mixer wrote into the file the provider opened, with the config's 1280x720 size.
        assertTrue(phoneFile.file.readText().startsWith("stand-in recording 1280x720"))
    }
}
