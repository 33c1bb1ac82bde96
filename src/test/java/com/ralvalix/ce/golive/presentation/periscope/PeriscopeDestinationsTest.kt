/*
 * Drives MainActivity on Robolectric through the stream screen's Periscope flows, against a
 * PlatformApiStandIn started on its fixed port. Results are read back from Koin-provided
 * repositories, the DAO and the mixer. The first test saves tokens directly and edits the listed
 * account. The second signs in by answering the auth activity's web login itself, then goes live
 * and stops. Each test installs AndroidKeyStoreStandIn, configures the Facebook SDK, meets the
 * camera requirements and serves discovery before the activity is built. What the app sent for a
 * broadcast is read back with standIn.broadcast(id).
 */
package com.ralvalix.ce.golive.presentation.periscope

import android.Manifest
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.webkit.WebResourceRequest
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import com.facebook.FacebookSdk
import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.ralvalix.ce.common_ui.presentation.navigation.PersistentNavHostFragment
import com.ralvalix.ce.golive.presentation.stream.StreamFragment
import com.ralvalix.ce.golive.presentation.stream.clickItem
import com.ralvalix.ce.ui.main.MainActivity
import com.ralvalix.multicam.R
import com.ralvalix.multicam.auth.presentation.AuthActivity
import com.ralvalix.multicam.auth.presentation.LoginFragment
import io.reactivex.schedulers.Schedulers
import keystore.AndroidKeyStoreStandIn
import nativelib.ShadowMulticamMixer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import platforms.PlatformApiStandIn
import testenv.awaitUntil
import testenv.meetCameraRequirements
import testenv.openProductionScreen
import testenv.serveDiscoveryService
import unnamed.AuthConfigRepository
import unnamed.PeriscopeAuthConfig
import unnamed.PeriscopeDestination
import unnamed.PeriscopeDestinationDao
import unnamed.PeriscopeDestinationEntity
import unnamed.PeriscopeDestinationFragmentBinding
import unnamed.PreparedDestinationRepository
import unnamed.ProductionAction
import unnamed.Resource
import unnamed.UploadSource
import unnamed.WebViewClientBase

