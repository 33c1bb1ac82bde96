/*
 * Walks through sign-in from the stream screen. openStreamScreen builds MainActivity, opens the
 * stream screen with ShowPreview, and feeds Robolectric's connectivity shadow a validated Wi-Fi
 * network until the screen reports internet. logIn picks a platform, taps the button shown for an
 * unsigned platform, and returns the AuthActivity intent it started. signIn builds AuthActivity
 * from that intent, answers its WebViewClientBase with a redirect, and hands the activity's result
 * back to MainActivity with receiveResult. These steps must run in that order, since each needs
 * the intent or result of the one before.
 */
package com.ralvalix.ce.golive.presentation.stream

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import com.facebook.AccessToken
import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.golive.presentation.facebook.FacebookDestinationFragment
import nativelib.ShadowMulticamMixer
import org.robolectric.shadow.api.Shadow
import testenv.openProductionScreen
import unnamed.FacebookDestinationBinding
import unnamed.StreamDestinationViewHolder
import android.net.ConnectivityManager
import android.net.Uri
import android.webkit.WebResourceRequest
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import android.net.NetworkCapabilities
import com.facebook.FacebookSdk
import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.ralvalix.ce.common_ui.presentation.navigation.PersistentNavHostFragment
import com.ralvalix.ce.ui.main.MainActivity
import com.ralvalix.multicam.R
import com.ralvalix.multicam.auth.presentation.AuthActivity
import com.ralvalix.multicam.auth.presentation.LoginFragment
import keystore.AndroidKeyStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.koin.core.context.GlobalContext
import platforms.PlatformApiStandIn
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import testenv.awaitUntil
import testenv.meetCameraRequirements
import testenv.serveDiscoveryService
import unnamed.AuthConfigRepository
import unnamed.ProductionAction
import unnamed.TwitchAuthConfig
import unnamed.VimeoAuthConfig
import unnamed.WebViewClientBase

