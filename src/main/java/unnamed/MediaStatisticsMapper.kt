package unnamed

import com.ralvalix.ce.MediaSourceStatistics

class MediaStatisticsMapper<T, R>(private val sourceProvider: SourceStatisticsDeps): Mapper<List<MediaSourceStatistics?>, List<MediaSourceSnapshot?>> {

    override fun apply(statsList: List<MediaSourceStatistics?>): List<MediaSourceSnapshot?> {
        // Read once per batch, so every label in the batch uses the same camera map.
        val outputs = sourceProvider.multiCameraController.cameras

        return statsList.map { statistics ->
            MediaSourceSnapshot(
                mediaSourceStatistics = statistics,
                label = buildString {
                    // A null statistics element throws here, even though the list type allows
                    // nulls.
                    val cameraName =  outputs[statistics!!.getInputKey()]?.camera?.name
                    // An unknown input key gives an empty camera name, so the label starts with
                    // ":".
                    append("${cameraName ?: ""}:\n")
                    append("SyncDiffMs: ${statistics.getSyncDiffMs()}\n")

                    append("Mixer.Video:\n")
                    append("   totalDrops=${statistics.getTotalDrops()}\n")
                    append("   arrivedTooLate=${statistics.getArrivedTooLate()}\n")
                    append("   framesDuplicate=${statistics.getVideoFramesDuplicate()}\n")

                    append("Decoder:\n")
                    append("   vQueueSize=${statistics.getVideoDecoderQueueSize()}\n")
                    append("   vFps=${statistics.getVideoDecoderFps()}\n")
                    append("   vMinMsPerFrame=${statistics.getVideoDecoderMinTimeMsPerFrame()}\n")
                    append("   vMaxMsPerFrame=${statistics.getVideoDecoderMaxTimeMsPerFrame()}\n")
                    // The aQueueSize line prints the video decoder queue size getter, so it shows
                    // the same value as vQueueSize.
                    append("   aQueueSize=${statistics.getVideoDecoderQueueSize()}\n")
                    append("   aPps=${statistics.getAudioDecoderPps()}\n")

                    append("Network:\n")
                    append("   vFramesLost=${statistics.getNetworkStatistics().getVideoFramesLost()}\n")
                    append("   vFramesRecovery=${statistics.getNetworkStatistics().getVideoFramesRecovery()}\n")
                    append("   vFps=${statistics.getVideoUdpReceiverFps()}\n")
                    append("   aPps=${statistics.getAudioUdpReceiverPps()}")
                }
            )
        }
    }
}
