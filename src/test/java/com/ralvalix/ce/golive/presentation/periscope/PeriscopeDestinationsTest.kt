package com.ralvalix.ce.golive.presentation.periscope

import com.facebook.FacebookSdk
import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.ralvalix.ce.common_ui.presentation.navigation.PersistentNavHostFragment
import com.ralvalix.ce.golive.presentation.stream.StreamFragment
import com.ralvalix.ce.golive.presentation.stream.clickItem
import com.ralvalix.ce.ui.main.MainActivity
import com.ralvalix.multicam.R
import io.reactivex.schedulers.Schedulers
import keystore.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import platforms.PlatformApiStandIn
import testenv.awaitUntil
import testenv.meetCameraRequirements
import testenv.serveDiscoveryService
import unnamed.AuthConfigRepository
import unnamed.PeriscopeAuthConfig
import unnamed.PeriscopeDestination
import unnamed.PeriscopeDestinationDao
import unnamed.PeriscopeDestinationEntity
import unnamed.PeriscopeDestinationFragmentBinding
import unnamed.ProductionAction
import unnamed.UploadSource

/** The stream screen's Periscope list (the signed-in account from the platform stand-in) and its destination screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "mcc001")
class PeriscopeDestinationsTest {

    private val koin get() = GlobalContext.get()
    private val standIn = PlatformApiStandIn().start(PlatformApiStandIn.PORT)

    @After
    fun tearDown() = standIn.stop()

    @Test
    fun periscopeAccountIsListedAndItsScreenSavesTitleAndTweet() {
        AndroidKeyStoreStandIn.install()
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        meetCameraRequirements()
        serveDiscoveryService()
        standIn.signIn("p-access", "p-refresh")
        koin.get<AuthConfigRepository>().saveAuthConfig(PeriscopeAuthConfig("p-access", "p-refresh")).subscribeOn(Schedulers.io()).blockingAwait()
        val userId = "p" + Math.abs("p-refresh".hashCode())

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navigationEventHandler.handleEvent(ProductionAction.ProductionCommand.ShowPreview)
        val host = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        awaitUntil { host.childFragmentManager.fragments.any { it is StreamFragment && it.isResumed } }
        val screen = host.childFragmentManager.fragments.first { it is StreamFragment } as StreamFragment
        screen.binding.goLivePlatformList.clickItem(GoLivePlatform.PERISCOPE.ordinal)
        awaitUntil { screen.viewModel.viewState.value!!.destinations.isNotEmpty() }
        val row = screen.viewModel.viewState.value!!.destinations.single()
        assertEquals(listOf(userId, "Stand-in broadcaster", true), listOf(row.id, row.title, row.canEdit))

        // The row's edit command opens the destination screen; Save stores the title and tweet flag.
        activity.navigationEventHandler.handleEvent(ProductionAction.ProductionCommand.PeriscopeDestination(userId))
        ShadowLooper.idleMainLooper()
        val fragment = host.childFragmentManager.primaryNavigationFragment as PeriscopeDestinationFragment
        awaitUntil { fragment.viewModel.destination.value!!.id == userId }
        val binding = fragment.binding as PeriscopeDestinationFragmentBinding
        binding.titleInput.setText("Morning show")
        binding.enabledSwitch.isChecked = true
        binding.destinationLabel.performClick()
        val controller = activity.navigationEventHandler.findRootNavController()!!
        awaitUntil { controller.currentDestination!!.id != R.id.periscopeDestinationFragment }
        assertEquals(listOf(PeriscopeDestinationEntity(userId, "Morning show", true)),
            koin.get<PeriscopeDestinationDao>().getAll().subscribeOn(Schedulers.io()).blockingGet())
        assertEquals(PeriscopeDestination(userId, "Stand-in broadcaster", "", "Morning show", true),
            koin.get<UploadSource>().get(userId).blockingGet())
    }
}
