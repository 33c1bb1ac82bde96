/*
 * Checks that GoLiveAuthConfigRepository, built over AuthConfigRepository2 and
 * EncryptedPrefsStore, reports YouTube's connection state, keeps the access token out of the raw
 * preferences file, and rejects a platform it holds no config for. setUp runs before each test and
 * installs the key store and initialises FacebookSdk before any repository exists. Reads through a
 * second repository() instance show that values come from storage, not from the first instance.
 */
package unnamed

import org.robolectric.RuntimeEnvironment
import com.facebook.FacebookSdk
import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import keystore.AndroidKeyStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GoLiveAuthConfigRepositoryTest {

    @Before
    fun setUp() {
        // Installed before any EncryptedPrefsStore is built in the test.
        AndroidKeyStoreStandIn.install()
        // The application start initialises the login SDK with the app's client id.
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        FacebookSdk.setAutoLogAppEventsEnabled(false)
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication())
    }

    /**
     * Each call builds a new chain over the same application context, so a new instance sees only
     * what was persisted.
     */
    private fun repository() =
        GoLiveAuthConfigRepository(AuthConfigRepository2(EncryptedPrefsStore(RuntimeEnvironment.getApplication())))

    @Test
    fun youtubeTokensAreStoredEncryptedAndCleared() {
        val repository = repository()
        assertFalse(repository.observeConnectionStates().blockingFirst()[GoLivePlatform.YOUTUBE]!!)
        // RTMP reports true before anything is saved, while YouTube starts false; `!!` turns a
        // missing key into a test failure.
        assertTrue(repository.observeConnectionStates().blockingFirst()[GoLivePlatform.RTMP]!!)

        repository.saveAuthConfig(YoutubeAuthConfig("access-1", "refresh-1", true)).blockingAwait()

        assertTrue(repository.observeConnectionStates().blockingFirst()[GoLivePlatform.YOUTUBE]!!)
        assertEquals(YoutubeAuthConfig("access-1", "refresh-1", true), repository().getAuthConfig(GoLivePlatform.YOUTUBE).blockingGet())
        // Joins every raw value in the "auth_config_storage" preferences file, so the plain access
        // token must not appear in any of them.
        val raw = RuntimeEnvironment.getApplication()
            .getSharedPreferences("auth_config_storage", 0).all.values.joinToString()
        assertFalse(raw.contains("access-1"))

        repository.clearAuthConfig(GoLivePlatform.YOUTUBE).blockingAwait()
        // After clearing, YouTube is absent from the map altogether rather than mapped to false.
        assertFalse(GoLivePlatform.YOUTUBE in repository.observeConnectionStates().blockingFirst())
        // A cleared platform reads back as the default YoutubeAuthConfig(), not as an error.
        assertEquals(YoutubeAuthConfig(), repository().getAuthConfig(GoLivePlatform.YOUTUBE).blockingGet())
    }

    @Test
    fun unknownPlatformIsAnError() {
        // RTMP has a connection state but no auth config, so getAuthConfig fails with
        // IllegalArgumentException.
        repository().getAuthConfig(GoLivePlatform.RTMP).test().assertError(IllegalArgumentException::class.java)
    }
}
