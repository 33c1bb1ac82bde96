package unnamed

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The auto-director use cases read the stored config under this name.
 */
typealias ConfigRepository = AutoDirectorConfigStore

/**
 * The stored auto-director settings, as AutoDirectorConfigRepository keeps them.
 */
interface AutoDirectorConfigStore {
    fun observeConfig(): Observable<AutoDirectorConfig>

    fun setEnabled(enabled: Boolean): Completable

    fun setTimeSec(timeSec: Int): Completable

    fun get(): Single<AutoDirectorConfig>
}
