package unnamed

import com.facebook.FacebookSdk
import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import keystore.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import platforms.PlatformApiStandIn
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

@RunWith(RobolectricTestRunner::class)
class TwitchAuthRetryTest {
    /**
     * Port 0 lets the system pick a free port; baseUrl() below returns the address that was
     * chosen.
     */
    private val standIn = PlatformApiStandIn().start(0)
    private lateinit var repository: GoLiveAuthConfigRepository
    private lateinit var twitchApi: TwitchApi
    private lateinit var retry: TwitchAuthRetry

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication())
        repository = GoLiveAuthConfigRepository(AuthConfigRepository2(EncryptedPrefsStore(RuntimeEnvironment.getApplication())))
        // The Twitch clients have fixed addresses in the code; here they are built at the stand-in's.
        val retrofit = Retrofit.Builder()
            .baseUrl(standIn.baseUrl())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(MoshiProvider2.moshi))
            .build()
        twitchApi = retrofit.create(TwitchApi::class.java)
        val koin = koinApplication {
            modules(module {
                single<TwitchAuthApi> { retrofit.create(TwitchAuthApi::class.java) }
                single<AuthConfigRepository> { repository }
                single { RefreshTwitchAuthConfigFactory()(this, it) }
            })
        }.koin
        retry = TwitchAuthRetry(twitchApi, repository, koin.get())

        standIn.signIn("t-access", "t-refresh")
        repository.saveAuthConfig(TwitchAuthConfig("t-access", "t-refresh")).blockingAwait()
    }

    @After
    fun tearDown() = standIn.stop()

    @Test
    fun anExpiredTokenIsRefreshedOnceAndTheCallRepeated() {
        // With valid tokens the first call succeeds without any refresh; its stream key is kept to
        // compare with the call made after expiry.
        val key = retry.executeWithTokenRefresh { twitchApi.getChannel("OAuth $it") }.blockingGet().streamKey
        assertTrue(key.startsWith("live_"))
        assertEquals(0, standIn.refreshCalls())

        // After expiry the same call is expected to need exactly one refresh and then return the
        // same stream key.
        standIn.expireAccessTokens()
        assertEquals(key, retry.executeWithTokenRefresh { twitchApi.getChannel("OAuth $it") }.blockingGet().streamKey)
        assertEquals(1, standIn.refreshCalls())
        // The refresh keeps the stored refresh token but replaces the access token.
        val stored = repository.getAuthConfig(GoLivePlatform.TWITCH).blockingGet() as TwitchAuthConfig
        assertEquals("t-refresh", stored.refreshToken)
        assertTrue(stored.accessToken != "t-access")
    }

    @Test
    fun aRejectedRefreshEndsTheCall() {
        repository.saveAuthConfig(TwitchAuthConfig("t-access", "revoked")).blockingAwait()
        standIn.expireAccessTokens()
        retry.executeWithTokenRefresh { twitchApi.getChannel("OAuth $it") }.test().await()
            .assertError { it is HttpException && it.code() == 400 }
        assertEquals(1, standIn.refreshCalls())
    }
}
