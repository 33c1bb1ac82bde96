package com.ralvalix.ce.ui.service

import android.os.Looper
import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testenv.ShadowServiceHost
import testenv.awaitUntil
import testenv.catchingProcessExit
import testenv.meetCameraRequirements
import testenv.serveDiscoveryService
import unnamed.MevoScene
import unnamed.SceneRepository

/** The main screen's lifecycle starts the production service; its stop stops it, or moves it to the foreground while scenes exist. */
@RunWith(RobolectricTestRunner::class)
class ServiceLifecycleDelegateTest {

    @Test
    fun mainActivityStartsTheServiceAndItsStopStopsItOrKeepsItInTheForeground() {
        val mixer = GlobalContext.get().get<MulticamMixer>()
        meetCameraRequirements()
        serveDiscoveryService()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        awaitUntil { main.get().viewModel.noInputsEvent.value != null }
        val first = ShadowServiceHost.ofApplication().multicam!!.get()
        assertTrue(mixer.isInitialized())

        // Nothing produced: the stop action stops the engine and the service.
        main.pause().stop()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(mixer.isInitialized())
        assertTrue(shadowOf(first).isStoppedBySelf)

        // Started again (a new service), with a scene: the last stop keeps it running with its notification.
        main.restart().resume()
        GlobalContext.get().get<SceneRepository>().addScene(MevoScene(0, 0, "MC0020001"))
        shadowOf(Looper.getMainLooper()).idle()
        val second = ShadowServiceHost.ofApplication().multicam!!.get()
        assertNotSame(first, second)
        main.pause().stop()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(mixer.isInitialized())
        assertNotNull(shadowOf(second).lastForegroundNotification)
    }

    @Test
    fun turnOffInTheNotificationStopsTheEngineBeforeTheProcessExits() {
        val mixer = GlobalContext.get().get<MulticamMixer>()
        meetCameraRequirements()
        serveDiscoveryService()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        awaitUntil { main.get().viewModel.noInputsEvent.value != null }
        GlobalContext.get().get<SceneRepository>().addScene(MevoScene(0, 0, "MC0020001"))
        shadowOf(Looper.getMainLooper()).idle()
        main.pause().stop()
        shadowOf(Looper.getMainLooper()).idle()
        val service = ShadowServiceHost.ofApplication().multicam!!.get()
        val turnOff = shadowOf(service).lastForegroundNotification.actions.single()
        assertEquals("Turn off", turnOff.title.toString())

        // The process exit is refused where it happens (after the record and stream stops), noting whether the engine still runs then.
        var engineRunningAtExit: Boolean? = null
        val exited = catchingProcessExit({ engineRunningAtExit = mixer.isInitialized() }) {
            turnOff.actionIntent.send()
            awaitUntil { engineRunningAtExit != null }
        }
        assertTrue(exited)
        assertEquals(false, engineRunningAtExit)
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertTrue(main.get().isFinishing)
    }
}
