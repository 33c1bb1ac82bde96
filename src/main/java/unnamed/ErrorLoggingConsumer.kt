/*
 * Handles an Rx error item by logging it, then storing it in the capture state repository as a
 * start-capture error mapped with the flag true.
 */
package unnamed

class ErrorLoggingConsumer<T>(
    private val owner: CaptureDependencies,
) : RxConsumer<T> {
    override fun accept(t: T) {
        val error = t as Throwable
        Logger.logError(error, "doOnError ${error.message}")
        owner.captureStateRepository.update(
            owner.startCaptureErrorMapper.toStartCaptureError(
                true,
                error
            )
        )
    }

}
