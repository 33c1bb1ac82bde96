/*
 * Sends error reports and report-log text to one installable handler. Until setHandler stores a
 * non-null handler, each call falls back to Android's Log.
 */
package com.bridalio

import android.util.Log

object LogAndCrash {

    @JvmStatic
    fun setHandler(handler: LogAndCrashHandler?) {
        this.instance = handler
    }

    /**
     * Logs the error
     */
    @JvmStatic
    fun reportError(tag: String, error: Throwable) {
        instance?.reportError(tag, error) ?: Log.e(tag, error.toString(), error)
    }

    /**
     * Reports an unhandled error.
     */
    @JvmStatic
    fun reportUnhandledError(tag: String, error: Throwable) {
        instance?.reportUnhandledError(tag, error) ?: Log.e(tag, error.toString(), error)
    }

    /**
     * Writes text to the report log.
     */
    @JvmStatic
    fun writeStringToReportLog(tag: String?, text: String?) {
        instance?.writeStringToReportLog(tag, text) ?: Log.d(tag, text.orEmpty())
    }

    /**
     * Starts null, and setHandler(null) clears it again, which sends reports back to Log.e or
     * Log.d.
     */
    private var instance: LogAndCrashHandler? = null
}
