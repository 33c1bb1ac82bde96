package unnamed

/**
 * Error line to the planted loggers.
 */
fun logError(message: String) = Logger.logError(message)
