/*
 * Per-platform get, save and clear operations for stored sign-in configs; reads return Single and
 * writes return Completable.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Local storage of each platform's sign-in config.
 */
interface AuthConfigStore {
    fun getFacebookAuthConfig(): Single<AuthConfig>
    fun getYoutubeAuthConfig(): Single<AuthConfig>
    fun getVimeoAuthConfig(): Single<AuthConfig>
    fun getPeriscopeAuthConfig(): Single<AuthConfig>
    fun getTwitchAuthConfig(): Single<AuthConfig>
    /**
     * Saves take each platform's concrete config type, while reads return only the shared
     * AuthConfig type.
     */
    fun saveFacebookAuthConfig(config: FacebookAuthConfigImpl): Completable
    fun saveYoutubeAuthConfig(config: YoutubeAuthConfig): Completable
    fun saveVimeoAuthConfig(config: VimeoAuthConfig): Completable
    fun savePeriscopeAuthConfig(config: PeriscopeAuthConfig): Completable
    fun saveTwitchAuthConfig(config: TwitchAuthConfig): Completable
    fun clearYoutubeAuthConfig(): Completable
    fun clearVimeoAccessToken(): Completable
    fun clearPeriscopeAuthConfig(): Completable
    /**
     * Periscope has both a full clear and a tokens-only clear; Vimeo clears only its access token.
     */
    fun clearPeriscopeTokens(): Completable
    fun logOut(): Completable
}
