package unnamed

class ConnectErrorHandler(
    val connector: MevoBleConnector,
    val host: String,
) : RxFunction<Throwable, Any> {
    /**
     * Logs, retries the connection to the same host, then re-emits the original error.
     */
    override fun apply(e: Throwable) = Logger.e(e, "connect: error ${e.message}")
        .run {
            connector.bleConnections.connect(host)
                .f(DeferredError(FunctionHelpers.ConstantCallable(e)))
        }
}
