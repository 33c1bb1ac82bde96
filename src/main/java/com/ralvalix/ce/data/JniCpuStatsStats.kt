package com.ralvalix.ce.data

import androidx.annotation.Keep

/**
 * Filled in by native code; the load is a percentage of all active cores.
 */
@Keep
data class JniCpuStatsStats(val cpuActiveCores: Int = 0, val cpuLoadPercentage: Int = 0)
