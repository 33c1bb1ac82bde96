package unnamed

import android.os.Looper
import camera.CameraStandIn
import com.bridalio.mevo.client.controller.api.ResponseException
import com.bridalio.mevo.client.discovery.wifiOnLoopback
import com.bridalio.mevo.client.model.BaseAddress
import com.ralvalix.ce.common_ui.data.source.camera.ConnectionStepFailed
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testenv.awaitOnMain

/** The camera manager from the program's graph connects to the camera stand-in over TCP. */
@RunWith(RobolectricTestRunner::class)
class CameraManagerConnectTest {

    /**
     * Started on port 0; the port actually in use is read back as camera.port.
     */
    private val camera = CameraStandIn().start(0).also {
        // The phone's Wi-Fi is this machine's loopback interface, where discovery finds the camera.
        wifiOnLoopback(RuntimeEnvironment.getApplication())
        // Every phone has an Android id; the client id the camera is told comes from it.
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver,
            android.provider.Settings.Secure.ANDROID_ID, "9774d56d682e549c")
    }
    /**
     * Field initializers run in order, so the manager is taken after the Wi-Fi and the Android id
     * are set.
     */
    private val manager = GlobalContext.get().get<CameraManager>()
    private val serial = camera.settings["serial_number"] as String

    @After
    fun stop() {
        manager.removeCamera(serial)
        // One test stops the camera itself.
        runCatching { camera.stop() }
    }

    private fun args(port: Int, password: String = "") = CameraConnectionArgs(
        MevoCamera(serial, "Stand-in camera", password.isNotEmpty(), 80, "1.0.0", BaseAddress(port, "127.0.0.1", "lo"),
            false, false, false, false, false, false, false, CameraMode.STA, true, false, false, "", null, BatteryLevel.FULL),
        VideoResolution.values()[0], RecordingInfo.QUALITY_720p, 1, password, false, false, VideoDecoderType.H264, 0, 0)

    private fun connect(port: Int = camera.port, password: String = "") =
        manager.connect(args(port, password)).test().awaitOnMain()

    @Test
    fun connectsAuthorizesStartsTheSessionAndReadsSettings() {
        val settings = connect().assertNoErrors().values()[0]

        assertEquals("Stand-in camera", settings.settingsResponse!!.getString("camera_name"))
        assertEquals(CameraManager.ConnectionState.CONNECTED, manager.cameras[serial]!!.state)
        // The sync port is expected one above the command port, e.g. 5000 gives 5001.
        assertEquals(camera.port + 1, settings.syncCameraPort)
        // The session asked for the input quality; the recording profile got the backup quality.
        assertEquals(VideoResolution.values()[0].width.toDouble(), camera.session!!["video_width"])
        assertEquals(1280.0, (camera.settings["recording_profile"] as Map<*, *>)["video_width"])
        assertTrue(camera.unixTimeMicros > 0)
        // Pings are filtered out because keep-alives arrive at timing-dependent moments; the
        // remaining commands must come in exactly this order, with get_settings four times.
        assertEquals(listOf("authorize", "get_settings", "get_settings", "set_settings", "set_time",
            "start_composite_session", "get_settings", "get_network_configuration", "get_settings"),
            camera.commands.map { it["command"] }.filter { it != "ping" })
    }

    @Test
    fun aChangedSettingReachesTheCamera() {
        val settings = connect().values()[0]
        val notifications = manager.notifications.test()
        // The connect's settings are what the program keeps for the camera.
        val repository = SettingsRepository(manager)
        repository.saveSettings(MevoSettings(serial, map = com.bridalio.mevo.client.controller.api.model.KeyValue(
            settings.settingsResponse!!.map()))).blockingAwait()

        repository.sendSettings(serial, mapOf("camera_name" to "Stage left")).test().awaitOnMain().assertNoErrors()

        assertEquals("Stage left", camera.settings["camera_name"])
        notifications.awaitCount(1)
        // Compares the serial and the command name as one pair: the first element is the serial
        // and the second is the notification.
        assertEquals(serial to "settings_updated_notification", notifications.values().last().let { it.first to it.second.command })
    }

    @Test
    fun aCameraIsTurnedOffAndSaysSo() {
        connect().assertNoErrors()
        val notifications = manager.notifications.test()

        // The suspending use case is run under runBlocking with a new DispatcherProvider.
        val result = kotlinx.coroutines.runBlocking { CameraShutdownUseCase(DispatcherProvider(), manager)(serial) }

        assertTrue(result is Resource.Success)
        assertEquals("shut_down", camera.commands.last()["command"])
        notifications.awaitCount(1)
        assertTrue(notifications.values().last().second is com.ralvalix.cameraman.notification.NotificationCameraWillShutdown)
    }

    @Test
    fun aWrongPasswordFailsTheAuthorizeStep() {
        camera.password = "secret"
        val error = connect(password = "guess").errors()[0]

        assertTrue(error is ConnectionStepFailed.Authorize)
        assertTrue(ResponseException.isUnauthorizedException((error as ConnectionStepFailed).error))
        // A failed connect leaves no entry, and the same manager then connects with the right
        // password.
        assertFalse(manager.cameras.containsKey(serial))
        connect(password = "secret").assertNoErrors()
    }

    @Test
    fun aLostCameraIsReportedOnItsConnectionErrors() {
        connect().assertNoErrors()
        val errors = manager.cameras[serial]!!.controller.connectionErrors.test()

        camera.stop()
        // The keep-alive ping, every 10 s, finds the camera gone.
        val end = System.currentTimeMillis() + 60_000
        while (errors.valueCount() == 0 && System.currentTimeMillis() < end) {
            // Advances the main looper one second at a time so that the 10 s ping comes due, for
            // at most 60 s of wall time.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            Thread.sleep(50)
        }

        // Exactly one error, not one for each failed ping.
        errors.assertValueCount(1)
    }

    @Test
    fun aCameraThatIsGoneFailsTheTcpStep() {
        // A port nothing listens on any more.
        val port = java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress()).use { it.localPort }

        // Nothing listens there, so the connect fails at the TCP step rather than at authorize,
        // and no entry is left.
        val error = connect(port).errors()[0]

        assertTrue(error is ConnectionStepFailed.Tcp)
        assertFalse(manager.cameras.containsKey(serial))
    }
}
