/*
 * Logs a connect error, disconnects host, then re-emits the same error so downstream subscribers
 * still fail.
 */
package unnamed

import io.reactivex.Single

class ConnectErrorHandler(
    val connector: MevoBleConnector,
    val host: String,
) : RxFunction<Throwable, Single<DeviceInfo>> {
    override fun apply(e: Throwable) = Logger.error(e, "connect: error ${e.message}")
        .run {
            connector.bleConnections.disconnect(host)
                .andThen(Single.error<DeviceInfo>(e))
        }
}
