/*
 * Shared base for capture settings: frame size plus starting video and audio bitrates in kbps.
 */
package com.ralvalix.ce.capture

import androidx.annotation.Keep

@Keep
sealed class CaptureConfig(
    open val width: Int,
    open val height: Int,
    open val videoStartBitrateKbps: Int,
    open val audioBitrateKbps: Int
)
