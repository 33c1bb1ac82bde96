/*
 * Walks from MainActivity's launch through the production screen's "+" tab and the add-asset list
 * to the auto-director screen. It then checks that the screen's switch and time bar change the
 * mixer's auto-director config. Each hop is a click, an idle of the main looper and a check of the
 * root controller's destination. The fragment for the next hop is taken from the nav host's
 * primary navigation fragment. The mixer is read through its Robolectric shadow, which exposes the
 * config the screen sent.
 */
package com.ralvalix.ce.ui.production.assistant.director

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.common_ui.presentation.navigation.PersistentNavHostFragment
import com.ralvalix.ce.common_ui.presentation.model.ProductionBottomTab
import com.ralvalix.ce.ui.asset.AddAssetFragment
import com.ralvalix.ce.ui.main.MainActivity
import com.ralvalix.ce.ui.production.ProductionFragment
import com.ralvalix.multicam.R
import nativelib.ShadowMulticamMixer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import testenv.awaitUntil
import testenv.meetCameraRequirements
import testenv.serveDiscoveryService
import unnamed.ProductionAction

/**
 * From the program's start: the production screen's "+" tab opens the add-asset screen (CancelSetup), whose first row
 * opens the auto-director screen; its switch and time bar reach the mixer stand-in's auto-director config.
 */
@RunWith(RobolectricTestRunner::class)
class AutoDirectorFragmentTest {

    @Test
    fun addAssetOpensTheAutoDirectorWhoseSwitchAndTimeReachTheMixer() {
        meetCameraRequirements()
        serveDiscoveryService()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val handler = activity.navigationEventHandler
        val controller = handler.findRootNavController()!!
        // Navigation starts only after the launch's no-inputs event has a value, so that check's
        // return to the camera list cannot land after the tab command.
        awaitUntil { activity.viewModel.noInputsEvent.value != null }
        val host = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment

        assertTrue(handler.handleEvent(ProductionAction.ProductionCommand.SelectProductionTab(ProductionBottomTab.SCENES)))
        // The fragment switch is awaited rather than read after a single idle.
        awaitUntil { host.childFragmentManager.primaryNavigationFragment is ProductionFragment }
        val production = host.childFragmentManager.primaryNavigationFragment as ProductionFragment
        // The production screen's "+" tab.
        production.binding.bottomNavigationView.findViewById<View>(R.id.addAsset)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.addAssetFragment, controller.currentDestination!!.id)
        val addAsset = host.childFragmentManager.primaryNavigationFragment as AddAssetFragment
        val list: RecyclerView = addAsset.binding.assetListView
        // Both conditions are needed: the first row must be laid out to be clicked, and
        // requirementsMet decides whether the click sends its command.
        awaitUntil { addAsset.viewModel.requirementsMet && list.findViewHolderForAdapterPosition(0) != null }
        assertEquals(2, list.adapter!!.itemCount)

        // The first row (VIEW_GALLERY) with the requirements met sends the command routed to the auto director.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.autoDirectorFragment, controller.currentDestination!!.id)
        val director = host.childFragmentManager.primaryNavigationFragment as AutoDirectorFragment

        // The engine the main screen's production service runs.
        val mixer = Shadow.extract<ShadowMulticamMixer>(GlobalContext.get().get<MulticamMixer>())
        // The switch reaches the mixer asynchronously, so its config is polled until enabled is
        // true.
        director.binding.autoDirectorSwitch.performClick()
        awaitUntil { mixer.autoDirectorConfig()?.enabled == true }

        val bar = director.binding.timeSeekBar
        // Setting progress alone sends nothing; the release is simulated by calling the listener's
        // onStopTrackingTouch through the shadow, and progress 7 is expected to give 7000 ms and
        // the label "7 sec".
        bar.progress = 7
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        awaitUntil { mixer.autoDirectorConfig()?.intervalMs == 7000L && director.binding.timeValueView.text == "7 sec" }
        // After the round trip, the view model's state also reports the auto director as enabled.
        assertTrue(director.viewModel.viewState.value!!.autoDirectorEnabled)
    }
}
