package unnamed

/**
 * Holds a LogFileManager so it can be passed around as one value.
 */
class LogFileWriterHolder(val logFileWriter: LogFileManager) {

}
