package com.bridalio;

/**
 * Contract for reporting handled and unhandled throwables, and for writing tagged messages to a
 * report log.
 */
public interface LogAndCrashHandler {

    void reportUnhandledError(final String tag, final Throwable e);

    void reportError(final String tag, final Throwable e);

    void writeStringToReportLog(String tag, String msg);
}
