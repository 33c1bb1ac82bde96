/*
 * Opens the settings menu inside MainActivity and follows its rows. One test checks that each row
 * reaches its nav destination, that the licences view model has a state, and that the transition
 * icons lead to their settings screens. The other picks the third entry in three list screens and
 * checks that it is still checked after a pop and a reopen. Both tests set the shared handler
 * field before the helpers use it; checked() finds the checked radio button in a laid-out list.
 */
package com.ralvalix.multicam.settings.presentation.main

import android.os.Looper
import com.ralvalix.ce.common_ui.presentation.navigation.PersistentNavHostFragment
import com.ralvalix.ce.ui.main.MainActivity
import com.ralvalix.multicam.R
import com.ralvalix.multicam.settings.presentation.open_source_licenses.OpenSourceLicensesFragment
import com.ralvalix.multicam.settings.presentation.transition_type.TransitionTypeFragment
import com.ralvalix.multicam.settings.presentation.transition_type.slide.SlideSettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.ralvalix.ce.ui.camera_list.CameraListFragment
import testenv.awaitUntil
import testenv.meetCameraRequirements
import testenv.serveDiscoveryService
import unnamed.ProductionAction
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.ralvalix.ce.common_ui.presentation.model.ProductionBottomTab
import com.ralvalix.ce.ui.production.ProductionFragment
import org.junit.Assert.assertNotEquals
import org.robolectric.shadows.ShadowLooper
import unnamed.SettingsItemViewHolder

/** The settings menu as the production screen's "more" tab opens it: its rows lead to the screens the fragment and the menu's binding route them to. */
@RunWith(RobolectricTestRunner::class)
class MainSettingsFragmentTest {

    @Test
    fun theMenuRowsOpenTheirScreens() {
        meetCameraRequirements()
        serveDiscoveryService()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The lateinit handler must be set before openEachTransitionsSettings runs.
        handler = activity.navigationEventHandler
        val host = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        // The start settles on the camera list first (its own navigation would otherwise replace the menu).
        awaitUntil { host.childFragmentManager.primaryNavigationFragment is CameraListFragment }
        // This maps each menu row's view id to the destination id it must navigate to.
        val expected = mapOf(R.id.licensesItem to R.id.openSourceLicensesFragment, R.id.inputQualityItem to R.id.inputQualityFragment,
            R.id.aboutItem to R.id.aboutFragment, R.id.devOptionsItem to R.id.devOptionsFragment,
            R.id.latencyItem to R.id.videoSourceLatencyFragment, R.id.cropSettingsItem to R.id.cropSettingsFragment,
            R.id.transitionTypeItem to R.id.transitionTypeFragment, R.id.supportItem to R.id.supportFragment)
        for ((row, destination) in expected) {
            // Each row starts from this command, and the next lines rely on it leaving
            // MainSettingsFragment as the primary fragment.
            handler.handleEvent(ProductionAction.ProductionCommand.SaveDraft)
            shadowOf(Looper.getMainLooper()).idle()
            val menu = host.childFragmentManager.primaryNavigationFragment as MainSettingsFragment
            menu.requireView().findViewById<android.view.View>(row)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The destination is read from the root nav controller rather than from the fragment.
            assertEquals(destination, handler.findRootNavController()!!.currentDestination!!.id)
            val shown = host.childFragmentManager.primaryNavigationFragment
            // The licences screen gets its view model from the graph.
            if (row == R.id.licensesItem) assertTrue((shown as OpenSourceLicensesFragment).viewModel.viewState.value != null)
            // Each transition row's indicator opens that transition's settings screen.
            if (row == R.id.transitionTypeItem) assertEquals(transitionSettings, openEachTransitionsSettings(shown as TransitionTypeFragment))
        }
    }

