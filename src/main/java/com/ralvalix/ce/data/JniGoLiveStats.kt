package com.ralvalix.ce.data

import androidx.annotation.Keep

/**
 * Filled in by native code; the output bitrates of the stream and the recording, zero when idle.
 */
@Keep
data class JniGoLiveStats(
    val streamOutputBitrateKbps: Double = 0.0,
    val recordOutputBitrateKbps: Double = 0.0
)
