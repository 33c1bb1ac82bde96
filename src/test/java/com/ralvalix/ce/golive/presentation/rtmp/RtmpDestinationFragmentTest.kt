/*
 * Exercises the custom RTMP destination screen on MainActivity. Two tests open it directly through
 * openScreen and submit the form. One seeds a destination through GoLiveService and reaches its
 * editor from the stream screen. stored() reads GoLiveService's list after each action. The tests
 * wait on that list, on the nav controller's current destination and on the form's errors rather
 * than asserting at once.
 */
package com.ralvalix.ce.golive.presentation.rtmp

import android.view.View
import com.facebook.FacebookSdk
import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.ralvalix.ce.common_ui.presentation.navigation.PersistentNavHostFragment
import com.ralvalix.ce.golive.presentation.stream.StreamFragment
import com.ralvalix.ce.golive.presentation.stream.clickItem
import com.ralvalix.ce.ui.main.MainActivity
import com.ralvalix.multicam.R
import io.reactivex.schedulers.Schedulers
import keystore.AndroidKeyStoreStandIn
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
import unnamed.GoLiveService
import unnamed.ProductionAction
import unnamed.RtmpDestination
import unnamed.RtmpDestinationFragmentBinding
import unnamed.StreamDestinationViewHolder

/**
 * The custom RTMP destination screen, opened from the main screen by the production command the
 * go-live destination list sends: saving validates the form, stores the destination and goes back; a saved
 * destination's "Edit" label on the stream screen opens it, and its Delete removes it.
 */
@RunWith(RobolectricTestRunner::class)
class RtmpDestinationFragmentTest {

    /**
     * Blocks on the io scheduler for the current list. Inside awaitUntil it is read again on each
     * poll.
     */
    private fun stored() = GlobalContext.get().get<GoLiveService>().getAll().subscribeOn(Schedulers.io()).blockingGet()


    private fun openScreen(): Pair<MainActivity, RtmpDestinationFragmentBinding> {
        meetCameraRequirements()
        serveDiscoveryService()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // RtmpDestination() with default arguments opens the screen for a new destination, and
        // handleEvent must accept it.
        assertTrue(activity.navigationEventHandler.handleEvent(ProductionAction.ProductionCommand.RtmpDestination()))
        ShadowLooper.idleMainLooper()
        val host = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as RtmpDestinationFragment
        // The form is filled once the (empty) destination has loaded, as a user sees it; the load's state would
        // otherwise replace the validation's.
        awaitUntil { fragment.viewModel.uiState.value!!.isAddingDestination }
        // The binding is cast to the concrete generated type so its form fields can be reached.
        return activity to fragment.binding as RtmpDestinationFragmentBinding
    }

    @Test
    fun aNewDestinationIsSavedAndTheScreenCloses() {
        val (activity, binding) = openScreen()
        binding.titleEditText.setText("Studio")
        binding.urlEditText.setText("rtmp://127.0.0.1/live")
        binding.streamKeyEditText.setText("secret")
        binding.saveButton.performClick()

        // Saving completes asynchronously, so the store is polled for a row that matches all three
        // fields.
        awaitUntil { stored().any { it.title == "Studio" && it.rtmpUrl == "rtmp://127.0.0.1/live" && it.streamKey == "secret" } }
        val controller = activity.navigationEventHandler.findRootNavController()!!
        // Only leaving this screen is checked, not which destination comes next.
        awaitUntil { controller.currentDestination!!.id != R.id.rtmpDestinationFragment }
    }

    @Test
    fun anInvalidUrlShowsItsErrorAndSavesNothing() {
        val (_, binding) = openScreen()
        binding.titleEditText.setText("Studio")
        // Only the scheme differs from the valid case, so the URL error must come from it.
        binding.urlEditText.setText("http://127.0.0.1/live")
        binding.streamKeyEditText.setText("secret")
        binding.saveButton.performClick()

        awaitUntil { binding.urlLayout.error != null }
        // The valid title must carry no error, and nothing may have been stored.
        assertEquals(null, binding.titleLayout.error)
        assertTrue(stored().isEmpty())
    }

    @Test
    fun aSavedDestinationOpensFromItsEditLabelAndIsDeleted() {
        AndroidKeyStoreStandIn.install()
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        meetCameraRequirements()
        serveDiscoveryService()
        // saveDestination returns the new id, used below to find the row and to confirm the
        // deletion.
        val id = GlobalContext.get().get<GoLiveService>()
            .saveDestination(RtmpDestination(title = "Studio", rtmpUrl = "rtmp://127.0.0.1/live", streamKey = "secret"))
            .subscribeOn(Schedulers.io()).blockingGet()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Lets the main screen settle, signalled by noInputsEvent, before ShowPreview navigates.
        awaitUntil { activity.viewModel.noInputsEvent.value != null }
        assertTrue(activity.navigationEventHandler.handleEvent(ProductionAction.ProductionCommand.ShowPreview))
        val host = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        awaitUntil { host.childFragmentManager.fragments.any { it is StreamFragment && it.isResumed } }
        val stream = host.childFragmentManager.fragments.first { it is StreamFragment } as StreamFragment
        // Selects the RTMP tab by enum ordinal, which assumes the list follows GoLivePlatform's
        // order.
        stream.binding.goLivePlatformList.clickItem(GoLivePlatform.RTMP.ordinal)
        awaitUntil { stream.viewModel.viewState.value!!.destinations.any { it.id == id } }
        // The row's index in the view state is used as its adapter position.
        val position = stream.viewModel.viewState.value!!.destinations.indexOfFirst { it.id == id }
        // The row's "Edit" label opens the destination in its editor, whose Delete removes it.
        stream.binding.platformsList.clickItem(position) { (it as StreamDestinationViewHolder).binding.editLabel }
        awaitUntil { host.childFragmentManager.primaryNavigationFragment is RtmpDestinationFragment }
        val binding = (host.childFragmentManager.primaryNavigationFragment as RtmpDestinationFragment).binding as RtmpDestinationFragmentBinding
        // A loaded title together with a visible Delete button shows the editor has opened the
        // existing destination.
        awaitUntil { binding.titleEditText.text.toString() == "Studio" && binding.deleteButton.visibility == View.VISIBLE }
        binding.deleteButton.performClick()
        // Deletion is confirmed by the id no longer being stored.
        awaitUntil { stored().none { it.id == id } }
    }
}
