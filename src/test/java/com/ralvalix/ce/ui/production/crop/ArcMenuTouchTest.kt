package com.ralvalix.ce.ui.production.crop

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import camera.CameraStandIn
import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.common_ui.presentation.navigation.PersistentNavHostFragment
import com.ralvalix.ce.data.JniSceneSettings
import com.ralvalix.ce.presentation.crop.MevoCropFragment
import com.ralvalix.ce.ui.main.MainActivity
import com.ralvalix.ce.ui.production.scenes.ScenesListFragment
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testenv.awaitUntil
import testenv.connectStandIn
import testenv.meetCameraRequirements
import testenv.serveDiscoveryService
import unnamed.CameraManager
import unnamed.ConnectionState
import unnamed.CropArcMenu.MenuEntry.MenuAction
import unnamed.MevoInput
import unnamed.MevoInputRepository
import unnamed.MevoScene
import unnamed.SceneListAdapter
import unnamed.SceneRepository
import testenv.openProductionScreen
import testenv.openTab

/** From the start (production, the scene popup's crop action): a drag held on the crop view opens the arc menu, and its "cut" cuts the camera's crop. */
@RunWith(RobolectricTestRunner::class)
class ArcMenuTouchTest {

    private val koin = GlobalContext.get()
    private val camera = CameraStandIn().start(0)
    private val serial get() = camera.settings["serial_number"] as String

    @After
    fun stop() {
        koin.get<CameraManager>().removeCamera(serial)
        camera.stop()
    }

    private fun openCrop(): MevoCropFragment {
        // A camera whose firmware can crop, connected and the production's input, with its scene.
        camera.settings["features"] = listOf((2 or (1 shl 16)).toDouble())
        meetCameraRequirements()
        serveDiscoveryService()
        connectStandIn(camera)
        koin.get<MevoInputRepository>().add(MevoInput(0, serial, ConnectionState.CONNECTED, false, 0, false))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        koin.get<SceneRepository>().addScene(MevoScene(0, 3, serial))
        koin.get<MulticamMixer>().addScene(1, JniSceneSettings(serial))
        val scenes = openProductionScreen(activity).openTab(R.id.sceneListFragment) as ScenesListFragment
        val host = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        val adapter = scenes.binding.recyclerView.adapter as SceneListAdapter
        awaitUntil { adapter.itemCount == 1 }
        val row = adapter.createViewHolder(scenes.binding.recyclerView, adapter.getItemViewType(0))
            .also { adapter.bindViewHolder(it, 0) } as SceneListAdapter.SceneViewHolder
        row.binding.settingsButton.performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView!!.findViewById<android.view.View>(R.id.mevoCrop)!!.performClick()
        awaitUntil { host.childFragmentManager.primaryNavigationFragment is MevoCropFragment }
        return host.childFragmentManager.primaryNavigationFragment as MevoCropFragment
    }

    @Test
    fun aHeldDragOpensTheArcMenuAndItsCutCutsTheCamerasCrop() {
        val fragment = openCrop()
        val view = fragment.binding.view
        awaitUntil(60) { view.trackerProvider != null && view.width > 0 && view.cropGestureListener != null }
        val crops = { camera.commands.filter { it["command"] == "set_crop" } }
        val before = crops().size
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float, y: Float, at: Long) = view.dispatchTouchEvent(MotionEvent.obtain(down, down + at, action, x, y, 0))

        // Down, drag to the left, hold still: the arc menu opens around the new target crop.
        touch(MotionEvent.ACTION_DOWN, view.width * 0.7f, view.height * 0.5f, 0)
        touch(MotionEvent.ACTION_MOVE, view.width * 0.5f, view.height * 0.5f, 50)
        touch(MotionEvent.ACTION_MOVE, view.width * 0.5f, view.height * 0.5f, 100)
        awaitUntil { view.touchHandler.menuOpen && view.touchHandler.menu!!.arcController.items.size == 3 }
        val menu = view.touchHandler.menu!!
        // No "new static shot": at the default zoom the held crop is no wider than a new shot's mark would be.
        assertEquals(listOf(MenuAction.CROP_CUT, MenuAction.FAST_TRANSITION, MenuAction.SLOW_TRANSITION), menu.entries.map { it.action })

        // The same finger slides onto the first item (left of the centre) and lifts there.
        val center = menu.centerPoint!!
        val x = center.x - menu.arcController.radii.radiusSmall.toFloat()
        touch(MotionEvent.ACTION_MOVE, x, center.y.toFloat(), 2000)
        touch(MotionEvent.ACTION_MOVE, x, center.y.toFloat(), 2050)
        // The crop screen's gesture listener saw the held touch.
        assertTrue(fragment.viewModel.isLongTouch)
        val target = view.targetCropRect!!
        touch(MotionEvent.ACTION_UP, x, center.y.toFloat(), 2100)
        assertFalse(fragment.viewModel.isLongTouch)
        assertEquals(null, view.touchHandler.menu)

        // The camera's crop is cut to the target, in the video's pixels.
        awaitUntil { crops().size > before }
        val format = view.videoFormat!!
        val sent = (crops().last()["transition_aray"] as List<*>).single() as Map<*, *>
        assertEquals((target.centerX() * format.width).toDouble(), sent["x"] as Double + sent["w"] as Double / 2, 2.0)
        assertEquals((target.centerY() * format.height).toDouble(), sent["y"] as Double + sent["h"] as Double / 2, 2.0)
    }
}
