package com.ralvalix.ce.golive.presentation.rtmp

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
import unnamed.GoLiveService
import unnamed.ProductionAction
import unnamed.RtmpDestinationFragmentBinding

/**
 * The custom RTMP destination screen, opened from the main screen by the production command the
 * go-live destination list sends: saving validates the form, stores the destination and goes back.
 */
@RunWith(RobolectricTestRunner::class)
class RtmpDestinationFragmentTest {

    private fun stored() = GlobalContext.get().get<GoLiveService>().getAll().subscribeOn(Schedulers.io()).blockingGet()


    private fun openScreen(): Pair<MainActivity, RtmpDestinationFragmentBinding> {
        meetCameraRequirements()
        serveDiscoveryService()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(activity.navigationEventHandler.handleEvent(ProductionAction.ProductionCommand.RtmpDestination()))
        ShadowLooper.idleMainLooper()
        val host = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as RtmpDestinationFragment
        return activity to fragment.binding as RtmpDestinationFragmentBinding
    }

    @Test
    fun aNewDestinationIsSavedAndTheScreenCloses() {
        val (activity, binding) = openScreen()
        binding.titleEditText.setText("Studio")
        binding.urlEditText.setText("rtmp://127.0.0.1/live")
        binding.streamKeyEditText.setText("secret")
        binding.saveButton.performClick()

        awaitUntil { stored().any { it.title == "Studio" && it.rtmpUrl == "rtmp://127.0.0.1/live" && it.streamKey == "secret" } }
        val controller = activity.navigationEventHandler.findRootNavController()!!
        awaitUntil { controller.currentDestination!!.id != R.id.rtmpDestinationFragment }
    }

    @Test
    fun anInvalidUrlShowsItsErrorAndSavesNothing() {
        val (_, binding) = openScreen()
        binding.titleEditText.setText("Studio")
        binding.urlEditText.setText("http://127.0.0.1/live")
        binding.streamKeyEditText.setText("secret")
        binding.saveButton.performClick()

        awaitUntil { binding.urlLayout.error != null }
        assertEquals(null, binding.titleLayout.error)
        assertTrue(stored().isEmpty())
    }
}
