/*
 * Keeps per-platform auth configs in AuthConfigStore and publishes which platforms are connected.
 * Reads and clears dispatch on GoLivePlatform; saves dispatch on the config's runtime type. The
 * authConfigs map caches connection flags. It is filled by blocking reads of every platform the
 * first time getConnectionStates runs while it is empty, and is then patched after each successful
 * save or clear. Each patch pushes the map into subject, so observers of observeConnectionStates
 * see the latest state.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

/**
 * Implementation of [AuthConfigRepository], based on local [AuthConfigStore]
 */
class GoLiveAuthConfigRepository constructor(
    val local: AuthConfigStore
) : AuthConfigRepository {
    /**
     * Maps each platform to its authenticated flag; an empty map means not loaded yet, so
     * getConnectionStates reloads it.
     */
    val authConfigs: MutableMap<GoLivePlatform, Boolean> = mutableMapOf()
    /**
     * Created on first access, which runs getConnectionStates and may block on store reads; the
     * subject replays the latest map to each new subscriber.
     */
    val subject by lazy {
        BehaviorSubject.createDefault(getConnectionStates())
    }

    override fun getAuthConfig(platform: GoLivePlatform): Single<AuthConfig> {
        Logger.d("getAuthConfig: $platform")

        return when (platform) {
            GoLivePlatform.FACEBOOK -> local.getFacebookAuthConfig()
            GoLivePlatform.YOUTUBE -> local.getYoutubeAuthConfig()
            GoLivePlatform.VIMEO -> local.getVimeoAuthConfig()
            GoLivePlatform.PERISCOPE -> local.getPeriscopeAuthConfig()
            GoLivePlatform.TWITCH -> local.getTwitchAuthConfig()
            else -> Single.error(IllegalArgumentException("Platform not implemented"))
        }
    }

    override fun clearAuthConfig(platform: GoLivePlatform): Completable {
        Logger.d("clearAuthConfig: $platform")

        return when (platform) {
            GoLivePlatform.FACEBOOK -> local.logOut()
            GoLivePlatform.YOUTUBE -> local.clearYoutubeAuthConfig()
            GoLivePlatform.VIMEO -> local.clearVimeoAccessToken()
            GoLivePlatform.PERISCOPE -> local.clearPeriscopeAuthConfig()
            // Twitch is cleared by overwriting it with a default TwitchAuthConfig rather than by a
            // dedicated clear call.
            GoLivePlatform.TWITCH -> local.saveTwitchAuthConfig(TwitchAuthConfig())
            else -> Completable.error(IllegalArgumentException("Platform not implemented"))
        }.doOnComplete {
            // Removing the key means the next emitted map lacks this platform rather than holding
            // false; the store is reloaded only if the map becomes empty.
            authConfigs.remove(platform)
            subject.onNext(getConnectionStates())
        }
    }

    override fun observeConnectionStates(): Observable<Map<GoLivePlatform, Boolean>> =
        subject

    override fun getBlockingAuthConfig(platform: GoLivePlatform): AuthConfig =
        when (platform) {
            GoLivePlatform.FACEBOOK -> local.getFacebookAuthConfig().blockingGet()
            GoLivePlatform.YOUTUBE -> local.getYoutubeAuthConfig().blockingGet()
            GoLivePlatform.VIMEO -> local.getVimeoAuthConfig().blockingGet()
            GoLivePlatform.PERISCOPE -> local.getPeriscopeAuthConfig().blockingGet()
            GoLivePlatform.TWITCH -> local.getTwitchAuthConfig().blockingGet()
            else -> throw IllegalArgumentException("Platform not implemented")
        }

    override fun saveAuthConfig(config: AuthConfig): Completable {
        Logger.d("saveAuthConfig: ${config.javaClass.simpleName}")
        val completable = when (config) {
            is VimeoAuthConfig -> local.saveVimeoAuthConfig(config)
            is YoutubeAuthConfig -> local.saveYoutubeAuthConfig(config)
            is FacebookAuthConfigImpl -> local.saveFacebookAuthConfig(config)
            is TwitchAuthConfig -> local.saveTwitchAuthConfig(config)
            is PeriscopeAuthConfig -> local.savePeriscopeAuthConfig(config)
            else -> Completable.error(IllegalArgumentException("Platform not implemented"))
        }

        return completable
            .doOnComplete {
                // Runs only after the store write succeeds; the type checks mirror the save
                // dispatch above.
                val platform = when (config) {
                    is VimeoAuthConfig -> GoLivePlatform.VIMEO
                    is YoutubeAuthConfig -> GoLivePlatform.YOUTUBE
                    is FacebookAuthConfigImpl -> GoLivePlatform.FACEBOOK
                    is TwitchAuthConfig -> GoLivePlatform.TWITCH
                    is PeriscopeAuthConfig -> GoLivePlatform.PERISCOPE
                    else -> throw IllegalArgumentException("Platform not implemented")
                }
                authConfigs[platform] = config.isAuthenticated
                subject.onNext(getConnectionStates())
            }
    }

    fun getConnectionStates(): Map<GoLivePlatform, Boolean> {
        if (authConfigs.isEmpty()) {
            // Unsupported platforms throw IllegalArgumentException from getBlockingAuthConfig and
            // are recorded as false; other errors propagate.
            GoLivePlatform.values().map { platform ->
                platform to try {
                    getBlockingAuthConfig(platform).isAuthenticated
                } catch (e: IllegalArgumentException) {
                    false
                }
            }.toMap().also {
                authConfigs.putAll(it)
                authConfigs[GoLivePlatform.RTMP] = true // NOTE: authenticated by default
            }
        }
        // Returns the live mutable map, so an emitted value also reflects later changes.
        return authConfigs
    }
}
