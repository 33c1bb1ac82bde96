package com.ralvalix.ce.golive.presentation.stream

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.facebook.FacebookSdk
import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.ralvalix.ce.common_ui.presentation.navigation.PersistentNavHostFragment
import com.ralvalix.ce.ui.main.MainActivity
import com.ralvalix.multicam.R
import com.ralvalix.multicam.auth.presentation.AuthActivity
import keystore.AndroidKeyStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import testenv.awaitUntil
import testenv.loadAbsentPlatformRepositories
import testenv.meetCameraRequirements
import testenv.serveDiscoveryService
import unnamed.ProductionAction

/** "Log in" on the stream screen (a platform not signed in, internet up) opens the platform sign-in screen. */
@RunWith(RobolectricTestRunner::class)
class StreamLoginTest {

    @Test
    fun logInOpensTheSignInScreenForThePlatform() {
        loadAbsentPlatformRepositories()
        AndroidKeyStoreStandIn.install()
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        meetCameraRequirements()
        serveDiscoveryService()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navigationEventHandler.handleEvent(ProductionAction.ProductionCommand.ShowPreview)
        val host = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        awaitUntil { host.childFragmentManager.fragments.any { it is StreamFragment && it.isResumed } }
        val screen = host.childFragmentManager.fragments.first { it is StreamFragment } as StreamFragment

        val manager = activity.getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetwork.newInstance(7)
        val capabilities = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        shadowOf(manager).setNetworkCapabilities(wifi, capabilities)
        shadowOf(manager).networkCallbacks.forEach { it.onAvailable(wifi); it.onCapabilitiesChanged(wifi, capabilities) }
        awaitUntil { screen.viewModel.internetConnected.value == true }
        screen.viewModel.selectPlatform(GoLivePlatform.YOUTUBE)
        awaitUntil { screen.viewModel.viewState.value?.platform == GoLivePlatform.YOUTUBE }

        screen.binding.emptyPlatformButton.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AuthActivity::class.java.name, started.intent.component!!.className)
        assertEquals(GoLivePlatform.YOUTUBE, started.intent.getSerializableExtra("platformType"))
    }
}
