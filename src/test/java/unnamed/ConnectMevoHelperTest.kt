/*
 * Runs the camera connect path against a camera server on a local port. The camera announces
 * itself, discover binds the browser service into Robolectric and starts the controller wrapper,
 * and then it polls the repository until the serial is listed. Each test then calls
 * MevoInputConnector.addAndConnect and checks the input repository, camera manager, settings,
 * scenes, password store or analytics output. Work reaches the main looper from other threads, so
 * every wait loops between idling the looper and short sleeps until a deadline. Teardown removes
 * the camera from the manager, then stops the wrapper, service and camera server.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import analytics.AnalyticsStandIn
import camera.CameraStandIn
import com.bridalio.mevo.client.controller.api.ResponseException
import com.bridalio.mevo.client.discovery.MevoBrowserService
import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.ui.SceneManager
import com.ralvalix.ce.ui.service.MulticamService
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.ralvalix.ce.common_ui.controller.MevoBrowserControllerWrapper
import com.ralvalix.ce.common_ui.data.source.camera.ConnectionStepFailed
import io.reactivex.observers.TestObserver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import testenv.awaitUntil
import testenv.phoneOnLoopbackWifi

/** A camera found by discovery is connected through the program's connect helper and becomes a mixer input. */
@RunWith(RobolectricTestRunner::class)
class ConnectMevoHelperTest {

    /**
     * The suffix is nanoTime modulo 100,000,000, so the serial is MC002 followed by up to eight
     * digits and changes between test instances.
     */
    private val serial = "MC002" + System.nanoTime() % 100_000_000
    /**
     * start(0) binds a free port; announce comes after the serial and name are written into the
     * settings.
     */
    private val camera = CameraStandIn().start(0).apply {
        settings["serial_number"] = serial
        settings["camera_name"] = "Stage camera"
        announce()
    }
    private val context: Context = RuntimeEnvironment.getApplication()
    private val service = Robolectric.buildService(MevoBrowserService::class.java).create()
    private val koin = GlobalContext.get()
    /**
     * The wrapper is resolved from the graph while the service is built here; discover joins the
     * two by binding.
     */
    private val wrapper = koin.get<MevoBrowserControllerWrapper>()

    @After
    fun stop() {
        koin.get<CameraManager>().removeCamera(serial)
        wrapper.onStop()
        wrapper.destroy()
        service.destroy()
        camera.stop()
    }

