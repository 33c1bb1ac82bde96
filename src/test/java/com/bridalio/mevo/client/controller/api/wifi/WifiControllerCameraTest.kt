/*
 * Drives WifiController against a CameraStandIn over TCP on loopback: it connects, sets a setting
 * and reads it back, and observes the notification. It then gets refused on a wrong password and
 * disconnects. The send helper turns the listener callbacks into a CompletableFuture, so each step
 * can block with a 10-second limit. The steps must keep their order, since later ones rely on the
 * setting and password applied before them.
 */
package com.bridalio.mevo.client.controller.api.wifi

import camera.CameraStandIn
import com.bridalio.mevo.client.controller.api.ApiError
import com.bridalio.mevo.client.controller.api.CommandsController
import com.bridalio.mevo.client.controller.api.ResponseException
import com.bridalio.mevo.client.controller.api.model.commands.Command
import com.bridalio.mevo.client.controller.api.model.commands.CommandStringBody
import com.bridalio.mevo.client.controller.api.model.responses.Response
import com.bridalio.mevo.client.model.BaseAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WifiControllerCameraTest {

    private val camera = CameraStandIn().start(0)

    @After
    fun stop() = camera.stop()

    /**
     * Whichever listener callback fires completes the future. A failure surfaces from get as an
     * ExecutionException whose cause is the listener's exception.
     */
    private fun send(controller: WifiController, json: String): CompletableFuture<Response> {
        val result = CompletableFuture<Response>()
        controller.sendCommand(CommandStringBody(json), object : CommandsController.CommandListener {
            override fun onCommandSucceed(command: Command, response: Response) { result.complete(response) }
            override fun onCommandFailed(command: Command, exception: Exception) { result.completeExceptionally(exception) }
        })
        return result
    }

    @Test
    fun commandsGoOverTcpAndSettingsSetAreReadBack() {
        val controller = WifiController("cam")
        // The timeout turns a hanging connect into an error instead of a stuck test.
        val connection = controller.connectTcpIpRx(BaseAddress(camera.port, "127.0.0.1", ""), false)
            .timeout(10, TimeUnit.SECONDS).blockingGet()
        assertEquals("127.0.0.1", connection.remoteAddress)
        assertTrue(controller.isConnectionEstablished())
        // Subscribed before set_settings so the notification that command triggers is recorded.
        val notifications = controller.notificationsSubject.test()

        send(controller, """{"command":"set_settings","camera_name":"Studio"}""").get(10, TimeUnit.SECONDS)
        val settings = send(controller, """{"command":"get_settings","settings":["camera_name"]}""").get(10, TimeUnit.SECONDS)
        assertEquals("Studio", settings.getString("camera_name"))
        notifications.awaitCount(1)
        assertEquals("settings_updated_notification", notifications.values()[0].getString("command"))

        camera.password = "secret"
        // runCatching captures the ExecutionException thrown by get; its cause is what
        // onCommandFailed received.
        val refused = runCatching { send(controller, """{"command":"authorize","password":"guess"}""").get(10, TimeUnit.SECONDS) }
        assertTrue(ResponseException.isUnauthorizedException(refused.exceptionOrNull()?.cause))

        val disconnected = CompletableFuture<Throwable>()
        controller.disconnect { disconnected.complete(it) }
        // disconnect hands its callback an ApiError, and CODE_OK there marks a clean disconnect.
        assertEquals(ApiError.CODE_OK, (disconnected.get(10, TimeUnit.SECONDS) as ApiError).code)
    }
}
