/*
 * Runs GoLiveYoutubeAuth against a PlatformApiStandIn HTTP server started on a free port, through
 * Retrofit clients with the Rx2 adapter and MoshiProvider2's Moshi. setUp signs the server in and
 * saves the same token pair in the encrypted repository, so the first call is authorised. Tests
 * then expire tokens to force a refresh through YoutubeAuthTokenProvider and count refreshes with
 * refreshCalls(). tearDown stops the server after each test.
 */
package unnamed

import com.facebook.FacebookSdk
import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import keystore.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import platforms.PlatformApiStandIn
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

@RunWith(RobolectricTestRunner::class)
class GoLiveYoutubeAuthTest {
    /**
     * JUnit makes a new test instance per test, so each test starts its own server.
     */
    private val standIn = PlatformApiStandIn().start(0)
    private lateinit var repository: GoLiveAuthConfigRepository
    private lateinit var youtube: GoLiveYoutubeAuth

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication())
        val app = RuntimeEnvironment.getApplication()
        // The platform clients, pointed at the stand-in.
        val retrofit = Retrofit.Builder()
            .baseUrl(standIn.baseUrl())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(MoshiProvider2.moshi))
            .build()
        repository = GoLiveAuthConfigRepository(AuthConfigRepository2(EncryptedPrefsStore(app)))
        val tokenProvider = YoutubeAuthTokenProvider(retrofit.create(PeriscopeService::class.java), repository, ApiKeysProvider(app), RemoteConfigRepository())
        youtube = GoLiveYoutubeAuth(retrofit.create(YoutubeApi::class.java), repository, tokenProvider)

        // The server and the repository must hold the same pair, or the first call would not be
        // authorised.
        standIn.signIn("access-0", "refresh-0")
        repository.saveAuthConfig(YoutubeAuthConfig("access-0", "refresh-0", false)).blockingAwait()
    }

    @After
    fun tearDown() = standIn.stop()

    @Test
    fun expiredTokenIsRefreshedOnceAndTheCallRepeated() {
        // addBroadcast returns a map; its "id" entry is the key used for the lookups.
        val id = standIn.addBroadcast("Morning show", "ready", "")["id"] as String
        val first = youtube.getBroadcastById(id).blockingGet() as Resource.Success
        assertEquals("Morning show", first.data.snippet.title)
        // While the token is valid, no refresh happens.
        assertEquals(0, standIn.refreshCalls())

        standIn.expireAccessTokens()
        val second = youtube.getBroadcastById(id).blockingGet() as Resource.Success
        assertEquals(id, second.data.id)
        assertEquals(1, standIn.refreshCalls())
        val stored = repository.getAuthConfig(GoLivePlatform.YOUTUBE).blockingGet() as YoutubeAuthConfig
        // The refresh token is kept; only the access token is replaced.
        assertEquals("refresh-0", stored.refreshToken)
        assertEquals(false, stored.accessToken == "access-0")
    }

    @Test
    fun unknownBroadcastIsNotFound() {
        val result = youtube.getBroadcastById("nope").blockingGet()
        // An unknown id becomes Resource.Error with BroadcastNotFound instead of an error signal.
        assertEquals(SealedStateTypes.Youtube.BroadcastNotFound, (result as Resource.Error).error)
    }

    @Test
    fun aRejectedRefreshEndsTheCallWithoutASecondTry() {
        // Saves a refresh token other than the one the server was signed in with.
        repository.saveAuthConfig(YoutubeAuthConfig("access-0", "revoked", false)).blockingAwait()
        standIn.expireAccessTokens()
        // test().await() waits for the terminal event; the 400 from the refresh ends the call, and
        // one refresh call means no retry followed.
        youtube.getBroadcastById("b1").test().await().assertError { it is HttpException && it.code() == 400 }
        assertEquals(1, standIn.refreshCalls())
    }
}
