/*
 * Groups an audio source id with its left and right channel info.
 */
package com.ralvalix.ce.data

import androidx.annotation.Keep

@Keep
data class JniVuStatus(
        val audioSourceId: Int,
        val leftChanelInfo: JniChannelInfo,
        val rightChanelInfo: JniChannelInfo)
