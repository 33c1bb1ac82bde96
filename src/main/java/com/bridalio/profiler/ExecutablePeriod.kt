/*
 * Any timed span whose duration CommandProfiler summarizes as min, max and average.
 */
package com.bridalio.profiler

interface ExecutablePeriod {
    fun executionTime(): Int
}
