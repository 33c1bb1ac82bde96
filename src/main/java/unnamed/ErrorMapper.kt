package unnamed

import io.reactivex.functions.Consumer

/**
 * Logs a failed BLE connect before ConnectErrorHandler cleans up.
 */
object ErrorMapper : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Logger.error("connectToMevo: $error")
    }
}
