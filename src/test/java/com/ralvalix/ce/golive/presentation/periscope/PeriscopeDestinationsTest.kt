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
import platforms.PlatformApiStandIn
import testenv.awaitUntil
import testenv.meetCameraRequirements
import testenv.serveDiscoveryService
import unnamed.AuthConfigRepository
import unnamed.PeriscopeAuthConfig
import unnamed.PeriscopeDestination
import unnamed.UploadSource

/** The stream screen's Periscope list: the signed-in account from the platform (stand-in) with the phone's saved edits. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "mcc001")
class PeriscopeDestinationsTest {

    private val koin get() = GlobalContext.get()
    private val standIn = PlatformApiStandIn().start(PlatformApiStandIn.PORT)

    @After
    fun tearDown() = standIn.stop()

    @Test
    fun periscopeListIsTheAccountWithItsSavedStreamTitle() {
        AndroidKeyStoreStandIn.install()
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        meetCameraRequirements()
        serveDiscoveryService()
        standIn.signIn("p-access", "p-refresh")
        koin.get<AuthConfigRepository>().saveAuthConfig(PeriscopeAuthConfig("p-access", "p-refresh")).subscribeOn(Schedulers.io()).blockingAwait()
        val userId = "p" + Math.abs("p-refresh".hashCode())
        // Saved as the destination screen saves it: through the repository into the go-live database.
        koin.get<UploadSource>().updateDestination(PeriscopeDestination(userId, streamTitle = "Morning show", shouldTweet = false))
            .subscribeOn(Schedulers.io()).blockingAwait()

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navigationEventHandler.handleEvent(unnamed.ProductionAction.ProductionCommand.ShowPreview)
        val host = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        awaitUntil { host.childFragmentManager.fragments.any { it is StreamFragment && it.isResumed } }
        val screen = host.childFragmentManager.fragments.first { it is StreamFragment } as StreamFragment
        screen.binding.goLivePlatformList.clickItem(GoLivePlatform.PERISCOPE.ordinal)
        awaitUntil { screen.viewModel.viewState.value!!.destinations.isNotEmpty() }

        val row = screen.viewModel.viewState.value!!.destinations.single()
        assertEquals(listOf(userId, "Stand-in broadcaster", true), listOf(row.id, row.title, row.canEdit))
        // The destination screen reads it by id: the platform's account with the phone's saved fields.
        assertEquals(PeriscopeDestination(userId, "Stand-in broadcaster", "", "Morning show", false),
            koin.get<UploadSource>().get(userId).blockingGet())
    }
}
