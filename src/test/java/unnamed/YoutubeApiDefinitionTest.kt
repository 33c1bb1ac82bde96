package unnamed

import com.facebook.FacebookSdk
import keystore.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import platforms.PlatformApiStandIn

@RunWith(RobolectricTestRunner::class)
class YoutubeApiDefinitionTest {
    /**
     * Started on PlatformApiStandIn.PORT rather than 0, because the client's address comes from
     * the app and not from this test.
     */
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
        // The app's graph gives ApiKeysProvider, the YouTube client, the stored sign-in and the broadcast lookup.
        val koin = GlobalContext.get()
        val repository = koin.get<AuthConfigRepository>()

        standIn.signIn("access-0", "refresh-0")
        repository.saveAuthConfig(YoutubeAuthConfig("access-0", "refresh-0", false)).blockingAwait()
        // addBroadcast returns the created broadcast as a map; its id is what the client is asked
        // for.
        val id = standIn.addBroadcast("Evening show", "ready", "")["id"] as String

        val youtube = koin.get<GoLiveYoutubeAuth>()
        val broadcast = youtube.getBroadcastById(id).blockingGet() as Resource.Success
        assertEquals("Evening show", broadcast.data.snippet.title)
    }
}