    private fun discover() {
        // The phone is put on Wi-Fi before the wrapper starts browsing.
        phoneOnLoopbackWifi()
        // Robolectric performs no real bind, so this tells it which binder to return when the app
        // binds MevoBrowserService.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
            ComponentName(context, MevoBrowserService::class.java),
            service.get().onBind(Intent(context, MevoBrowserService::class.java)))
        // Subscribed before the wrapper starts, so every list emitted from then on is recorded.
        val cameras = koin.get<CameraRepository>().getCameras().test()
        // The main looper is idled between onCreate and onStart, so work posted by onCreate runs
        // first.
        wrapper.onCreate()
        shadowOf(Looper.getMainLooper()).idle()
        wrapper.onStart()
        val deadline = System.currentTimeMillis() + 60_000
        // Polls every 200 ms for up to 60 s and looks only at the newest list; the assert below
        // reports a timeout.
        while (cameras.values().lastOrNull().orEmpty().none { it.id == serial } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(200)
        }
        assertTrue("stand-in camera not discovered", cameras.values().last().any { it.id == serial })
    }

    /**
     * Waits until the observer completes or errors, idling the main looper every 10 ms, because
     * results are delivered there and nothing else runs that looper in a Robolectric test.
     */
    private fun <T> TestObserver<T>.awaitOnMain(seconds: Int = 60): TestObserver<T> {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!isTerminated && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", isTerminated)
        return this
    }

    @Test
    fun discoveredCameraIsConnectedSavedAndAddedToTheMixer() {
        discover()
        // The production has started its scene manager and mixer (the production service does this).
        val sceneManager = koin.get<SceneManager>().apply { init() }
        // Subscribed before connecting, so the new input's first frame is caught.
        val firstFrames = koin.get<MulticamMixer>().apply { init(sceneManager.nativeInstance) }.observeFirstVideoFrame().test()

        // An empty password means the saved one is used.
        koin.get<MevoInputConnector>().addAndConnect(serial, "", false).test().awaitOnMain().assertNoErrors()

        val input = koin.get<MevoInputRepository>().getByMevoId(serial)!!
        assertEquals(ConnectionState.CONNECTED, input.state)
        // The mixer opened the camera's stream under the input's id (its first frame is told on the main thread).
        shadowOf(Looper.getMainLooper()).idle()
        // assertValue means exactly one first frame, reported under the input's id rather than the
        // camera serial.
        firstFrames.assertValue(input.id)
        assertEquals(CameraManager.ConnectionState.CONNECTED, koin.get<CameraManager>().cameras[serial]!!.state)
        assertEquals("Stage camera", koin.get<MevoSettingsRepository>()[serial]!!.map.getString("camera_name"))
        assertTrue(koin.get<SceneRepository>().getScenes().any { it is MevoScene && it.serialNumber == serial })
    }

    @Test
    fun aLostCameraIsReconnectedUnderItsInput() {
        discover()
        val sceneManager = koin.get<SceneManager>().apply { init() }
        val mixer = koin.get<MulticamMixer>().apply { init(sceneManager.nativeInstance) }
        koin.get<MevoInputConnector>().addAndConnect(serial, "", false).test().awaitOnMain().assertNoErrors()
        val inputs = koin.get<MevoInputRepository>()
        val inputId = inputs.getByMevoId(serial)!!.id
        shadowOf(Looper.getMainLooper()).idle() // the first connect's first frame is told before the watch starts
        // Subscribed only now, so the first connect's frame is left out and the single expected
        // value comes from the reconnect.
        val firstFrames = mixer.observeFirstVideoFrame().test()

        // startReconnect acts at once: the input becomes RECONNECTING and the camera leaves the
        // manager before any attempt runs.
        koin.get<MevoReconnectManager>().startReconnect(serial)
        assertEquals(ConnectionState.RECONNECTING, inputs.getByMevoId(serial)!!.state)
        assertFalse(koin.get<CameraManager>().cameras.containsKey(serial))

        // The first attempt runs after 5 s.
        val end = System.currentTimeMillis() + 60_000
        // Both conditions are awaited, because the state alone would not show that the mixer is
        // receiving video again.
        while ((inputs.getByMevoId(serial)!!.state != ConnectionState.CONNECTED || firstFrames.values().isEmpty())
            && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(ConnectionState.CONNECTED, inputs.getByMevoId(serial)!!.state)
        shadowOf(Looper.getMainLooper()).idle()
        // The id matches the one from before, so the reconnect reused the existing input instead
        // of creating a new one.
        firstFrames.assertValue(inputId)
    }

    @Test
    fun wrongSavedPasswordFailsAuthorizationAndIsForgotten() {
        // The camera demands secret while the store holds guess, so the saved password is wrong.
        camera.password = "secret"
        val passwords = koin.get<MevoPasswordStore>()
        passwords.savePassword(serial, "guess")
        discover()

        // An empty password means the saved one.
        val error = koin.get<MevoInputConnector>().addAndConnect(serial, "", false).test().awaitOnMain().errors()[0]

        assertTrue(error is ConnectionStepFailed.Authorize)
        // The step error wraps the camera's response, which must be an unauthorized response and
        // not some other failure.
        assertTrue(ResponseException.isUnauthorizedException((error as ConnectionStepFailed).error))
        // No password is known any more: the next connect has to ask for one.
        assertEquals("", koin.get<PasswordsProvider>().getPassword(serial))
        // A failed authorize leaves no input, no settings and no camera manager entry behind.
        assertNull(koin.get<MevoInputRepository>().getByMevoId(serial))
        assertNull(koin.get<MevoSettingsRepository>()[serial])
        assertFalse(koin.get<CameraManager>().cameras.containsKey(serial))
    }

    @Test
    fun aFailedConnectionSendsConnectionFailedWithItsStepCodeToAnalytics() {
        // Started on AnalyticsStandIn.PORT and stopped in finally, even when an assertion fails.
        val analytics = AnalyticsStandIn().start(AnalyticsStandIn.PORT)
        try {
            // Analytics is switched on before the service starts, because the reporter's enabled
            // flag is awaited next.
            koin.get<AppSettingsRepository>().setShouldSendAnalytics(true).blockingAwait()
            Robolectric.buildService(MulticamService::class.java).create().get().onStartCommand(
                Intent(context, MulticamService::class.java).setAction(MulticamService.startServiceAction), 0, 1)
            // Reads the private analyticsEnabled field by reflection and waits for it to become
            // true before the connect fails.
            awaitUntil { ReflectionHelpers.getField<Boolean>(koin.get<StreamAnalyticsReporter>(), "analyticsEnabled") }
            camera.password = "secret"
            discover()

            // A non-empty wrong password is used as given; the result is only awaited, not
            // asserted.
            koin.get<MevoInputConnector>().addAndConnect(serial, "guess", false).test().awaitOnMain()
            // flush sends the queued Mixpanel events now, so the receiver can see them.
            MixpanelAPI.getInstance(context, "YOUR_MIXPANEL_TOKEN", false).flush()
            awaitUntil { analytics.propertiesOf("Connection Failed") != null }
            val sent = analytics.propertiesOf("Connection Failed")!!
            assertEquals(2, (sent["error_code"] as Number).toInt()) // the authorize step
            assertEquals(serial, sent["camera_serial_number"])
        } finally {
            analytics.stop()
        }
    }
}
