package com.ralvalix.ce.ui.production.scenes

import android.os.Looper
import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.data.JniSceneSettings
import com.ralvalix.ce.ui.main.MainActivity
import com.ralvalix.multicam.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import testenv.awaitValue
import testenv.meetCameraRequirements
import testenv.serveDiscoveryService
import unnamed.ConnectionState
import unnamed.MevoInput
import unnamed.MevoInputRepository
import unnamed.MevoScene
import unnamed.SceneListAdapter
import unnamed.SceneRepository
import testenv.openProductionScreen
import testenv.openTab

/**
 * The scenes tab from the program's start: the production command opens the production screen, its scenes tab
 * routes OpenHome to the inner host's scene list, which shows one row per camera scene; tapping a row's picture
 * switches the mixer's program scene; a row's popup closes once its camera is no longer connected.
 */
@RunWith(RobolectricTestRunner::class)
class ScenesListFragmentTest {

    private val koin = GlobalContext.get()
    private lateinit var screen: ScenesListFragment
    private val mixer = koin.get<MulticamMixer>()
    private lateinit var activity: MainActivity

    /** The start: the main screen, whose production service runs the engine that scenes are added to. */
    private fun start() {
        meetCameraRequirements()
        serveDiscoveryService()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** Opens the production screen, then its scenes tab; binds a row for each scene. */
    private fun openScenesTab(scenes: Int): List<SceneListAdapter.SceneViewHolder> {
        screen = openProductionScreen(activity).openTab(R.id.sceneListFragment) as ScenesListFragment
        val list = screen.binding.recyclerView
        val adapter = list.adapter as SceneListAdapter
        assertEquals(scenes, awaitValue(scenes) { adapter.itemCount })
        return boundRows()
    }

    /** Rows made and bound as the list does (the production layout leaves the small container unmeasured here). */
    private fun boundRows(): List<SceneListAdapter.SceneViewHolder> {
        val list = screen.binding.recyclerView
        val adapter = list.adapter as SceneListAdapter
        return (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
                as SceneListAdapter.SceneViewHolder
        }
    }

    private fun addScene(id: Int, serial: String) {
        koin.get<SceneRepository>().addScene(MevoScene(0, id + 2, serial))
        mixer.addScene(id, JniSceneSettings(serial))
    }

    @Test
    fun theScenesTabShowsTheScenesAndATapMakesOneTheProgramScene() {
        start()
        addScene(1, "SN-A")
        addScene(2, "SN-B")
        val rows = openScenesTab(2)
        assertEquals(listOf("SN-A", "SN-B"), rows.map { it.binding.toolbarTitleView.text.toString() })

        rows[1].binding.sceneTextureView.performClick()
        assertEquals(2, awaitValue(2) { mixer.pgmSceneUpdatedSubject.value })
        // The program scene's row is shown selected.
        assertEquals(listOf(false, true), awaitValue(listOf(false, true)) { boundRows().map { it.itemView.isSelected } })
    }

    @Test
    fun aScenesPopupClosesWhenItsCameraIsLost() {
        start()
        val inputs = koin.get<MevoInputRepository>()
        inputs.add(MevoInput(0, "SN-A", ConnectionState.CONNECTED, false, 0, false))
        addScene(1, "SN-A")
        val row = openScenesTab(1).single()

        row.binding.settingsButton.performClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing)
        // Another camera joining leaves the popup of a connected one open.
        inputs.add(MevoInput(0, "SN-B", ConnectionState.CONNECTED, false, 0, false))
        assertEquals(2, awaitValue(2) { screen.viewModel.sceneListFlow.value.size })
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(popup.isShowing)
        inputs.setConnectionState("SN-A", ConnectionState.CONNECTION_LOST)
        assertEquals(false, awaitValue(false) { popup.isShowing })
    }
}
