/*
 * Holds summary times; toString prints them like min=3, max=11, avg=6.
 */
package com.bridalio.profiler

data class ProfilingResult(val min: Int, val max: Int, val avg: Int) {
    override fun toString(): String {
        return "min=$min, max=$max, avg=$avg"
    }
}
