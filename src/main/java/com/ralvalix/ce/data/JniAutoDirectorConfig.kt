package com.ralvalix.ce.data

import androidx.annotation.Keep

/**
 * Passed to native code as is: the auto-director switch interval and the transition it switches
 * with (type and direction as ordinals).
 */
@Keep
data class JniAutoDirectorConfig(
    val enabled: Boolean,
    val intervalMs: Long,
    val transitionType: Int,
    val transitionDurationMs: Int,
    val color: Int,
    val direction: Int,
    val reverse: Boolean,
    val flipFlop: Boolean,
    val separateTransition: Float
)
