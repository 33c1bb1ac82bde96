package unnamed

/**
 * Debug line to the planted loggers.
 */
fun logDebug(message: String) = Logger.d(message)
