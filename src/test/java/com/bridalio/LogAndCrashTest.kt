/*
 * Checks where LogAndCrash sends reports: to logcat when no handler is installed, and only to the
 * handler once one is.
 */
package com.bridalio

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LogAndCrashTest {

    /**
     * Clears the handler so the next test starts again with the logcat fallback.
     */
    @After
    fun tearDown() = LogAndCrash.setHandler(null)

    @Test
    fun errorsGoToTheInstalledHandlerElseToLogcat() {
        val error = IllegalStateException("boom")
        LogAndCrash.reportError("Cam", error)
        val logged = ShadowLog.getLogsForTag("Cam").single()
        assertSame(error, logged.throwable)

        val seen = mutableListOf<String>()
        LogAndCrash.setHandler(object : LogAndCrashHandler {
            override fun reportError(tag: String, error: Throwable) { seen += "error $tag ${error.message}" }
            override fun reportUnhandledError(tag: String, error: Throwable) { seen += "unhandled $tag" }
            override fun writeStringToReportLog(tag: String?, text: String?) { seen += "log $tag $text" }
        })
        LogAndCrash.reportError("Cam", error)
        // A null text still reaches the handler, and the string template shows it as null.
        LogAndCrash.writeStringToReportLog("Cam", null)
        assertEquals(listOf("error Cam boom", "log Cam null"), seen)
        // Logcat still holds just the first entry, so the installed handler replaced logging
        // rather than adding to it.
        assertEquals(1, ShadowLog.getLogsForTag("Cam").size)
    }
}
