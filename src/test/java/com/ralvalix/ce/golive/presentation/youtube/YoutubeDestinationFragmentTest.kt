/*
 * Drives the real main activity under Robolectric with two tests. saveNew sends the YouTube
 * destination command, types a title into the description field, taps save and waits until
 * navigation leaves the screen. The first test saves twice and reads the YouTube list and the
 * selected destinations through Koin. The second opens the privacy picker, picks UNLISTED and
 * checks the view model's state and the dialog.
 */
package com.ralvalix.ce.golive.presentation.youtube

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.ralvalix.ce.common_ui.presentation.navigation.PersistentNavHostFragment
import com.ralvalix.ce.ui.main.MainActivity
import com.ralvalix.multicam.R
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import testenv.awaitUntil
import testenv.meetCameraRequirements
import testenv.serveDiscoveryService
import unnamed.GoLiveSettingsRepository2
import unnamed.ProductionAction
import unnamed.StreamDestinationRepositories2
import unnamed.YoutubeDestinationFragmentBinding

/**
 * The YouTube destination screen, opened from the main screen by the command the stream screen's
 * add button sends: saving makes a pending broadcast (negative id, created on the platform when
 * the stream starts), lists it for YouTube, selects it and goes back.
 */
@RunWith(RobolectricTestRunner::class)
class YoutubeDestinationFragmentTest {


    /**
     * Returns the raw destinations; the test maps them to (value text, label) pairs.
     */
    private fun youtubeList() = GlobalContext.get().get<StreamDestinationRepositories2>()
        .getDestinationsForPlatform(GoLivePlatform.YOUTUBE).subscribeOn(Schedulers.io()).blockingGet()

    private fun saveNew(activity: MainActivity, title: String) {
        // assertTrue requires the navigation handler to accept the command.
        assertTrue(activity.navigationEventHandler.handleEvent(ProductionAction.ProductionCommand.YoutubeDestination()))
        // Runs the pending navigation so the primary fragment is the YouTube screen before the
        // cast.
        ShadowLooper.idleMainLooper()
        val host = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as YoutubeDestinationFragment
        val binding = fragment.binding as YoutubeDestinationFragmentBinding
        // The listed labels at the end show that the text in descriptionInput becomes the
        // destination's label.
        binding.descriptionInput.setText(title)
        binding.saveTextView.performClick()
        val controller = activity.navigationEventHandler.findRootNavController()!!
        // Waiting until the screen is left means a second call starts from the screen that opened
        // it.
        awaitUntil { controller.currentDestination!!.id != R.id.youtubeDestinationFragment }
    }

    @Test
    fun newDestinationsArePendingListedAndSelected() {
        meetCameraRequirements()
        serveDiscoveryService()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        saveNew(activity, "Sunday service")
        // A blank title is saved under the default label.
        saveNew(activity, "  ")

        val listed = youtubeList().map { it.getValueText() to it.getLabel() }
        // Ids count down from -1: the first save gets -1, the second -2, and the newer one is
        // listed first.
        assertEquals(listOf("-2" to "Live from Mevo", "-1" to "Sunday service"), listed)
        val selected = GlobalContext.get().get<GoLiveSettingsRepository2>().observeDestinations()
            .subscribeOn(Schedulers.io()).blockingGet().map { it.getValueText() }
        // Only the newer destination is selected, so each save replaces the earlier selection.
        assertEquals(listOf("-2"), selected)
    }

    @Test
    fun thePrivacyPickerSetsTheDestinationsPrivacy() {
        meetCameraRequirements()
        serveDiscoveryService()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(activity.navigationEventHandler.handleEvent(ProductionAction.ProductionCommand.YoutubeDestination()))
        // Runs the navigation so the YouTube screen is the primary fragment before the cast.
        ShadowLooper.idleMainLooper()
        val host = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as YoutubeDestinationFragment
        (fragment.binding as YoutubeDestinationFragmentBinding).privacySettingsValueView.performClick()
        // Lets the picker dialog show before getLatestDialog reads it.
        ShadowLooper.idleMainLooper()
        val picker = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // The row position is UNLISTED's ordinal, so the picker's rows must follow the Visibility
        // enum's order.
        picker.listView.performItemClick(null, unnamed.Visibility.UNLISTED.ordinal, 0)
        ShadowLooper.idleMainLooper()
        assertEquals(unnamed.Visibility.UNLISTED, fragment.viewModel.state.value!!.status)
        // Picking an entry also closes the picker.
        assertTrue(!picker.isShowing)
    }
}
