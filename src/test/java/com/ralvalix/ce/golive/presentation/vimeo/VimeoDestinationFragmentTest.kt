/*
 * Drives the real main activity under Robolectric. saveNew waits for the camera list, sends the
 * Vimeo destination command, picks a privacy row from the dialog, types a title, taps the title
 * view and waits for navigation to leave the screen. The test calls it twice, then reads the Vimeo
 * list and the selected destinations through Koin.
 */
package com.ralvalix.ce.golive.presentation.vimeo

import androidx.appcompat.app.AlertDialog
import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.ralvalix.ce.common_ui.presentation.navigation.PersistentNavHostFragment
import com.ralvalix.ce.ui.camera_list.CameraListFragment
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import testenv.awaitUntil
import testenv.meetCameraRequirements
import testenv.serveDiscoveryService
import unnamed.GoLiveSettingsRepository2
import unnamed.ProductionAction
import unnamed.StreamDestinationRepositories2
import unnamed.VimeoDestination
import unnamed.VideoPrivacy
import unnamed.VimeoDestinationBinding

/**
 * The Vimeo destination screen, opened from the main screen by the stream screen's add/edit
 * command: a new destination gets the next pending id and the chosen privacy, is listed for
 * Vimeo (cached on the phone) and selected; a blank title becomes the default one.
 */
@RunWith(RobolectricTestRunner::class)
class VimeoDestinationFragmentTest {


    /**
     * Reduces each destination to an (id, title, privacy) triple so the whole list compares in one
     * assertEquals; the cast fails if the repository returns a destination of another type for
     * Vimeo.
     */
    private fun vimeoList() = GlobalContext.get().get<StreamDestinationRepositories2>()
        .getDestinationsForPlatform(GoLivePlatform.VIMEO).subscribeOn(Schedulers.io()).blockingGet()
        .map { it as VimeoDestination }.map { Triple(it.id, it.title, it.privacy) }

    private fun saveNew(activity: MainActivity, title: String, privacyRow: Int) {
        val host = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        // The start settles on the camera list first (its own navigation would otherwise replace the screen).
        awaitUntil { host.childFragmentManager.primaryNavigationFragment is CameraListFragment }
        // assertTrue requires the navigation handler to accept the command.
        assertTrue(activity.navigationEventHandler.handleEvent(ProductionAction.ProductionCommand.VimeoDestination()))
        // Runs the pending navigation so the primary fragment is the Vimeo screen before the cast
        // below.
        ShadowLooper.idleMainLooper()
        val fragment = host.childFragmentManager.primaryNavigationFragment as VimeoDestinationFragment
        val binding = fragment.binding as VimeoDestinationBinding
        binding.privacyItem.performClick()
        // Lets the privacy dialog show before getLatestDialog reads it.
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, privacyRow, privacyRow.toLong())
        ShadowLooper.idleMainLooper()
        // Ties row 1 to the "Anyone" privacy, which the final assertion expects as
        // VideoPrivacy.ANYONE.
        assertEquals("Anyone", binding.privacyItem.subtitleText)
        binding.titleInput.setText(title)
        // The following wait shows this click saves and leaves the screen.
        binding.titleView.performClick()
        val controller = activity.navigationEventHandler.findRootNavController()!!
        // Waiting until the screen is left means a second call starts from the screen that opened
        // it.
        awaitUntil { controller.currentDestination!!.id != R.id.vimeoDestinationFragment }
    }

    @Test
    fun newDestinationsArePendingWithTheChosenPrivacyListedAndSelected() {
        // Both run before the activity is built, so its start can reach the camera list.
        meetCameraRequirements()
        serveDiscoveryService()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        saveNew(activity, "Sunday service", privacyRow = 1)
        // A blank title: it is saved under the default title.
        saveNew(activity, "  ", privacyRow = 1)

        // Ids count down from -1: the first save gets -1, the second -2, and the list puts the
        // newer one first.
        assertEquals(listOf(Triple("-2", "Live from Mevo", VideoPrivacy.ANYONE), Triple("-1", "Sunday service", VideoPrivacy.ANYONE)), vimeoList())
        val selected = GlobalContext.get().get<GoLiveSettingsRepository2>().observeDestinations()
            .subscribeOn(Schedulers.io()).blockingGet().map { it.getValueText() }
        // Only the newer destination is selected, so saving a new one replaces the earlier
        // selection.
        assertEquals(listOf("-2"), selected)
    }
}
