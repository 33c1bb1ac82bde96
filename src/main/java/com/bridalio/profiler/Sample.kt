/*
 * Measures one run in milliseconds, from start() to stop(), and splits it into named, consecutive
 * SampleSlice intervals. Starting a new slice, or stopping the sample, closes the last slice
 * unless stopProfilingSlice already closed it.
 */
package com.bridalio.profiler

/**
 * Замер времени выполнения, разбитый на именованные отрезки (slices).
 */
class Sample: ExecutablePeriod {
    var startTime: Long = 0
    var endTime: Long = 0
    val slices = mutableListOf<SampleSlice>()
    /**
     * Holds the slice most recently closed by stopProfilingSlice. It is checked so that the
     * automatic close does not overwrite that slice's stop time.
     */
    private var stoppedSlice: SampleSlice? = null

    override fun executionTime(): Int {
        return (endTime - startTime).toInt()
    }

    fun slice(sliceName: String): SampleSlice? {
        return slices.find { slice -> slice.name == sliceName }
    }

    fun start() {
        startTime = System.currentTimeMillis()
    }

    fun startProfilingSlice(name: String) {
        if (!slices.isEmpty() && slices.last() !== stoppedSlice) {
            slices.last().stop()
        }

        val newSlice = SampleSlice(name)
        slices.add(newSlice)
        newSlice.start()
    }

    fun stop() {
        endTime = System.currentTimeMillis()
        if (!slices.isEmpty() && slices.last() !== stoppedSlice) {
            slices.last().stop()
        }
    }

    fun stopProfilingSlice(name: String) {
        if (slices.isEmpty()) {
            throw IllegalStateException("You must start marking slice first")
        }
        // With duplicate names, only the first match is stopped. An unknown name does nothing and
        // leaves stoppedSlice unchanged.
        slices.find { slice -> slice.name == name }?.let { it.stop(); stoppedSlice = it }
    }
}
