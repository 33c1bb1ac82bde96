/*
 * Turns each media source statistics entry into a snapshot that pairs the statistics with a
 * readable multi-line status report. The report is grouped under mixer, decoder and network
 * headings.
 */
package unnamed

import com.ralvalix.ce.MediaSourceStatistics

class MediaStatisticsMapper<T, R>(private val sourceProvider: SourceStatisticsDeps): Mapper<List<MediaSourceStatistics?>, List<MediaSourceSnapshot?>> {

    override fun apply(statsList: List<MediaSourceStatistics?>): List<MediaSourceSnapshot?> {
        // The cameras are read once for each call to apply and shared by every entry in the list.
        val outputs = sourceProvider.multiCameraController.cameras

        // Any null entry makes the `!!` throw a NullPointerException, so the output list has the
        // same size as the input and holds no nulls.
        return statsList.map { statistics ->
            MediaSourceSnapshot(
                statistics = statistics!!,
                status = buildString {
                    // The inputKey is looked up among the cameras, so an unknown key or a missing
                    // camera gives a null name.
                    val cameraName =  outputs[statistics!!.inputKey]?.camera?.name
                    // A missing name leaves just ":" on the first line; a camera named A gives
                    // "A:".
                    append("${cameraName ?: ""}:\n")
                    append("SyncDiffMs: ${statistics.syncDiffMs}\n")

                    append("Mixer.Video:\n")
                    append("   totalDrops=${statistics.totalDrops}\n")
                    append("   arrivedTooLate=${statistics.arrivedTooLate}\n")
                    append("   framesDuplicate=${statistics.videoFramesDuplicate}\n")

                    append("Decoder:\n")
                    append("   vQueueSize=${statistics.videoDecoderQueueSize}\n")
                    append("   vFps=${statistics.videoDecoderFps}\n")
                    append("   vMinMsPerFrame=${statistics.videoDecoderMinTimeMsPerFrame}\n")
                    append("   vMaxMsPerFrame=${statistics.videoDecoderMaxTimeMsPerFrame}\n")
                    append("   aQueueSize=${statistics.videoDecoderQueueSize}\n")
                    append("   aPps=${statistics.audioDecoderPps}\n")

                    append("Network:\n")
                    append("   vFramesLost=${statistics.networkStatistics.videoFramesLost}\n")
                    append("   vFramesRecovery=${statistics.networkStatistics.videoFramesRecovery}\n")
                    append("   vFps=${statistics.videoUdpReceiverFps}\n")
                    // This last line ends without a newline, so the report does not end with an
                    // empty line.
                    append("   aPps=${statistics.audioUdpReceiverPps}")
                }
            )
        }
    }
}
