/*
 * Holds a mutable snapshot of one media input's receive and decode figures: frame losses,
 * duplicates and drops, decoder queue size and timing, packet and frame rates, and audio/video
 * sync difference, plus a nested holder for network-level recovery, loss and bitrate counts. Every
 * number starts at zero until a value is assigned. updateFrom copies every field of another
 * instance into this one, so an object that others already hold can be refreshed in place instead
 * of being replaced.
 */
package com.ralvalix.ce

import androidx.annotation.Keep

@Keep
open class MediaSourceStatistics {

    @Keep
    class MediaReceiverNetworkStatistics {
        var videoFramesRecovery = 0L
        var audioFramesRecovery = 0L
        var videoFramesLost = 0L
        var audioFramesLost = 0L
        var avgBitrate = 0L
    }

    var inputId = 0
    var inputKey = ""
    var audioFramesLost = 0L
    var arrivedTooLate = 0L
    var totalDrops = 0L
    var audioFramesDuplicate = 0L
    var videoFramesDuplicate = 0L
    var videoDecoderQueueSize = 0L
    var videoDecoderFramesDrop = 0L
    var videoDecoderFps = 0f
    var videoDecoderMinTimeMsPerFrame = 0f
    var videoDecoderMaxTimeMsPerFrame = 0f
    var audioDecoderPps = 0f
    var videoUdpReceiverFps = 0f
    var audioUdpReceiverPps = 0f
    var networkStatistics = MediaReceiverNetworkStatistics()
    var syncDiffMs = 0F

    /**
     * Each of the seventeen fields is copied one by one; the receiver object itself is kept, so
     * references to it stay valid.
     */
    fun updateFrom(mediaSourceStatistics: MediaSourceStatistics) {
        inputId = mediaSourceStatistics.inputId
        inputKey = mediaSourceStatistics.inputKey
        audioFramesLost = mediaSourceStatistics.audioFramesLost
        arrivedTooLate = mediaSourceStatistics.arrivedTooLate
        totalDrops = mediaSourceStatistics.totalDrops
        audioFramesDuplicate = mediaSourceStatistics.audioFramesDuplicate
        videoFramesDuplicate = mediaSourceStatistics.videoFramesDuplicate
        videoDecoderQueueSize = mediaSourceStatistics.videoDecoderQueueSize
        videoDecoderFramesDrop = mediaSourceStatistics.videoDecoderFramesDrop
        videoDecoderFps = mediaSourceStatistics.videoDecoderFps
        videoDecoderMinTimeMsPerFrame = mediaSourceStatistics.videoDecoderMinTimeMsPerFrame
        videoDecoderMaxTimeMsPerFrame = mediaSourceStatistics.videoDecoderMaxTimeMsPerFrame
        audioDecoderPps = mediaSourceStatistics.audioDecoderPps
        videoUdpReceiverFps = mediaSourceStatistics.videoUdpReceiverFps
        audioUdpReceiverPps = mediaSourceStatistics.audioUdpReceiverPps
        // This assigns a reference, not a copy: afterwards both objects share one
        // MediaReceiverNetworkStatistics, and a change to its fields through either object shows
        // in both.
        networkStatistics = mediaSourceStatistics.networkStatistics
        syncDiffMs = mediaSourceStatistics.syncDiffMs

    }

}
