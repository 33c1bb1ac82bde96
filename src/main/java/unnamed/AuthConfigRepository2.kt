/*
 * Reads and writes per-service sign-in tokens and flags in an encrypted preference store, wrapping
 * each access in RxJava types. Every getter builds its config from fixed preference keys inside
 * Single.fromCallable. Every save or clear runs inside Completable.fromAction. So nothing is read
 * or written until a caller subscribes. Clearing a service means saving a default-constructed
 * config for it.
 */
package unnamed

import androidx.core.content.edit
import com.facebook.login.LoginManager
import io.reactivex.Completable
import io.reactivex.Single

class AuthConfigRepository2(val localStorage: EncryptedPrefsStore) : AuthConfigStore {

    /**
     * Missing keys fall back to empty strings, and the elvis turns any null result into an empty
     * string as well.
     */
    override fun getTwitchAuthConfig(): Single<AuthConfig> =
        Single.fromCallable {
            TwitchAuthConfig(localStorage.prefs.getString("twitchAccessToken", "") ?: "", localStorage.prefs.getString("twitchRefreshToken", "") ?: "")
        }


    override fun saveVimeoAuthConfig(config: VimeoAuthConfig): Completable {
        return Completable.fromAction { localStorage.saveVimeoToken(config.accessToken) }
    }

    override fun savePeriscopeAuthConfig(config: PeriscopeAuthConfig): Completable {
        return Completable.fromAction { localStorage.savePeriscopeTokens(config) }
    }

    override fun saveTwitchAuthConfig(config: TwitchAuthConfig): Completable {
        return Completable.fromAction {
            // The androidx edit extension defaults to apply, so both keys are staged together but
            // written to disk asynchronously.
            localStorage.prefs.edit {
                putString("twitchAccessToken", config.accessToken)
                putString("twitchRefreshToken", config.refreshToken)
            }
        }
    }

    override fun getYoutubeAuthConfig(): Single<AuthConfig>  =
        Single.fromCallable {
            // The third argument is the stored "useVimeoAppId" flag, which defaults to false when
            // absent.
            YoutubeAuthConfig(localStorage.prefs.getString("youtubeAccessToken", "") ?: "", localStorage.prefs.getString("youtubeRefreshToken", "") ?: "", localStorage.prefs.getBoolean("useVimeoAppId", false))

        }

    override fun clearVimeoAccessToken(): Completable {
        // Clears the token by saving an empty string rather than removing the key.
        return Completable.fromAction { localStorage.saveVimeoToken("") }
    }

    /**
     * The local Facebook config is reset first. If that save throws, the SDK logout never runs and
     * the Completable errors.
     */
    override fun logOut(): Completable = Completable.fromAction {
        localStorage.saveFacebookConfig(FacebookAuthConfigImpl())
        LoginManager.getInstance().logOut()
    }

    /**
     * Has the same body as clearPeriscopeTokens below.
     */
    override fun clearPeriscopeAuthConfig(): Completable = Completable.fromAction { localStorage.savePeriscopeTokens(PeriscopeAuthConfig()) }

    override fun saveYoutubeAuthConfig(config: YoutubeAuthConfig): Completable  = Completable.fromAction {
        localStorage.saveYoutubeTokens(config)
    }

    override fun clearYoutubeAuthConfig(): Completable  = Completable.fromAction {
        localStorage.saveYoutubeTokens(YoutubeAuthConfig())
    }

    override fun getVimeoAuthConfig(): Single<AuthConfig> = Single.fromCallable { VimeoAuthConfig(localStorage.prefs.getString("vimeoAccessToken", "") ?: "") }

    override fun getPeriscopeAuthConfig(): Single<AuthConfig> = Single.fromCallable { PeriscopeAuthConfig(localStorage.prefs.getString("periscopeAccessToken", "") ?: "", localStorage.prefs.getString("periscopeRefreshToken", "") ?: "") }

    /**
     * Only the app-id flag is read here; no token is stored under a Facebook key in this class.
     */
    override fun getFacebookAuthConfig(): Single<AuthConfig> = Single.fromCallable { FacebookAuthConfigImpl(localStorage.prefs.getBoolean("useFacebookMulticamAppId", false)) }


    override fun clearPeriscopeTokens(): Completable {
        return Completable.fromAction { localStorage.savePeriscopeTokens(PeriscopeAuthConfig()) }
    }

    override fun saveFacebookAuthConfig(config: FacebookAuthConfigImpl): Completable {
        return Completable.fromAction { localStorage.saveFacebookConfig(config) }
    }

}
