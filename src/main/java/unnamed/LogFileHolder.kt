package unnamed

/**
 * Takes a writer but keeps no reference to it.
 */
class LogFileHolder(logFileWriter: LogFileWriter)
