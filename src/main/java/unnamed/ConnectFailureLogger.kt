/*
 * Logs an error from connectMevoToNetwork at error level, prefixed with that name.
 */
package unnamed

import io.reactivex.functions.Consumer

object ConnectFailureLogger : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Logger.error("connectMevoToNetwork: $error")
    }
}
