/*
 * Reports a throwable through Logger.e, the same target ThrowableLogger uses.
 */
package unnamed

internal val ThrowableReporter: (Throwable) -> Unit = Logger::e
