/*
 * Forwards a throwable to the Logger.e overload that accepts a Throwable alone.
 */
package unnamed

internal val ThrowableLogger: (Throwable) -> Unit = Logger::e
