package unnamed

import timber.log.Timber

/**
 * Warning line to the planted loggers.
 */
fun logWarning(message: String) = Timber.w(message)
