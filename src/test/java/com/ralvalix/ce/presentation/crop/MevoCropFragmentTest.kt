package com.ralvalix.ce.presentation.crop

import android.os.SystemClock
import android.view.MotionEvent
import camera.CameraStandIn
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
import testenv.CropFinger
import testenv.awaitUntil
import testenv.connectStandIn
import testenv.meetCameraRequirements
import testenv.serveDiscoveryService
import unnamed.AppSettingsRepository
import unnamed.CameraManager
import unnamed.ConnectionState
import unnamed.CropArcMenu.MenuEntry.MenuAction
import unnamed.MevoInput
import unnamed.MevoInputRepository
import unnamed.ProductionAction

/** The crop screen opens from production for a connected camera; from its arc menu a static shot is added, recalled (the camera's crop is cut to it),
 *  shown again when the screen is reopened and deleted there; the next slide starts from the current crop; Back leaves it. */
@RunWith(RobolectricTestRunner::class)
class MevoCropFragmentTest {

    private val camera = CameraStandIn().start(0)
    private val serial get() = camera.settings["serial_number"] as String

    @After
    fun stop() {
        GlobalContext.get().get<CameraManager>().removeCamera(serial)
        camera.stop()
    }

    /** The camera is connected and, as a connection through the app makes it, a connected input of the production. */
    private fun connectInput() {
        connectStandIn(camera)
        GlobalContext.get().get<MevoInputRepository>().add(MevoInput(0, serial, ConnectionState.CONNECTED, false, 0, false))
    }

    private fun crops() = camera.commands.filter { it["command"] == "set_crop" }

    /** The centre of the camera's last crop, in the video's pixels. */
    private fun lastCropCentre(): Pair<Double, Double> {
        val sent = (crops().last()["transition_aray"] as List<*>).single() as Map<*, *>
        return Pair(sent["x"] as Double + sent["w"] as Double / 2, sent["y"] as Double + sent["h"] as Double / 2)
    }

    @Test
    fun opensFromProductionAndAddsUsesAndDeletesAStaticShotFromTheArcMenu() {
        meetCameraRequirements()
        serveDiscoveryService()
        connectInput()
        // The user's crop settings zoom little (1.2, the crop settings screen's least): a held crop is wider than a shot's mark,
        // so the arc menu offers a new static shot.
        val settings = GlobalContext.get().get<AppSettingsRepository>()
        settings.get().flatMapCompletable { settings.save(it.copy(cropSettings = it.cropSettings.copy(maxZoom = 1.2f, defaultTapZoom = 1.2f))) }.blockingAwait()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(activity.navigationEventHandler.handleEvent(ProductionAction.ProductionCommand.ProductionToMevoCrop(serial, 1)))
        val host = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        awaitUntil { host.childFragmentManager.primaryNavigationFragment is MevoCropFragment }
        val fragment = host.childFragmentManager.primaryNavigationFragment as MevoCropFragment
        var view = fragment.binding.view
        // The FFOV stream starts and the crop view is set up from the camera's crop.
        awaitUntil(60) { camera.commands.any { it["command"] == "start_composite_ffov" } && view.trackerProvider != null && view.width > 0 }
        val format = view.videoFormat!!

        // Added: a press held on the picture opens the arc menu, whose "new static shot" stores the target crop for this camera.
        val finger = CropFinger(view, SystemClock.uptimeMillis())
        val menu = finger.hold(view.width * 0.85f, view.height * 0.85f, view.width * 0.9f, view.height * 0.9f)
        assertTrue(menu.entries.map { it.action }.toString(), menu.entries.any { it.action == MenuAction.ADD_TRACKER })
        finger.pick(MenuAction.ADD_TRACKER)
        awaitUntil { fragment.viewModel.sceneList.value!!.size == 1 && view.manualRects.size == 1 }
        val shot = fragment.viewModel.sceneList.value!!.single()
        val x = view.width * shot.rect.centerX()
        val y = view.height * shot.rect.centerY()
        val atShot = { crops().isNotEmpty() && lastCropCentre().let {
            Math.abs(it.first - shot.rect.centerX() * format.width) < 2 && Math.abs(it.second - shot.rect.centerY() * format.height) < 2 } }
        // The new shot is shown as a cut: the camera's crop is cut to it (in the video's pixels).
        awaitUntil { atShot() }

        // Recalled: after a tap elsewhere moved the crop away, a tap on the shot cuts the camera's crop back to it.
        fun tap(x: Float, y: Float) = CropFinger(view, SystemClock.uptimeMillis()).run {
            touch(MotionEvent.ACTION_DOWN, x, y, 0)
            touch(MotionEvent.ACTION_UP, x, y, 50)
        }
        val away = { tap(view.width * 0.9f, view.height * 0.9f); awaitUntil { !atShot() } }
        away()
        tap(x, y)
        awaitUntil { atShot() }

        // Kept: left by Back and opened again, the crop screen shows the shot.
        activity.onBackPressedDispatcher.onBackPressed()
        awaitUntil { host.childFragmentManager.primaryNavigationFragment !is MevoCropFragment }
        assertTrue(activity.navigationEventHandler.handleEvent(ProductionAction.ProductionCommand.ProductionToMevoCrop(serial, 1)))
        awaitUntil { (host.childFragmentManager.primaryNavigationFragment as? MevoCropFragment)?.binding?.view?.manualRects?.size == 1 }
        val reopened = host.childFragmentManager.primaryNavigationFragment as MevoCropFragment
        view = reopened.binding.view
        awaitUntil(60) { view.width > 0 && view.cropGestureListener != null }

        // Deleted: with the crop away from it again, a finger slid onto the shot and held there opens the menu on it, whose
        // "delete static shot" removes the shot from the store and the view.
        away()
        CropFinger(view, SystemClock.uptimeMillis()).run { hold(x, y, x + view.width * 0.1f, y); pick(MenuAction.DELETE_TRACKER) }
        awaitUntil { reopened.viewModel.sceneList.value!!.isEmpty() && view.manualRects.isEmpty() }

        // The next slide (to the right, inside the crop) moves the current crop, not the target the menu was opened on.
        val current = view.currentCropRect!!.clone()
        CropFinger(view, SystemClock.uptimeMillis()).run {
            touch(MotionEvent.ACTION_DOWN, x - view.width * 0.1f, y, 0)
            touch(MotionEvent.ACTION_MOVE, x, y, 50)
            assertEquals(current.centerX() + 0.1f, view.targetCropRect!!.centerX(), 0.01f)
            assertEquals(current.centerY(), view.targetCropRect!!.centerY(), 0.01f)
            touch(MotionEvent.ACTION_UP, x, y, 100)
        }

        // Back leaves the crop screen to the one that opened it, and the camera's composite view stops.
        activity.onBackPressedDispatcher.onBackPressed()
        awaitUntil { camera.commands.any { it["command"] == "stop_composite_ffov" } }
        assertFalse(activity.isFinishing)
    }
}
