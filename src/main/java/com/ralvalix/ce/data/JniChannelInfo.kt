package com.ralvalix.ce.data

import androidx.annotation.Keep

/**
 * One audio channel's levels as native code reports them; normalized values are 0..1.
 */
@Keep
data class JniChannelInfo(
        val loudnessNormalized: Float = 0f,
        val peakNormalized: Float = 0f,
        val ovrPeak: Int = 0,
        val peakDetected: Boolean = false)
