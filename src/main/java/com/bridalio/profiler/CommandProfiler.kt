/*
 * Measures execution times of commands per command type, kept in one shared singleton. Only types
 * registered with trackCommandTypes are profiled, and only while enabled; for any other type every
 * call returns at once. A start call appends a sample to the type's list, slice calls start and
 * stop named slices on its last sample, and a stop call ends it. The print methods log min, max
 * and integer average times, or the last sample's breakdown. Of the calls that read an existing
 * sample list, all except printSampleSliceAvg throw NullPointerException when none exists for the
 * type.
 */
package com.bridalio.profiler

import android.util.Log

import com.bridalio.mevo.client.controller.api.model.commands.Command

object CommandProfiler {
    var enabled = true
    private val trackedCommandTypes = mutableListOf<Int>()
    /**
     * Insertion-ordered map from command type to its samples; the start, stop, slice,
     * printLastSample and reset calls hold this map's lock.
     */
    private val commandToSamplesMap = linkedMapOf<Int, MutableList<Sample>>()

    private fun cannotProcessCommand(commandType: Int) = !enabled || !correctCommandType(commandType)

    private fun correctCommandType(commandType: Int) = trackedCommandTypes.contains(commandType)

    private fun log(logMessage: String) {
        Log.d(CommandProfiler::class.java.simpleName, logMessage)
    }

    /**
     * Callers pass only nonempty lists, since the integer division by size would throw on an empty
     * one. The sum is built in avg and divided at the end: times 3, 5 and 11 give min 3, max 11
     * and avg 19 / 3 = 6.
     */
    private fun processExecutablesList(executables: List<ExecutablePeriod>): ProfilingResult {
        var min = Integer.MAX_VALUE
        var max = Integer.MIN_VALUE
        var avg = 0

        for (sample in executables) {
            val current = sample.executionTime()
            if (min > current) {
                min = current
            }
            if (current > max) {
                max = current
            }

            avg += current
        }

        avg /= executables.size

        return ProfilingResult(min, max, avg)
    }

    fun printAllSamples(command: Command) {
        if (cannotProcessCommand(command.type)) {
            return
        }
        val samples = commandToSamplesMap[command.type]
        if (samples == null || samples.isEmpty()) {
            throw NullPointerException("You must start profiling first")
        }

        val result = processExecutablesList(samples)
        log("${command::class.java.simpleName} \n:::: EXECUTION TIME :::: \n\t$result, samplesSize=${samples.size}")
    }

    fun printLastSample(command: Command) {
        if (cannotProcessCommand(command.type)) {
            return
        }
        synchronized(commandToSamplesMap) {
            val samples = commandToSamplesMap[command.type]
            if (samples == null || samples.isEmpty()) {
                throw NullPointerException("You must start profiling first")
            }

            // Logs the total time of the most recent sample, then each of its slices in the order
            // the sample keeps them.
            val last = samples.last()
            StringBuilder().also {
                it.append("${command::class.java.simpleName} \n::::: LAST EXECUTION TIME ::::")
                it.append("\n\tTotal: ${last.executionTime()}")
                last.slices.forEach { slice ->
                    it.append("\n\t<${slice.name}>: ${slice.executionTime()}")
                }
            }.toString().let(this::log)
        }
    }

    fun printSampleSliceAvg(command: Command, sliceName: String) {
        if (cannotProcessCommand(command.type)) {
            return
        }
        val samples = commandToSamplesMap[command.type]
        if (samples == null || samples.isEmpty()) {
            log("Cannot find samples")
            return
        }
        // Gathers the named slice from every sample that has one; samples without it are left out
        // of the figures, though samplesSize still counts all samples.
        val sliceExecutables: MutableList<SampleSlice> = mutableListOf()
        samples.forEach {
            val currentSample = it
            val currentSlice = currentSample.slice(sliceName)
            if (currentSlice != null) {
                sliceExecutables.add(currentSlice)
            }
        }
        if (sliceExecutables.isEmpty()) {
            log("Cannot find slices for name $sliceName")
            return
        }
        val result = processExecutablesList(sliceExecutables)
        log("${command::class.java.simpleName} \n:::: EXECUTION TIME for SLICE <$sliceName> :::: \n\t$result, samplesSize=${samples.size}")
    }

    /**
     * Also clears the tracked types, so every call is a no-op until trackCommandTypes runs again.
     */
    fun reset() {
        synchronized(commandToSamplesMap) {
            commandToSamplesMap.clear()
        }
        trackedCommandTypes.clear()
        enabled = true
    }

    /**
     * Uses the command's type, and its class's simple name as the log tag.
     */
    fun startProfilingSample(command: Command) = startProfilingSample(command.type, command::class.java.simpleName)

    fun startProfilingSample(commandType: Int, logTag: String? = null) {
        if (cannotProcessCommand(commandType)) {
            return
        }

        log("${logTag ?: commandType} ------- Start profiling next sample -------")
        synchronized(commandToSamplesMap) {
            // A new started sample is appended only when the list is empty or the last sample's
            // endTime is nonzero; otherwise the request is only logged and the open sample stays
            // current.
            val samples = commandToSamplesMap[commandType] ?: mutableListOf()
            if (samples.isEmpty() || samples.last().endTime != 0L) {
                samples.add(Sample().apply {
                    start()
                })
                commandToSamplesMap[commandType] = samples
            } else {
                log("Profiling of previous command hasn't finished")
            }
        }
    }

    fun startProfilingSampleSlice(command: Command, sliceName: String) = startProfilingSampleSlice(command.type, sliceName)

    fun startProfilingSampleSlice(commandType: Int, sliceName: String) {
        if (cannotProcessCommand(commandType)) {
            return
        }
        synchronized(commandToSamplesMap) {
            val samples = commandToSamplesMap[commandType]
            if (samples == null || samples.isEmpty()) {
                throw NullPointerException("You must start profiling first")
            }
            // Slices always go to the last sample, so this must follow startProfilingSample for
            // the same type.
            samples.last().startProfilingSlice(sliceName)
        }
    }

    fun stopProfilingSample(command: Command) = stopProfilingSample(command.type, command::class.java.simpleName)

    fun stopProfilingSample(commandType: Int, logTag: String? = null) {
        if(cannotProcessCommand(commandType)) {
            return
        }

        log("${logTag ?: commandType}  ------ Stop profiling sample ------")
        synchronized(commandToSamplesMap) {
            val samples = commandToSamplesMap[commandType]
            if (samples == null || samples.isEmpty()) {
                throw NullPointerException("You must start profiling first")
            }
            samples.last().stop()
        }
    }

    fun stopProfilingSampleSlice(command: Command, sliceName: String) = stopProfilingSampleSlice(command.type, sliceName)

    fun stopProfilingSampleSlice(commandType: Int, sliceName: String) {
        if (cannotProcessCommand(commandType)) {
            return
        }
        synchronized(commandToSamplesMap) {
            val samples = commandToSamplesMap[commandType]
            if (samples == null || samples.isEmpty()) {
                throw NullPointerException("You must start marking slice first")
            }
            samples.last().stopProfilingSlice(sliceName)
        }
    }

    fun trackCommandTypes(vararg commandTypes: Int) {
        if (!enabled) {
            return
        }
        // Ignored while disabled; a type given twice is stored twice, which does not change the
        // contains check.
        commandTypes.forEach { trackedCommandTypes.add(it) }
    }
}