/**
 * "Log in" on the stream screen (a platform not signed in, internet up) opens the platform sign-in
 * screen; its web login's redirect (the test plays the sign-in page) hands back a code that is
 * exchanged at the platform stand-in, and the stream screen shows the platform signed in; a refused sign-in
 * names the platform.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "mcc001")
class StreamLoginTest {

    /**
     * The server starts with each test instance on the fixed port and is stopped after each test.
     */
    private val standIn = PlatformApiStandIn().start(PlatformApiStandIn.PORT)

    @After
    fun stop() = standIn.stop()

    private fun openStreamScreen(): Pair<MainActivity, StreamFragment> {
        AndroidKeyStoreStandIn.install()
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        // Besides getting its ids, the SDK is initialized on the application, with the deprecation
        // warning suppressed.
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication())
        meetCameraRequirements()
        serveDiscoveryService()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // ShowPreview opens the stream screen directly.
        activity.navigationEventHandler.handleEvent(ProductionAction.ProductionCommand.ShowPreview)
        val host = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        awaitUntil { host.childFragmentManager.fragments.any { it is StreamFragment && it.isResumed } }
        val screen = host.childFragmentManager.fragments.first { it is StreamFragment } as StreamFragment

        val manager = activity.getSystemService(ConnectivityManager::class.java)!!
        // A network handle for the Wi-Fi capabilities below.
        val wifi = ShadowNetwork.newInstance(7)
        // Wi-Fi with the internet and validated capabilities, the state a working connection
        // reports.
        val capabilities = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        shadowOf(manager).setNetworkCapabilities(wifi, capabilities)
        // The callbacks the app already registered are called by hand, so its listener learns of
        // the network.
        shadowOf(manager).networkCallbacks.forEach { it.onAvailable(wifi); it.onCapabilitiesChanged(wifi, capabilities) }
        // The sign-in button is tapped only once the screen knows the internet is up.
        awaitUntil { screen.viewModel.internetConnected.value == true }
        return activity to screen
    }

    /** Picks the platform's row and taps "Log in": the sign-in screen must be the one started. */
    private fun logIn(activity: MainActivity, screen: StreamFragment, platform: GoLivePlatform): Intent {
        screen.binding.goLivePlatformList.clickItem(platform.ordinal)
        // Waits for the screen to switch to the platform before tapping.
        awaitUntil { screen.viewModel.viewState.value?.platform == platform }
        screen.binding.emptyPlatformButton.performClick()
        // Takes the activity start that the tap recorded; it must be the sign-in screen, with the
        // platform in platformType.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AuthActivity::class.java.name, started.intent.component!!.className)
        assertEquals(platform, started.intent.getSerializableExtra("platformType"))
        return started.intent
    }

    /** Plays the sign-in page: the web login redirects with [answer] (given the page loaded); the result goes back to [activity]. */
    private fun signIn(activity: MainActivity, request: Intent, answer: (String) -> String) {
        val auth = Robolectric.buildActivity(AuthActivity::class.java, request).setup().get()
        // Runs pending main-thread work so LoginFragment is shown and its page is loaded.
        ShadowLooper.idleMainLooper()
        val host = auth.supportFragmentManager.findFragmentById(R.id.rootContainer) as NavHostFragment
        val webView = (host.childFragmentManager.primaryNavigationFragment as LoginFragment).binding.loginWebview
        val client = shadowOf(webView).webViewClient as WebViewClientBase
        // A main-frame GET redirect to the client's redirectUrl, followed by the query from
        // answer, which is built from the last page the WebView loaded.
        val redirect = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(client.redirectUrl + answer(shadowOf(webView).lastLoadedUrl))
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // The redirect is handed to the client the way the WebView would hand it one.
        client.shouldOverrideUrlLoading(webView, redirect)
        awaitUntil { auth.isFinishing }
        // The result is passed back to MainActivity by hand for the original request intent.
        shadowOf(activity).receiveResult(request, shadowOf(auth).resultCode, shadowOf(auth).resultIntent)
    }

    @Test
    fun aRefusedYoutubeSignInNamesYoutube() {
        val (activity, screen) = openStreamScreen()
        // A refusal: the redirect carries an error instead of a code.
        signIn(activity, logIn(activity, screen, GoLivePlatform.YOUTUBE)) { "?error=access_denied" }
        awaitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString()
        // The message is error_login_message filled in with the platform's name.
        assertEquals(activity.getString(R.string.error_login_message, activity.getString(R.string.youtube)), message)
    }

    @Test
    fun signingInToVimeoAndTwitchShowsBothSignedIn() {
        val (activity, screen) = openStreamScreen()
        // Vimeo takes the code alone, while Twitch must echo the state from its login page: a page
        // URL with "?state=abc" gets "?code=t-code&state=abc".
        val pages = listOf<Pair<GoLivePlatform, (String) -> String>>(
            GoLivePlatform.VIMEO to { _ -> "?code=v-code" },
            GoLivePlatform.TWITCH to { page -> "?code=t-code&state=" + Uri.parse(page).getQueryParameter("state") })
        for ((platform, answer) in pages) {
            signIn(activity, logIn(activity, screen, platform), answer)
            // Each platform must show as signed in before the next one starts.
            awaitUntil { screen.viewModel.viewState.value!!.let { it.platform == platform && it.isPlatformAuthorized() } }
        }
        val configs = GlobalContext.get().get<AuthConfigRepository>()
        // The saved tokens are not the codes that were sent: they start with "vimeo-" and
        // "refresh-", unlike "v-code" and "t-code".
        assertEquals(true, (configs.getAuthConfig(GoLivePlatform.VIMEO).blockingGet() as VimeoAuthConfig).accessToken.startsWith("vimeo-"))
        assertEquals(true, (configs.getAuthConfig(GoLivePlatform.TWITCH).blockingGet() as TwitchAuthConfig).refreshToken.startsWith("refresh-"))
    }

    /**
     * Facebook: the SDK's login (read, then publish permissions) is answered by the sign-in stand-in,
     * the list fills from the Graph API stand-in's page and group, the page's screen saves privacy
     * and age, and going live creates the page's live video and streams to its URL until Stop.
     */
    @Test
    fun facebookSignInListsPagesAndGroupsAndGoingLiveToAPageStreamsToItsNewLiveVideoUntilStop() {
        // The permission is granted up front, before the app starts, since this test goes live.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val mixer = GlobalContext.get().get<MulticamMixer>()
        val (activity, screen) = openStreamScreen()
        val request = logIn(activity, screen, GoLivePlatform.FACEBOOK)
        // AuthActivity is built from the intent without signIn, so no web page is played for
        // Facebook; the test only waits for the activity to finish.
        val auth = Robolectric.buildActivity(AuthActivity::class.java, request).setup().get()
        awaitUntil { auth.isFinishing }
        shadowOf(activity).receiveResult(request, shadowOf(auth).resultCode, shadowOf(auth).resultIntent)
        // The SDK's current token belongs to the server's user.
        assertEquals(PlatformApiStandIn.FB_USER, AccessToken.getCurrentAccessToken()!!.userId)
        // Both the page and the group must be listed.
        awaitUntil { screen.viewModel.viewState.value!!.destinations.map { it.id }.containsAll(listOf(PlatformApiStandIn.FB_PAGE, PlatformApiStandIn.FB_GROUP)) }

        val page = screen.viewModel.viewState.value!!.destinations.indexOfFirst { it.id == PlatformApiStandIn.FB_PAGE }
        // Clicks the row's edit label rather than the whole row, which opens the page's settings
        // screen.
        screen.binding.platformsList.clickItem(page) { (it as StreamDestinationViewHolder).binding.editLabel }
        ShadowLooper.idleMainLooper()
        val host = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        // The fragment's binding is cast so its views and view model can be reached.
        val edit = (host.childFragmentManager.primaryNavigationFragment as FacebookDestinationFragment).binding as FacebookDestinationBinding
        // Waits for the page to load into the edit screen before changing it.
        awaitUntil { edit.viewModel!!.destination.value?.id == PlatformApiStandIn.FB_PAGE }
        for (view in listOf(edit.privacyView, edit.ageView)) {
            // Each view opens a choice dialog; the main looper is idled so the dialog shows and
            // the pick is applied.
            view.performClick()
            ShadowLooper.idleMainLooper()
            (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 2, 2L) // Only me; 18
            ShadowLooper.idleMainLooper()
        }
        // After tagsView is clicked, the test waits for the stream screen to be resumed again.
        edit.tagsView.performClick()
        awaitUntil { host.childFragmentManager.fragments.any { it is StreamFragment && it.isResumed } }
        // The stream screen is found again after navigating back.
        val back = host.childFragmentManager.fragments.first { it is StreamFragment } as StreamFragment
        awaitUntil { back.binding.goLiveButton.isEnabled }
        back.binding.goLiveButton.performClick()

        awaitUntil { mixer.isStreaming() }
        val streaming = (Shadow.extract<Any>(mixer) as ShadowMulticamMixer).streamingConfig()
        // The stream key without "FB-" is the live video's id on the server.
        val video = standIn.fbLiveVideo(streaming.key.removePrefix("FB-"))!!
        // The secure URL is the mixer's URL and key joined by a slash, and the privacy and age are
        // the choices made above.
        assertEquals(listOf(streaming.url + "/" + streaming.key, """{"value":"SELF"}""", """{"age_min":18}"""),
            listOf(video["secure_stream_url"], video["privacy"], video["targeting"]))
        // The video turns live after the stream starts, so it is polled.
        awaitUntil { video["status"] == "LIVE" }

        // Stopping from the production screen first asks for confirmation.
        openProductionScreen(activity).binding.goLiveNamedButton.performClick()
        awaitUntil { ShadowDialog.getLatestDialog() is AlertDialog && ShadowDialog.getLatestDialog().isShowing }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming leaves the video as VOD and stops the mixer.
        awaitUntil { video["status"] == "VOD" && !mixer.isStreaming() }
    }
}