/**
 * The stream screen's Periscope list (the signed-in account from the platform stand-in), its destination screen,
 * and signing in to Periscope and going live from the stream screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "mcc001")
class PeriscopeDestinationsTest {

    private val koin get() = GlobalContext.get()
    /**
     * Started when the test instance is created, and JUnit builds a new instance for every test
     * method. So each test gets its own standIn, and tearDown stops it so the next one can start
     * on PORT again.
     */
    private val standIn = PlatformApiStandIn().start(PlatformApiStandIn.PORT)

    @After
    fun tearDown() = standIn.stop()

    @Test
    fun periscopeAccountIsListedAndItsScreenSavesTitleAndTweet() {
        // Installed before anything is saved through AuthConfigRepository below.
        AndroidKeyStoreStandIn.install()
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        meetCameraRequirements()
        serveDiscoveryService()
        // The same access and refresh pair is registered with standIn and saved in the app, so the
        // two agree before the stream screen asks for the account.
        standIn.signIn("p-access", "p-refresh")
        koin.get<AuthConfigRepository>().saveAuthConfig(PeriscopeAuthConfig("p-access", "p-refresh")).subscribeOn(Schedulers.io()).blockingAwait()
        // The expected account id, built from the refresh token. The listed row, the destination
        // screen, the DAO row and UploadSource are all keyed by it.
        val userId = "p" + Math.abs("p-refresh".hashCode())

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // ShowPreview navigates to the stream screen, which is then found among the root nav
        // host's children once it has resumed.
        activity.navigationEventHandler.handleEvent(ProductionAction.ProductionCommand.ShowPreview)
        val host = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        awaitUntil { host.childFragmentManager.fragments.any { it is StreamFragment && it.isResumed } }
        val screen = host.childFragmentManager.fragments.first { it is StreamFragment } as StreamFragment
        // Selects the Periscope tab by enum ordinal. This assumes the list's positions follow
        // GoLivePlatform's declaration order.
        screen.binding.goLivePlatformList.clickItem(GoLivePlatform.PERISCOPE.ordinal)
        awaitUntil { screen.viewModel.viewState.value!!.destinations.isNotEmpty() }
        val row = screen.viewModel.viewState.value!!.destinations.single()
        // The row's title is the account name from standIn. The title the user types is stored
        // separately further down.
        assertEquals(listOf(userId, "Stand-in broadcaster", true), listOf(row.id, row.title, row.canEdit))

        // The row's edit command opens the destination screen; Save stores the title and tweet flag.
        activity.navigationEventHandler.handleEvent(ProductionAction.ProductionCommand.PeriscopeDestination(userId))
        // Idling the main looper runs the navigation, so the destination fragment is the nav
        // host's primary fragment when it is read.
        ShadowLooper.idleMainLooper()
        val fragment = host.childFragmentManager.primaryNavigationFragment as PeriscopeDestinationFragment
        // Waits until the screen has loaded the account it was opened for before the form is
        // edited.
        awaitUntil { fragment.viewModel.destination.value!!.id == userId }
        val binding = fragment.binding as PeriscopeDestinationFragmentBinding
        binding.titleInput.setText("Morning show")
        binding.enabledSwitch.isChecked = true
        // The destination label acts as the save action here. The screen then leaves, which the
        // next wait detects.
        binding.destinationLabel.performClick()
        val controller = activity.navigationEventHandler.findRootNavController()!!
        // Leaving the destination screen marks the save as done, so the DAO is read only after it.
        awaitUntil { controller.currentDestination!!.id != R.id.periscopeDestinationFragment }
        // The DAO row holds only the user-set fields: id, typed title and the switch's flag.
        assertEquals(listOf(PeriscopeDestinationEntity(userId, "Morning show", true)),
            koin.get<PeriscopeDestinationDao>().getAll().subscribeOn(Schedulers.io()).blockingGet())
        // UploadSource combines the account's name from standIn with the saved title and flag into
        // one destination.
        assertEquals(PeriscopeDestination(userId, "Stand-in broadcaster", "", "Morning show", true),
            koin.get<UploadSource>().get(userId).blockingGet())
    }

    @Test
    fun signingInToPeriscopeThenGoingLivePublishesTheBroadcastStreamsToItsEncoderAndStopEndsIt() {
        AndroidKeyStoreStandIn.install()
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        meetCameraRequirements()
        serveDiscoveryService()
        // Granted before the activity starts, so the permission is already held when going live.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Polled below for its streaming state; its shadow gives the streaming config the app set.
        val mixer = koin.get<MulticamMixer>()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Lets the main screen finish starting up, signalled by noInputsEvent getting a value,
        // before the production screen is opened.
        awaitUntil { activity.viewModel.noInputsEvent.value != null }
        openProductionScreen(activity).binding.goLiveNamedButton.performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        awaitUntil { host.childFragmentManager.fragments.any { it is StreamFragment && it.isResumed } }
        val screen = host.childFragmentManager.fragments.first { it is StreamFragment } as StreamFragment
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetwork.newInstance(7)
        val capabilities = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        // Setting capabilities on the shadow only changes what queries return. So every registered
        // callback is then invoked by hand with the Wi-Fi network, letting the screen's
        // connectivity observer see it.
        shadowOf(connectivity).setNetworkCapabilities(wifi, capabilities)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(wifi); it.onCapabilitiesChanged(wifi, capabilities) }
        // Holds the test until the stream screen reports an internet connection.
        awaitUntil { screen.viewModel.internetConnected.value == true }

        // Log in: the sign-in page (played by the test) redirects with a code, which the app exchanges at the stand-in.
        screen.binding.goLivePlatformList.clickItem(GoLivePlatform.PERISCOPE.ordinal)
        awaitUntil { screen.viewModel.viewState.value?.platform == GoLivePlatform.PERISCOPE }
        // With no account yet, this button starts AuthActivity for a result. Robolectric records
        // the request instead of launching it, and the request is taken from the shadow below.
        screen.binding.emptyPlatformButton.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        // Built from the recorded intent, so the auth activity sees the same extras as a real
        // launch.
        val auth = Robolectric.buildActivity(AuthActivity::class.java, request.intent).setup().get()
        ShadowLooper.idleMainLooper()
        val authHost = auth.supportFragmentManager.findFragmentById(R.id.rootContainer) as NavHostFragment
        val webView = (authHost.childFragmentManager.primaryNavigationFragment as LoginFragment).binding.loginWebview
        // The app's own web view client. It is called directly with a redirect to its redirectUrl
        // carrying a code, so no page is loaded.
        val client = shadowOf(webView).webViewClient as WebViewClientBase
        // Only the URL matters to the client here; the other members return fixed values to
        // satisfy the interface.
        client.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(client.redirectUrl + "?code=p-code")
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        // Once the auth activity finishes, its result is delivered back to the main activity by
        // hand, since Robolectric does not do that itself.
        awaitUntil { auth.isFinishing }
        shadowOf(activity).receiveResult(request.intent, shadowOf(auth).resultCode, shadowOf(auth).resultIntent)
        awaitUntil { screen.viewModel.viewState.value!!.destinations.isNotEmpty() }
        val tokens = koin.get<AuthConfigRepository>().getAuthConfig(GoLivePlatform.PERISCOPE).blockingGet() as PeriscopeAuthConfig
        // Only the prefixes are checked, so the exchanged tokens may carry any suffix standIn
        // adds.
        assertEquals(listOf(true, true), listOf(tokens.accessToken.startsWith("p-access-"), tokens.refreshToken.startsWith("p-refresh-")))

        // Go live: a broadcast is created in the account's region and published (title as saved, here blank; no tweet).
        screen.binding.platformsList.clickItem(0)
        awaitUntil { screen.binding.goLiveButton.isEnabled }
        screen.binding.goLiveButton.performClick()
        awaitUntil { mixer.isStreaming() }
        // The cast to Resource.Success fails the test if preparing the destination did not
        // succeed.
        val prepared = (koin.get<PreparedDestinationRepository>().get().blockingGet() as Resource.Success).data
        val broadcast = standIn.broadcast(prepared.id)
        // Title is blank and tweeted is false because nothing was saved for this account in this
        // test.
        assertEquals(listOf("us-west", "", false), listOf(broadcast["region"], broadcast["title"], broadcast["tweeted"]))
        // The encoder's stream key must be key- plus the prepared id, which ties the mixer's
        // config to the broadcast standIn created.
        assertEquals("key-" + prepared.id, (Shadow.extract<Any>(mixer) as ShadowMulticamMixer).streamingConfig().key)
        // Waits for standIn to report the broadcast as running, not just created.
        awaitUntil { broadcast["state"] == "running" }

        // Stop: the production screen's go-live button, confirmed; the encoder hangs up and the broadcast ends.
        openProductionScreen(activity).binding.goLiveNamedButton.performClick()
        // Stopping asks for confirmation first; the latest dialog is the one confirmed.
        awaitUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Both the local encoder and standIn's broadcast state must reflect the stop.
        awaitUntil { !mixer.isStreaming() && broadcast["state"] == "ended" }
    }
}
