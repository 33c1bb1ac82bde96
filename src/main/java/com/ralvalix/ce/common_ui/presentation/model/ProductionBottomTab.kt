/*
 * Four constants with NONE first; @Keep preserves them during code shrinking.
 */
package com.ralvalix.ce.common_ui.presentation.model

import androidx.annotation.Keep

@Keep
enum class ProductionBottomTab {
    NONE,
    SCENES,
    GFX,
    AUDIO
}
