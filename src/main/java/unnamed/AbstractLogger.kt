/*
 * Passes info and debug messages to the subclass's write only when the configured level is not
 * above the message's level, as compared by LogLevel.
 */
package unnamed

abstract class AbstractLogger(
    private var level: LogLevel
)
{
    private fun logIfEnabled(lvl: LogLevel, s: String)
    {
        if (level <= lvl) write(lvl, s)
    }

    fun info(string: String)    = logIfEnabled(LogLevel.INFO, string)
    fun debug(string: String)   = logIfEnabled(LogLevel.DEBUG, string)
    fun isEnabled(lvl: LogLevel)= level <= lvl
    abstract fun write(logLevel: LogLevel, message: String)
}
