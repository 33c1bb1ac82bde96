/*
 * Drives MulticamService directly under Robolectric by calling onStartCommand with action intents,
 * and checks its effects through the shared Koin graph and the mixer's shadow. A stream is started
 * against a local ServerSocket, which lets the tests see the connection open and, on stop, close.
 * The tests cover stopping the stream and its reason, foreground and notification state, audio and
 * headset broadcasts, the first video frame releasing an input's wait, and camera-settings
 * notifications. A lost or returning network toggles the preview mute. Most tests send the start
 * action first and the stop action last, so the engine is initialised for the checks and shut down
 * afterwards.
 */
package com.ralvalix.ce.ui.service

import android.app.Notification
import android.content.Intent
import android.media.AudioManager
import android.net.ConnectivityManager
import com.ralvalix.ce.ui.main.MainActivity
import org.robolectric.shadows.ShadowNetwork
import testenv.meetCameraRequirements
import testenv.serveDiscoveryService
import android.os.Looper
import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.capture.StreamingConfig
import com.ralvalix.multicam.R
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import io.reactivex.subjects.PublishSubject
import unnamed.CameraManager
import nativelib.ShadowMulticamMixer
import testenv.awaitOnMain
import testenv.awaitUntil
import unnamed.CameraSceneController
import unnamed.CaptureState
import unnamed.CaptureStateRepository2
import unnamed.ConnectionState
import unnamed.ErrorType
import unnamed.MevoInput
import unnamed.MevoInputRepository
import unnamed.PreferencesStore
import unnamed.MevoSettingsRepository
import camera.CameraStandIn
import testenv.connectStandIn
import unnamed.StreamStateHolder
import java.net.ServerSocket
import java.net.Socket

/** The production service, its controller taken from the app's graph, runs and stops the engine. */
@RunWith(RobolectricTestRunner::class)
class MulticamServiceTest {

    private val koin = GlobalContext.get()
    private val context = RuntimeEnvironment.getApplication()
    private val mixer = koin.get<MulticamMixer>()


    /**
     * Builds an explicit intent for the service with the given action and calls onStartCommand
     * with flags 0 and start id 1, bypassing the system's start path.
     */
    private fun MulticamService.command(action: String) =
        onStartCommand(Intent(context, MulticamService::class.java).setAction(action), 0, 1)

    // A stream to a local RTMP host that the mixer stand-in connects to.
    private fun streamTo(host: ServerSocket): Socket {
        // The URL points at the host socket's own port, so the connection made for the stream
        // lands on this ServerSocket.
        mixer.startStreaming(StreamingConfig(1280, 720, 4000, 1000, 6000, 128, "rtmp://127.0.0.1:${host.localPort}/live", "key", true))
        // accept blocks until the mixer connects, bounded by the host's timeout set by the caller.
        // The accepted socket gets a 10 s read timeout, so a later readBytes throws rather than
        // hanging if the peer never closes.
        return host.accept().also {
            it.soTimeout = 10_000
            // Returns only once the capture repository reports the stream active, so callers start
            // from a running stream.
            awaitUntil { koin.get<CaptureStateRepository2>().streamState() == CaptureState.ACTIVE }
        }
    }

