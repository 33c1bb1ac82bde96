/*
 * Holds one named interval. executionTime is stopTime minus startTime in milliseconds, and both
 * stay zero until start() and stop() are called.
 */
package com.bridalio.profiler

class SampleSlice(val name: String) : ExecutablePeriod {

    private var startTime: Long = 0
    private var stopTime: Long = 0


    override fun executionTime(): Int {
        return (stopTime - startTime).toInt()
    }

    fun start() {
        startTime = System.currentTimeMillis()
    }

    fun stop() {
        stopTime = System.currentTimeMillis()
    }
}
