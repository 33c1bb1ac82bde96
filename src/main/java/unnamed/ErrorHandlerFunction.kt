/*
 * RxJava mapper that turns each Throwable into whatever DestinationRepository.mapError returns for
 * it.
 */
package unnamed

import io.reactivex.functions.Function

class ErrorHandlerFunction<T, R>(val handler: DestinationRepository) : Function<Throwable, Any?> {
    override fun apply(it: Throwable): Any? = handler.mapError(it)
}
