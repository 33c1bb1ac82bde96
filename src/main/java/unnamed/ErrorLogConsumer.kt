/*
 * Reports each connection error for the given camera only when reportErrors is set; otherwise
 * errors are dropped.
 */
package unnamed

class ErrorLogConsumer(
    private val owner: ConnectMevoHelper,
    private val reportErrors: Boolean,
    private val callback: MevoCamera
) : RxConsumer<Throwable> {

    override fun accept(e: Throwable) {
        if (reportErrors) {
            owner.sendMevoConnectionFailedEventUseCase.reportFailure(callback, e)
        }
    }
}