    @Test
    fun startedServiceRunsTheEngineShowsTheTransmittingNotificationAndStopEndsTheStream() {
        // Only create runs here; the start action below is what initialises the mixer.
        val service = Robolectric.buildService(MulticamService::class.java).create().get()
        service.command(MulticamService.startServiceAction)
        assertTrue(mixer.isInitialized())

        ServerSocket(0).use { host ->
            host.soTimeout = 10_000
            val stream = streamTo(host)

            // The foreground action is sent while the stream is active, which is when the
            // transmitting title is expected.
            service.command(MulticamService.startForegroundAction)
            val notification = shadowOf(service).lastForegroundNotification!!
            assertEquals(context.getString(R.string.app_is_currently_transmitting_to_title),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
            // "Turn off" sends the quit action to the service.
            val turnOff = notification.actions.single()
            assertEquals(context.getString(R.string.turn_off), turnOff.title.toString())
            // The notification's single action carries a pending intent whose saved intent has the
            // stop-from-notification action.
            assertEquals(MulticamService.stopFromNotificationAction, shadowOf(turnOff.actionIntent).savedIntent.action)

            // readBytes returns only when the service's side closes the connection. If that does
            // not happen within 10 s, the read throws and the test fails.
            service.command(MulticamService.stopAction)
            // The stream's connection is closed (read to its end).
            stream.getInputStream().readBytes()
        }
        // By now the host socket is closed by use. The stop action is expected to record
        // USER_STOPPED, tear down the mixer, stop the service and remove its foreground
        // notification.
        awaitUntil { koin.get<CaptureStateRepository2>().stopReason == ErrorType.USER_STOPPED }
        assertFalse(mixer.isInitialized())
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertNull(shadowOf(service).lastForegroundNotification)
    }

    @Test
    fun controllerStopsTheStreamWithTheGivenReasonAndTheHolderFollowsTheStreamState() {
        val service = Robolectric.buildService(MulticamService::class.java).create().get()
        service.command(MulticamService.startServiceAction)
        ServerSocket(0).use { host ->
            host.soTimeout = 10_000
            // The test closes its own end at once; the check below only needs the holder to have
            // seen the stream become active.
            streamTo(host).close()
            // The service's stream-state subscription keeps the holder's state (it starts/stops the stream monitor).
            val holder = koin.get<StreamStateHolder>()
            awaitUntil { holder.streamState == CaptureState.ACTIVE }

            koin.get<CameraSceneController>().stopStream(ErrorType.LimitReached)
            awaitUntil { koin.get<CaptureStateRepository2>().streamState() == CaptureState.IDLE }
            awaitUntil { holder.streamState == CaptureState.IDLE }
        }
        assertEquals(ErrorType.LimitReached, koin.get<CaptureStateRepository2>().stopReason)
        // This stop runs after the socket block so the engine is not left running for later tests.
        service.command(MulticamService.stopAction)
    }

    @Test
    fun noisyAudioBroadcastMutesThePlayer() {
        val service = Robolectric.buildService(MulticamService::class.java).create().get()
        service.command(MulticamService.startServiceAction)
        val shadowMixer = Shadow.extract<ShadowMulticamMixer>(mixer)
        assertFalse(shadowMixer.isAudioPlayerMuted())

        // The broadcast reaches receivers the service registered when it started.
        context.sendBroadcast(Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
        awaitUntil { shadowMixer.isAudioPlayerMuted() }
        service.command(MulticamService.stopAction)
    }

    @Test
    fun firstVideoFrameOfAnInputEndsItsWait() {
        val service = Robolectric.buildService(MulticamService::class.java).create().get()
        service.command(MulticamService.startServiceAction)
        val inputs = koin.get<MevoInputRepository>()
        // The input is added as CONNECTING and then set to CONNECTED, after which it is expected
        // to be waiting for its first video frame.
        val id = inputs.add(MevoInput(0, "SN1", ConnectionState.CONNECTING, false, 0, false))
        inputs.setConnectionState("SN1", ConnectionState.CONNECTED)
        // The test observer subscribes before the source is added, so the wait is pending when the
        // frame arrives.
        val wait = inputs.getByIdOrWait(id).test()
        assertTrue(inputs.get(id)!!.waitFirstVideoFrame)

        // The mixer stand-in reports the source's first video frame.
        mixer.addSource(id, "SN1", "127.0.0.1", "127.0.0.1", 5000, 5001, 1, false, 100)
        wait.awaitOnMain().assertComplete()
        assertFalse(inputs.get(id)!!.waitFirstVideoFrame)
        service.command(MulticamService.stopAction)
    }

    @Test
    fun headsetPlugBroadcastSwitchesThePreviewMuteState() {
        val service = Robolectric.buildService(MulticamService::class.java).create().get()
        service.command(MulticamService.startServiceAction)
        val audio = koin.get<PreferencesStore>()
        assertFalse(audio.isMuted())

        // A state extra of 1 is expected to mute the preview and 0 to unmute it again.
        context.sendBroadcast(Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1))
        awaitUntil { audio.isMuted() }
        context.sendBroadcast(Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0))
        awaitUntil { !audio.isMuted() }
        service.command(MulticamService.stopAction)
    }

    @Test
    fun aCameraSettingsNotificationIsSavedForTheCamera() {
        val camera = CameraStandIn().start(0).also { it.settings["serial_number"] = "SI0020012345" }
        // Connected (its settings kept) before the service starts: a notification of a camera whose settings are not kept yet
        // fails the repository's update and ends the subscription.
        connectStandIn(camera)
        val service = Robolectric.buildService(MulticamService::class.java).create().get()
        service.command(MulticamService.startServiceAction)
        try {
            val settings = koin.get<MevoSettingsRepository>()
            // Before any notification the kept settings have no brightness level.
            assertNull(settings["SI0020012345"]!!.map.getDouble("brightness_level"))

            // The service listens to the cameras' notifications from a worker thread: the camera notifies once it does.
            awaitUntil { ReflectionHelpers.getField<PublishSubject<*>>(koin.get<CameraManager>(), "responses").hasObservers() }
            camera.notify("settings_updated_notification", mapOf("brightness_level" to 0.75))
            awaitUntil { settings["SI0020012345"]!!.map.getDouble("brightness_level") == 0.75 }
        } finally {
            service.command(MulticamService.stopAction)
            camera.stop()
        }
    }

    @Test
    fun aLostNetworkMutesThePreviewAndANetworkBackUnmutesIt() {
        meetCameraRequirements()
        serveDiscoveryService()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The activity's setup starts the production service, and the test waits until that has
        // initialised the mixer.
        awaitUntil { mixer.isInitialized() }
        val audio = koin.get<PreferencesStore>()
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        val connectivity = shadowOf(manager)
        val network = ShadowNetwork.newInstance(1)
        // The current network info is kept so it can be restored before onAvailable.
        val info = manager.activeNetworkInfo

        // The system tells every network callback of the change.
        connectivity.setActiveNetworkInfo(null)
        connectivity.networkCallbacks.forEach { it.onLost(network) }
        awaitUntil { audio.isMuted() }
        connectivity.setActiveNetworkInfo(info)
        connectivity.networkCallbacks.forEach { it.onAvailable(network) }
        awaitUntil { !audio.isMuted() }
    }
}
