package unnamed

import io.reactivex.Observable

/**
 * The app's audio mute state: observed, set and read.
 */
interface PreferencesStore {
    fun observeMuted(): Observable<Boolean>

    fun setMuted(isMuted: Boolean)

    fun isMuted(): Boolean
}
