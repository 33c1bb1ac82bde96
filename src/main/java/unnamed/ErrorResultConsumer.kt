/*
 * On an error, records a start-capture error in the capture state repository.
 */
package unnamed

import io.reactivex.functions.Consumer

internal class ErrorResultConsumer<T>(val holder: CaptureStartDependencies) : Consumer<T> {
    override fun accept(t: T) {
        val e = t as Throwable
        with(holder.startCaptureErrorMapper) {
            // The Throwable is cast to Exception, so a Throwable that is not an Exception throws
            // here.
            holder.captureStateRepository.update(toStartCaptureError(false, e as Exception))
        }
    }
}
