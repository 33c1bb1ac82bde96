/*
 * Exercises ProductionViewModel built from the Koin graph against the mixer, its repositories and
 * a connected camera. Each test sets the state it needs (a scene, a stored platform, a recording
 * or a camera notification) and then polls the view model's LiveData with awaitValue until the
 * expected value appears. The scene manager and mixer are lazy, so a test's loadKoinModules
 * override is in place before either is created. Touching mixer initialises both, in that order.
 * Events are read through getContentIfNotHandled, and tests that need an event's content keep it
 * once it is read.
 */
package com.ralvalix.ce.ui.production

import android.os.ParcelFileDescriptor
import camera.CameraStandIn
import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.capture.RecordingConfig
import com.ralvalix.ce.ui.SceneManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import testenv.awaitValue
import testenv.connectStandIn
import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import unnamed.CameraManager
import unnamed.GoLivePlatformRepository2
import unnamed.CaptureState
import unnamed.FeedScene
import unnamed.NotificationErrorResult
import unnamed.ProductionIntent
import unnamed.RecorderInfoProvider
import unnamed.SceneRepository
import java.io.File

/** The production screen's view model, made from the app's graph, on the mixer stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProductionViewModelTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Read when the test instance is constructed, so a Koin context has to be running by then;
     * Koin's GlobalContext.get() fails otherwise.
     */
    private val koin = GlobalContext.get()
    // Made on first use, after a test's own definitions are loaded.
    private val sceneManager by lazy { koin.get<SceneManager>().apply { init() } }
    /**
     * Reading mixer first forces sceneManager, so the scene manager's init() always precedes the
     * mixer's init(nativeInstance).
     */
    private val mixer by lazy { koin.get<MulticamMixer>().apply { init(sceneManager.nativeInstance) } }

    @Test
    fun theProgramOutputSceneIsShownWithItsTexture() {
        // The program output (source 0xFFFF) as the scene repository holds it next to the camera scenes.
        mixer // the engine is up, as while producing
        // 0xFFFF is 65535, so the scene id and its source id are the same number here.
        koin.get<SceneRepository>().addScene(FeedScene(65535, 0xFFFF))

        val viewModel = koin.get<ProductionViewModel>()

        // The scene arrives asynchronously, so the id is polled; its texture is only checked once
        // the scene is there.
        assertEquals(65535, awaitValue(65535) { viewModel.pgmScene.value?.sceneId })
        assertNotNull(viewModel.pgmScene.value!!.texture)
    }

    @Test
    fun theStreamButtonWhileStreamingToYoutubeAsksToStopWithTheYoutubeChoice() {
        // blockingAwait finishes the save before the view model is created, so the stored platform
        // is already YOUTUBE when the view model is built.
        koin.get<GoLivePlatformRepository2>().setPlatform(GoLivePlatform.YOUTUBE).blockingAwait()
        val viewModel = koin.get<ProductionViewModel>()

        viewModel.onStreamButtonClicked()
        // ConfirmStopStream is compared by equality, so its boolean flag has to be true as well as
        // the event type matching.
        assertEquals(ProductionIntent.ConfirmStopStream(true), awaitValue(ProductionIntent.ConfirmStopStream(true)) { viewModel.events.value?.getContentIfNotHandled() })
    }

    @Test
    fun thePostConnectionTipsShowWhileTheStoredSettingsSayTheyWereNotSeen() {
        val viewModel = koin.get<ProductionViewModel>()

        // onStart begins the check of the stored settings; showSlides is polled until it turns
        // true.
        viewModel.onStart()
        assertEquals(true, awaitValue(true) { viewModel.viewState.value?.showSlides })
    }

    @Test
    fun aRecordingShowsInTheViewStateAndStoppingItShowsTheRecordingSaved() {
        // The phone's recording file, in the temporary folder (the app's own one needs a real device's descriptors).
        val phoneFile = object : RecorderInfoProvider {
            override val fileDescriptor: Int
                get() = ParcelFileDescriptor.open(File(folder.root, "record.mp4"), ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_READ_WRITE).fd
            override val size = 1L shl 30
            override val maxSize = 4L shl 30
        }
        loadKoinModules(module(override = true) { single<RecorderInfoProvider> { phoneFile } })
        val viewModel = koin.get<ProductionViewModel>()

        mixer.startRecording(RecordingConfig(1920, 1080, 8000, 128, 600))
        // muteState follows the recording: ACTIVE while it runs here, then IDLE after
        // stopRecording, each polled because the state arrives asynchronously.
        assertEquals(CaptureState.ACTIVE, awaitValue(CaptureState.ACTIVE) { viewModel.viewState.value?.muteState })

        viewModel.stopRecording()
        // The Reset event is awaited before the IDLE check, so both effects of stopping are
        // observed in order.
        assertEquals(ProductionIntent.Reset, awaitValue(ProductionIntent.Reset) { viewModel.events.value?.getContentIfNotHandled() })
        assertEquals(CaptureState.IDLE, awaitValue(CaptureState.IDLE) { viewModel.viewState.value?.muteState })
    }

    @Test
    fun aCamerasFullCardNotificationShowsAsItsBusyErrorByName() {
        // The serial is taken from the camera's settings so the finally block can still remove the
        // camera from CameraManager when an assertion fails.
        val camera = CameraStandIn().start(0)
        val serial = camera.settings["serial_number"] as String
        try {
            connectStandIn(camera)
            val viewModel = koin.get<ProductionViewModel>()

            // The test expects error_code 7 to reach the view model as a BusyError.
            camera.notify("camera_error_notification", mapOf("error_code" to 7))
            var shown: NotificationErrorResult? = null
            // Each poll takes the event content through getContentIfNotHandled; the safe cast
            // ignores other event types, and a CameraError is kept in shown so the asserts can
            // read it after the poll ends.
            awaitValue(true) {
                (viewModel.events.value?.getContentIfNotHandled() as? ProductionIntent.CameraError)?.let { shown = it.error }
                shown != null
            }
            assertEquals(NotificationErrorResult.BusyError::class, shown!!::class)
            assertEquals("Stand-in camera", shown!!.mevoName)
        } finally {
            // The camera is removed from the manager before the camera itself is stopped.
            koin.get<CameraManager>().removeCamera(serial)
            camera.stop()
        }
    }
}
