/*
 * Keeps one Koin engine for the process. A second start throws KoinAppAlreadyStartedException, and
 * nothing here resets the field.
 */
package unnamed

import org.koin.core.Koin
import org.koin.core.error.KoinAppAlreadyStartedException

object KoinHolder {
    var koinApplication: Koin? = null

    fun startKoin(koinApplication: InstanceStarter) {
        if (this.koinApplication != null) {
            throw KoinAppAlreadyStartedException("A Koin Application has already been started")
        }
        this.koinApplication = koinApplication.engine
    }
}
