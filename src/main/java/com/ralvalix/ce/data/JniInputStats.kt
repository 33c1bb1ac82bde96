/*
 * Holds one input bitrate total, which defaults to zero.
 */
package com.ralvalix.ce.data

import androidx.annotation.Keep

@Keep
data class JniInputStats(val inputBitrateTotal: Double = 0.0)
