package com.ralvalix.ce.ui.production.scenes

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.common_ui.presentation.model.ProductionBottomTab
import com.ralvalix.ce.common_ui.presentation.navigation.PersistentNavHostFragment
import com.ralvalix.ce.data.JniSceneSettings
import com.ralvalix.ce.ui.SceneManager
import com.ralvalix.ce.ui.main.MainActivity
import com.ralvalix.ce.ui.production.ProductionFragment
import com.ralvalix.multicam.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testenv.awaitValue
import testenv.meetCameraRequirements
import testenv.serveDiscoveryService
import unnamed.MevoScene
import unnamed.ProductionAction
import unnamed.SceneListAdapter
import unnamed.SceneRepository

/**
 * The scenes tab from the program's start: the production command opens the production screen, its scenes tab
 * routes OpenHome to the inner host's scene list, which shows one row per camera scene; tapping a row's picture
 * switches the mixer's program scene.
 */
@RunWith(RobolectricTestRunner::class)
class ScenesListFragmentTest {

    @Test
    fun theScenesTabShowsTheScenesAndATapMakesOneTheProgramScene() {
        val koin = GlobalContext.get()
        val mixer = koin.get<MulticamMixer>().apply { init(koin.get<SceneManager>().apply { init() }.nativeInstance) }
        listOf(1 to "SN-A", 2 to "SN-B").forEach { (id, serial) ->
            koin.get<SceneRepository>().addScene(MevoScene(0, id + 2, serial))
            mixer.addScene(id, JniSceneSettings(serial))
        }
        meetCameraRequirements()
        serveDiscoveryService()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(activity.navigationEventHandler.handleEvent(ProductionAction.ProductionCommand.SelectProductionTab(ProductionBottomTab.NONE)))
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        val production = root.childFragmentManager.primaryNavigationFragment as ProductionFragment

        production.binding.bottomNavigationView.selectedItemId = R.id.sceneListFragment
        shadowOf(Looper.getMainLooper()).idle()
        val inner = production.binding.innerContainerSmall!!.getFragment<NavHostFragment>()
        val scenes = inner.childFragmentManager.primaryNavigationFragment as ScenesListFragment
        val list = scenes.binding.recyclerView
        val adapter = list.adapter as SceneListAdapter
        assertEquals(2, awaitValue(2) { adapter.itemCount })

        val rows = (0 until 2).map { position ->
            adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
                as SceneListAdapter.SceneViewHolder
        }
        assertEquals(listOf("SN-A", "SN-B"), rows.map { it.binding.toolbarTitleView.text.toString() })

        rows[1].binding.sceneTextureView.performClick()
        assertEquals(2, awaitValue(2) { mixer.pgmSceneUpdatedSubject.value })
    }
}
