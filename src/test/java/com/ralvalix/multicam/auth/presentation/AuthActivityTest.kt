/*
 * Runs AuthActivity's YouTube sign-in under Robolectric while PlatformApiStandIn serves on its
 * fixed port. A shared helper launches the activity and finds the LoginFragment inside the
 * NavHostFragment. It feeds the web view client a hand-built redirect carrying a query, then waits
 * for the activity to finish with RESULT_OK. Each test then checks only the "result" extra of the
 * returned intent, and the code case also checks the repository.
 */
package com.ralvalix.multicam.auth.presentation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import androidx.navigation.fragment.NavHostFragment
import com.facebook.FacebookSdk
import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.ralvalix.multicam.R
import keystore.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import platforms.PlatformApiStandIn
import testenv.awaitUntil
import unnamed.AuthConfigRepository
import unnamed.AuthCredentials
import unnamed.YoutubeAuthConfig
import unnamed.YoutubeOAuthWebClient

/**
 * YouTube sign-in from AuthActivity: the login screen opens the Google sign-in page; the page's
 * redirect hands back a code (the test plays the page), which AuthActivity exchanges with the
 * platform stand-in for tokens, stores and returns as its result.
 */
@RunWith(RobolectricTestRunner::class)
class AuthActivityTest {

    /**
     * JUnit builds a new instance for each test, so the server starts once per test and stop()
     * shuts it after that test, freeing the port for the next one.
     */
    private val standIn = PlatformApiStandIn().start(PlatformApiStandIn.PORT)

    @Before
    fun setUp() {
        // This runs before any activity is built in a test. The key store replacement is
        // installed, and the Facebook SDK gets an application id and client token before
        // sdkInitialize.
        AndroidKeyStoreStandIn.install()
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() = standIn.stop()

    private fun signInPageRedirects(query: String): Activity {
        val intent = Intent(RuntimeEnvironment.getApplication(), AuthActivity::class.java)
            .putExtra("platformType", GoLivePlatform.YOUTUBE)
        // setup() drives the activity to resumed. Idling the main looper then runs posted work
        // before the fragment tree is inspected.
        val activity = Robolectric.buildActivity(AuthActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val host = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as NavHostFragment
        val login = host.childFragmentManager.primaryNavigationFragment as LoginFragment
        val webView = login.binding.loginWebview
        val client = shadowOf(webView).webViewClient as YoutubeOAuthWebClient
        // The client must already have loaded its own auth URL into the web view before the
        // redirect is played.
        assertEquals(client.authUrl, shadowOf(webView).lastLoadedUrl)
        // The request mimics a main-frame GET redirect to the client's redirect URL with the given
        // query appended, e.g. redirectUrl + "?code=code-1".
        val redirect = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(client.redirectUrl + query)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // True means the client took the redirect itself rather than letting the web view load it.
        assertTrue(client.shouldOverrideUrlLoading(webView, redirect))
        // The exchange completes asynchronously, so the helper polls until the activity is
        // finishing. Both outcomes, a code or an error, are expected to end with RESULT_OK.
        awaitUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        return activity
    }

    @Test
    fun theCodeIsExchangedForTokensThatAreStoredAndReturned() {
        val activity = signInPageRedirects("?code=code-1")

        val result = shadowOf(activity).resultIntent.getParcelableExtra<AuthCredentials>("result")
            as AuthCredentials.TokenCredentials.YoutubeCredentials
        // Only the prefix of the issued token is checked, not its full value.
        assertTrue(result.accessToken.startsWith("access-"))
        // The stored config is read back through the Koin-provided repository. blockingGet waits
        // for it and must equal the returned token pair.
        val stored = GlobalContext.get().get<AuthConfigRepository>().getAuthConfig(GoLivePlatform.YOUTUBE).blockingGet()
        assertEquals(YoutubeAuthConfig(result.accessToken, result.refreshToken), stored)
    }

    @Test
    fun aDeniedSignInEndsWithoutCredentials() {
        // A denied sign-in still finishes with RESULT_OK. The difference is only in the "result"
        // extra.
        val activity = signInPageRedirects("?error=access_denied")

        assertEquals(AuthCredentials.KeyCredentials.FifthKeyCredentials.FifthKeyNoCredentials,
            shadowOf(activity).resultIntent.getParcelableExtra<AuthCredentials>("result"))
    }
}
