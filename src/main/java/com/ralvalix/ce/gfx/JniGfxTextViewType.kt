package com.ralvalix.ce.gfx

import androidx.annotation.Keep

/**
 * Kinds of text element: seconds through days, or UNKNOWN as the default.
 */
@Keep
@Suppress("unused")
enum class JniGfxTextViewType {
    SECONDS,
    MINUTES,
    HOURS,
    DAYS,
    UNKNOWN
}
