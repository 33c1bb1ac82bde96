package com.bridalio.mevo.client.controller.api

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import camera.CameraStandIn
import com.bridalio.mevo.client.model.BaseAddress
import com.ralvalix.cameraman.Response
import com.ralvalix.cameraman.command.CommandAuthorize
import com.ralvalix.cameraman.command.CommandGetSettings
import com.ralvalix.cameraman.command.CommandSetSettings
import com.ralvalix.cameraman.command.CommandStartRecording
import com.ralvalix.cameraman.command.CommandStopRecording
import com.ralvalix.cameraman.command.ResponseSetSettings
import com.ralvalix.cameraman.command.ResponseStopRecording
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.SettingsMapResponse
import java.net.ServerSocket
import java.util.concurrent.TimeoutException
import testenv.awaitOnMain

@RunWith(RobolectricTestRunner::class)
class ApiControllerCameraTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Port 0 lets the system pick a free port, which is read back later through camera.port.
     */
    private val camera = CameraStandIn().start(0)
    private val api = ApiController<Any>(context, Handler(Looper.getMainLooper()))

    @After
    fun stop() {
        api.disconnect2().test().awaitOnMain()
        camera.stop()
    }

    private fun connect() {
        val network = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetwork
        api.connectTcpIp(BaseAddress(camera.port, "127.0.0.1", ""), false, network).firstOrError().test().awaitOnMain()
            .assertValueCount(1)
        assertTrue(api.isConnectionEstablished())
    }

    private fun authorize(password: String) =
        api.executeCommand3<Response>(CommandAuthorize(1, "client", "app", "1.0", 0, password)).test().awaitOnMain()

    @Test
    fun authorizeReadWriteSettingsRecordAndReceiveNotifications() {
        camera.password = "secret"
        connect()
        // Subscribed before any command runs, so the notifications caused by the commands below
        // are captured.
        val notifications = api.notificationsSubject.test()

        val refused = authorize("guess")
        // A wrong password fails with an error the controller classes as unauthorized; the right
        // password then succeeds.
        assertTrue(ResponseException.isUnauthorizedException(refused.errors()[0]))
        authorize("secret").assertNoErrors()

        api.executeCommand3<ResponseSetSettings>(CommandSetSettings().putSetting("camera_name", "Studio"))
            .test().awaitOnMain().assertNoErrors()
        val settings = api.executeCommand3<SettingsMapResponse>(CommandGetSettings(setOf("camera_name"))).test().awaitOnMain()
        assertEquals("Studio", settings.values()[0].getString("camera_name"))
        assertEquals("Studio", camera.settings["camera_name"])

        api.executeCommand3<Response>(CommandStartRecording("take", 1920, 1080)).test().awaitOnMain().assertNoErrors()
        assertEquals(true, camera.settings["recording"])
        val stopped = api.executeCommand3<ResponseStopRecording>(CommandStopRecording()).test().awaitOnMain()
        assertEquals("recording-1", stopped.values()[0].fileInfo[0].id)

        // Three notifications are expected: one for the settings change, then one each for
        // starting and stopping the recording. The last one carries recording false.
        notifications.awaitCount(3)
        assertEquals(listOf("settings_updated_notification", "recording_notification", "recording_notification"),
            notifications.values().map { it.getString("command") })
        assertEquals(false, notifications.values()[2].getBoolean("recording"))
    }

    @Test
    fun aConnectAfterAFailedOneConnects() {
        val network = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetwork
        // The port comes from a ServerSocket that is closed at once, so nothing listens there and
        // the connect gives no value. The connect() after it must still succeed.
        api.connectTcpIp(BaseAddress(ServerSocket(0).use { it.localPort }, "127.0.0.1", ""), false, network).firstOrError().test().awaitOnMain()
            .assertNoValues()
        connect()
    }

    @Test
    fun commandQueuedBeforeConnectFailsAsDisconnected() {
        val early = api.executeCommand3<Response>(CommandGetSettings(setOf("camera_name"))).test()
        connect()
        // The command issued before connecting fails with DisconnectedException, rather than being
        // sent once the link is up.
        assertTrue(early.awaitOnMain(5).errors()[0] is DisconnectedException)
    }

    @Test
    fun unansweredCommandTimesOut() {
        connect()
        camera.unanswered.add("start_recording")
        val result = api.executeCommand3<Response>(CommandStartRecording("take", 1920, 1080)).test().awaitOnMain(30)
        assertTrue(result.errors()[0] is TimeoutException)
    }
}
