/*
 * Fixed set of seven platform constants, kept intact through code shrinking.
 */
package com.ralvalix.ce.common_ui.domain.model.golive

import androidx.annotation.Keep

@Keep
enum class GoLivePlatform {
    FACEBOOK,
    YOUTUBE,
    VIMEO,
    PERISCOPE,
    LINKED_IN,
    TWITCH,
    RTMP;
}
