/*
 * Error callback that forwards any Throwable to Logger.e, usable wherever a (Throwable) -> Unit is
 * expected.
 */
package unnamed

val LogThrowableFunction: (Throwable) -> Unit = Logger::e
