/*
 * Shared Rx error consumer that forwards each received Throwable to Logger.logError.
 */
package unnamed

val ERROR_LISTENER = RxConsumer<Throwable> { Logger.logError(it) }
