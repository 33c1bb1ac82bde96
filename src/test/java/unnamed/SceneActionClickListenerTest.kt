/*
 * Drives the scenes list's row popup from a launched MainActivity, using the app's global Koin
 * graph and the native mixer's shadow. tapPopupAction meets the camera requirements, serves
 * discovery and builds the activity, then idles the main looper. It registers one scene in both
 * SceneRepository and the mixer under scene id 1. It then opens the scenes tab, binds the first
 * row by hand, opens its settings popup and clicks the requested action. One test walks the crop,
 * details and settings actions against a connected local camera. The other confirms the disconnect
 * dialog and checks that the scene is gone from the input repository and the mixer.
 */
package unnamed

import android.content.DialogInterface
import android.os.Looper
import camera.CameraStandIn
import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.common_ui.presentation.navigation.PersistentNavHostFragment
import com.ralvalix.ce.data.JniSceneSettings
import com.ralvalix.ce.presentation.crop.MevoCropFragment
import com.ralvalix.ce.presentation.mevo_details.MevoDetailsFragment
import com.ralvalix.ce.presentation.mevo_settings.MevoSettingsFragment
import com.ralvalix.ce.ui.main.MainActivity
import com.ralvalix.ce.ui.production.scenes.ScenesListFragment
import com.ralvalix.multicam.R
import nativelib.ShadowMulticamMixer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import testenv.awaitUntil
import testenv.awaitValue
import testenv.connectStandIn
import testenv.meetCameraRequirements
import testenv.serveDiscoveryService
import testenv.openProductionScreen
import testenv.openTab

/** The scenes popup's actions from the program's start: crop opens the crop screen, disconnect (confirmed) removes the scene. */
@RunWith(RobolectricTestRunner::class)
class SceneActionClickListenerTest {

    private val koin = GlobalContext.get()
    /**
     * Taken from the global graph, so this is the same mixer instance the activity's screens use.
     */
    private val mixer = koin.get<MulticamMixer>()

    /** Adds one scene for [serial], opens the scenes tab and taps its row's popup action [actionId]. */
    private fun tapPopupAction(serial: String, actionId: Int, newScene: Boolean = true): MainActivity {
        meetCameraRequirements()
        serveDiscoveryService()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The production service MainActivity starts initialises the engine; the scene comes after.
        shadowOf(Looper.getMainLooper()).idle()
        // Only a test's first call adds the scene. Later calls reuse it, because the graph keeps
        // it across activities and a second add would give two rows where one is expected.
        if (newScene) {
            koin.get<SceneRepository>().addScene(MevoScene(0, 3, serial))
            mixer.addScene(1, JniSceneSettings(serial))
        }
        val screen = openProductionScreen(activity).openTab(R.id.sceneListFragment) as ScenesListFragment
        val adapter = screen.binding.recyclerView.adapter as SceneListAdapter
        assertEquals(1, awaitValue(1) { adapter.itemCount })
        // The row is created and bound straight from the adapter, so its settings button can be
        // clicked without a laid-out list.
        val row = adapter.createViewHolder(screen.binding.recyclerView, adapter.getItemViewType(0))
            .also { adapter.bindViewHolder(it, 0) } as SceneListAdapter.SceneViewHolder
        row.binding.settingsButton.performClick()
        // The settings button shows a popup window, which is the application's latest one. The
        // action view is looked up inside it by actionId.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView!!.findViewById<android.view.View>(actionId)!!.performClick()
        // Idling runs the navigation or dialog the action posted before the caller inspects the
        // activity.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun rootHost(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment

    @Test
    fun theCropDetailsAndSettingsActionsOpenTheirScreensForAConnectedCamera() {
        val camera = CameraStandIn().start(0)
        try {
            // A camera whose firmware can crop (features group 0: compositing and crop bits).
            camera.settings["features"] = listOf((2 or (1 shl 16)).toDouble())
            connectStandIn(camera)
            val serial = camera.settings["serial_number"] as String
            // The camera is the production's connected input (its screens go back when it is not).
            koin.get<MevoInputRepository>().add(MevoInput(0, serial, ConnectionState.CONNECTED, false, 0, false))
            val screens = listOf(R.id.mevoCrop to MevoCropFragment::class, R.id.showDetails to MevoDetailsFragment::class,
                R.id.mevoSettings to MevoSettingsFragment::class)
            for ((index, screen) in screens.withIndex()) {
                // newScene is true only at index 0, so all three actions act on the same scene.
                val activity = tapPopupAction(serial, screen.first, newScene = index == 0)
                // The action has worked once the expected fragment is the primary navigation
                // fragment of the root host's child manager.
                awaitUntil { screen.second.isInstance(rootHost(activity).childFragmentManager.primaryNavigationFragment) }
            }
        } finally {
            // This runs in finally, so the camera is unregistered and its server stopped even when
            // a screen never opens.
            koin.get<CameraManager>().removeCamera(camera.settings["serial_number"] as String)
            camera.stop()
        }
    }

    @Test
    fun theConfirmedDisconnectActionRemovesTheScene() {
        val inputs = koin.get<MevoInputRepository>()
        inputs.add(MevoInput(0, "SN-A", ConnectionState.CONNECTED, false, 0, false))
        // The remove action only shows a confirmation dialog. Nothing is removed until its
        // positive button is clicked.
        tapPopupAction("SN-A", R.id.removeScene)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitUntil { inputs.getByMevoId("SN-A") == null }
        // The scene added under id 1 must also be gone from the native mixer, not only from the
        // repository.
        assertFalse(Shadow.extract<ShadowMulticamMixer>(mixer).hasScene(1))
    }
}
