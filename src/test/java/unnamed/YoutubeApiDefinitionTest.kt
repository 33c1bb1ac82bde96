package unnamed

import android.content.Context
import com.facebook.FacebookSdk
import keystore.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import platforms.PlatformApiStandIn
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

@RunWith(RobolectricTestRunner::class)
class YoutubeApiDefinitionTest {
    private val standIn = PlatformApiStandIn().start(PlatformApiStandIn.PORT)

    @After
    fun tearDown() = standIn.stop()

    @Test
    fun theYoutubeClientReachesTheAddressTheSettingNames() {
        AndroidKeyStoreStandIn.install()
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication())
        val app = RuntimeEnvironment.getApplication()
        val accountService = Retrofit.Builder().baseUrl(ApiKeysProvider(app).baseUrl())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(MoshiProvider2.moshi))
            .build().create(PeriscopeService::class.java)
        val repository = GoLiveAuthConfigRepository(AuthConfigRepository2(EncryptedPrefsStore(app)))
        // The start modules give ApiKeysProvider and the YouTube client; the broadcast lookup is built by its own factory.
        val koin = koinApplication {
            modules(StartModules.modules + module {
                single<Context> { app }
                single<AuthConfigRepository> { repository }
                // The account service has no definition in the tree either; built as the YouTube client is.
                single { YoutubeAuthTokenProvider(accountService, repository, get(), RemoteConfigRepository()) }
                single { LiveStreamFactory(this, it) }
            })
        }.koin

        standIn.signIn("access-0", "refresh-0")
        repository.saveAuthConfig(YoutubeAuthConfig("access-0", "refresh-0", false)).blockingAwait()
        val id = standIn.addBroadcast("Evening show", "ready", "")["id"] as String

        val youtube = koin.get<GoLiveYoutubeAuth>()
        val broadcast = youtube.getBroadcastById(id).blockingGet() as Resource.Success
        assertEquals("Evening show", broadcast.data.snippet.title)
    }
}
