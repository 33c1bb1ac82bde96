package unnamed

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Where the developer options are kept: read them as one value, save them back whole.
 */
interface CameraConnection {
    fun get(): Single<DevSettings>

    fun saveSettings(settings: DevSettings): Completable
}