    /** Latency, input quality and transition type, each opened from the production screen's "more" tab: the tapped third row is
     *  still shown chosen when the screen is left and opened again from the menu. */
    @Test
    fun aChosenLatencyQualityAndTransitionAreShownAgainAfterReopening() {
        meetCameraRequirements()
        serveDiscoveryService()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        handler = activity.navigationEventHandler
        val host = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        // The main looper is idled before each read, so pending navigation has finished; !! fails
        // if no fragment is shown.
        val screen = { ShadowLooper.idleMainLooper(); host.childFragmentManager.primaryNavigationFragment!! }
        awaitUntil { activity.viewModel.noInputsEvent.value != null }
        // With no production tab selected, choosing the bottom bar's more item opens the settings
        // menu.
        handler.handleEvent(ProductionAction.ProductionCommand.SelectProductionTab(ProductionBottomTab.NONE))
        (screen() as ProductionFragment).binding.bottomNavigationView.selectedItemId = R.id.more
        val navController = handler.findRootNavController()!!
        // The third row: high latency, 720p input, the slide transition.
        for (row in listOf(R.id.latencyItem, R.id.inputQualityItem, R.id.transitionTypeItem)) {
            // The lambda clicks the row, takes the opened screen's list and waits until any row is
            // checked, meaning the stored choice has been bound.
            val open = {
                (screen() as MainSettingsFragment).requireView().findViewById<View>(row)!!.performClick()
                screen().requireView().findViewById<RecyclerView>(R.id.listView)!!.also { list -> awaitUntil { checked(list) >= 0 } }
            }
            val list = open()
            // The third row must not already be chosen, otherwise the test would prove nothing.
            assertNotEquals(2, checked(list))
            list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
            awaitUntil { checked(list) == 2 }
            // Popping returns to the menu, as the next line asserts.
            navController.popBackStack()
            assertEquals(R.id.mainSettingsFragment, navController.currentDestination!!.id)
            val reopened = open()
            assertEquals(2, checked(reopened))
            // A second pop returns to the menu, so the next row starts from it.
            navController.popBackStack()
        }
    }

    /** The position of the row whose radio button is checked, as laid out on a phone screen. */
    private fun checked(list: RecyclerView): Int {
        ShadowLooper.idleMainLooper()
        // Exact 1080×1920 specs give the list a phone-sized area, so its rows get view holders.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // This searches depth-first and returns the first RadioButton in the view tree, or null if
        // there is none.
        fun radio(view: View?): RadioButton? = view as? RadioButton ?: (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).firstNotNullOfOrNull { radio(group.getChildAt(it)) } }
        // The result is the first checked position, or -1 if no row is checked or the list has no
        // adapter.
        return (0 until (list.adapter?.itemCount ?: 0)).firstOrNull { radio(list.findViewHolderForAdapterPosition(it)?.itemView)?.isChecked == true } ?: -1
    }

    private lateinit var handler: unnamed.NavigationEventHandler
    /**
     * These are the four settings screens the five transition icons must reach between them,
     * compared as a set.
     */
    private val transitionSettings = setOf(R.id.crossFadeSettingsFragment, R.id.slideSettingsFragment,
        R.id.edgeWipeSettingsFragment, R.id.dipToColorSettingsFragment)

    private fun openEachTransitionsSettings(fragment: TransitionTypeFragment): Set<Int> {
        val list = fragment.binding.listView
        // The looper is idled inside the predicate until all five transition rows are bound.
        awaitUntil { shadowOf(Looper.getMainLooper()).idle(); list.adapter!!.itemCount == 5 }
        // A measure spec of 0 is UNSPECIFIED with size 0, and the layout then gives the list
        // 1080×1920.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val navController = handler.findRootNavController()!!
        return (0 until 5).mapNotNull { position ->
            val icon = (list.findViewHolderForAdapterPosition(position) as SettingsItemViewHolder).binding.icon
            // Whether the icon shows is taken before the click, which may navigate away.
            val shown = icon.visibility == View.VISIBLE && icon.width > 0 && icon.height > 0
            icon.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The slide screen's switches and its reset button are labelled.
            (fragment.parentFragmentManager.primaryNavigationFragment as? SlideSettingsFragment)?.binding?.run {
                assertEquals(listOf("Reverse", "Flip-flop", "Reset to defaults"), listOf(reverseSwitch, flipFlopSwitch, actionButton).map { it.text.toString() })
            }
            // A settings screen opens only from an icon that shows.
            navController.currentDestination!!.id.takeIf { it != R.id.transitionTypeFragment }?.also { assertTrue(shown); navController.popBackStack() }
        }.toSet()
    }
}
