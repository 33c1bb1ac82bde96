/*
 * Formats a thread's stack frames as tab-indented lines, each ending in a newline, and logs the
 * current thread's frames through MLog.d under a caller-given tag.
 */
package com.bridalio.utils

import com.annimon.stream.Stream as ItemStream

fun getCurrentTreadStackTrace(): String {
    return Thread.currentThread().getStackTraceStr()
}

fun Thread.getStackTraceStr(): String {
    val builder = StringBuilder()
    // The spread operator passes each frame of the array as its own argument.
    ItemStream.of(*stackTrace).forEach {
        builder.append("\t" + it.toString() + "\n")
    }
    return builder.toString()
}

fun printCurrentTreadStackTrace(tag: String) {
    Thread.currentThread().printStackTrace(tag)
}

fun Thread.printStackTrace(tag: String) {
    MLog.d(tag, getStackTraceStr())
}
