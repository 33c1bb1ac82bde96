package com.ralvalix.ce.presentation.crop

import android.os.SystemClock
import android.view.MotionEvent
import camera.CameraStandIn
import com.bridalio.utils.NormalizedRect
import com.ralvalix.ce.common_ui.presentation.navigation.PersistentNavHostFragment
import com.ralvalix.ce.ui.main.MainActivity
import com.ralvalix.multicam.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testenv.awaitUntil
import testenv.connectStandIn
import testenv.meetCameraRequirements
import testenv.serveDiscoveryService
import unnamed.CameraManager
import unnamed.ProductionAction

/** The crop screen opens from production for a connected camera; a static shot is added, tapped (the camera's crop is cut to it) and deleted; Back leaves it. */
@RunWith(RobolectricTestRunner::class)
class MevoCropFragmentTest {

    private val camera = CameraStandIn().start(0)
    private val serial get() = camera.settings["serial_number"] as String

    @After
    fun stop() {
        GlobalContext.get().get<CameraManager>().removeCamera(serial)
        camera.stop()
    }

    private fun crops() = camera.commands.filter { it["command"] == "set_crop" }

    private val shot = NormalizedRect(0.5f, 0.25f, 0.25f, 0.5f)

    private fun shotInPixels(format: unnamed.MevoVideoFormat) =
        listOf(mapOf("x" to 0.5 * format.width, "y" to 0.25 * format.height, "w" to 0.25 * format.width, "h" to 0.5 * format.height))

    @Test
    fun opensFromProductionAndAddsUsesAndDeletesAStaticShot() {
        meetCameraRequirements()
        serveDiscoveryService()
        connectStandIn(camera)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(activity.navigationEventHandler.handleEvent(ProductionAction.ProductionCommand.ProductionToMevoCrop(serial, 1)))
        val host = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        awaitUntil { host.childFragmentManager.primaryNavigationFragment is MevoCropFragment }
        val fragment = host.childFragmentManager.primaryNavigationFragment as MevoCropFragment
        val view = fragment.binding.view
        // The FFOV stream starts and the crop view is set up from the camera's crop.
        awaitUntil(60) { camera.commands.any { it["command"] == "start_composite_ffov" } && view.trackerProvider != null && view.width > 0 }

        // Added (as the arc menu's "new static shot" does): stored for this camera and shown on the view.
        fragment.addStaticShot(shot)
        awaitUntil { fragment.viewModel.sceneList.value!!.size == 1 && view.manualRects.size == 1 }
        val id = fragment.viewModel.sceneList.value!!.single().id
        // The new shot is shown as a cut: the camera's crop is cut to it.
        awaitUntil { crops().lastOrNull()?.get("transition_aray") == shotInPixels(view.videoFormat!!) }

        // Used: a tap on the shot cuts the camera's crop to it (in the video's pixels).
        val before = crops().size
        val x = view.width * shot.centerX()
        val y = view.height * shot.centerY()
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
        awaitUntil { crops().size > before }
        assertEquals(shotInPixels(view.videoFormat!!), crops().last()["transition_aray"])

        // Deleted (as the arc menu's "delete static shot" does): gone from the store and the view.
        fragment.deleteStaticShot(id)
        awaitUntil { fragment.viewModel.sceneList.value!!.isEmpty() && view.manualRects.isEmpty() }

        // Back leaves the crop screen to the one that opened it, and the camera's composite view stops.
        activity.onBackPressedDispatcher.onBackPressed()
        awaitUntil { camera.commands.any { it["command"] == "stop_composite_ffov" } }
        assertFalse(activity.isFinishing)
    }
}
