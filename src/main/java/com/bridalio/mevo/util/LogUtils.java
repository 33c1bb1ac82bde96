/*
 * Writes debug messages to the Android log in slices of at most 2000 characters, but only while
 * the WRITE_TO_LOGS switch is set; it is false by default.
 */
package com.bridalio.mevo.util;

import android.util.Log;

@SuppressWarnings("WeakerAccess")
public class LogUtils {

    private static final int MAX_LOG_SIZE = 2000;
    public static boolean WRITE_TO_LOGS;

    public static void debugLongMessage(String tag, String message) {
        if (WRITE_TO_LOGS) {
            printLogMessage(Log.DEBUG, tag, message);
        }
    }

    private static void printLogMessage(int priority, String tag, String message) {
        // For example, a 4500-character message runs i = 0..2 and prints the ranges [0,2000),
        // [2000,4000) and [4000,4500).
        for (int i = 0; i <= message.length() / MAX_LOG_SIZE; i++) {
            int start = i * MAX_LOG_SIZE;
            int end = (i + 1) * MAX_LOG_SIZE;
            end = end > message.length() ? message.length() : end;
            Log.println(priority, tag, message.substring(start, end));
        }
    }
}
