package unnamed

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Where the developer options are kept: read them as one value, save them back whole, or follow
 * them (the value now, then each saved one).
 */
interface CameraConnection {
    fun get(): Single<DevSettings>

    fun getDevSettings(): Observable<DevSettings>

    fun saveSettings(settings: DevSettings): Completable
}
