/*
 * Routes all logging through Timber. Each level method forwards its arguments at one fixed level,
 * and several names map to the same level, so what is written depends only on which trees are
 * planted.
 */
package unnamed

import timber.log.Timber

/**
 * The app's log: every call goes to Timber, which passes it to the planted trees.
 */
object Logger {
    fun getLoggers(): List<Timber.Tree> = Timber.forest()
    /**
     * Timber applies this tag to the next log call only.
     */
    fun tag(tag: String): Timber.Tree = Timber.tag(tag)

    fun v(message: String) = Timber.v(message)
    fun verbose(message: String) = Timber.v(message)

    fun d(message: String) = Timber.d(message)
    fun d(t: Throwable, message: String) = Timber.d(t, message)
    fun debug(message: String) = Timber.d(message)
    /**
     * The spread operator passes args on as Timber's varargs, so Timber formats the message with
     * them.
     */
    fun debugFormat(message: String, vararg args: Any?) = Timber.d(message, *args)
    fun log(message: String, vararg args: Any?) = Timber.d(message, *args)
    fun logMessage(message: String) = Timber.d(message)

    fun i(message: String) = Timber.i(message)
    fun info(message: String) = Timber.i(message)

    fun w(message: String) = Timber.w(message)
    fun warn(message: String) = Timber.w(message)
    fun warning(message: String) = Timber.w(message)

    fun e(message: String) = Timber.e(message)
    /**
     * Accepts a null throwable and passes it through to Timber as it is.
     */
    fun e(t: Throwable?) = Timber.e(t)
    fun error(message: String) = Timber.e(message)
    fun error(t: Throwable) = Timber.e(t)
    fun error(t: Throwable, message: String) = Timber.e(t, message)
    fun logError(message: String) = Timber.e(message)
    fun logError(t: Throwable) = Timber.e(t)
    fun logError(t: Throwable, message: String) = Timber.e(t, message)
    fun logErrorMessage(t: Throwable, message: String) = Timber.e(t, message)
}
