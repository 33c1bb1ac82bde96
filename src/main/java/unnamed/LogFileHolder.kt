/*
 * Takes a log file writer at construction but keeps no reference.
 */
package unnamed

import unnamed.LogFileManager as LogFileWriter

class LogFileHolder(logFileWriter: LogFileWriter)
