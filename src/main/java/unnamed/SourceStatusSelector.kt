/*
 * Picks one audio source's entry from a list of level readings and turns it into a VuStatus with
 * left and right channel levels.
 */
package unnamed

import com.ralvalix.ce.data.JniVuStatus

class SourceStatusSelector(private val sourceId: Int) :
    Mapper<List<JniVuStatus>, VuStatus> {
    override fun apply(soundLevels: List<JniVuStatus>): VuStatus {
        // find returns the first entry with a matching id, so if several entries share the id,
        // only the first is used.
        val currentSoundLevel = soundLevels.find { it.audioSourceId == sourceId }
        return if (currentSoundLevel != null) {
            // Normalized loudness and peak values are converted to Double; the overload and
            // peak-detected values pass through unchanged.
            VuStatus(
                VuStatus.SoundLevel(
                    currentSoundLevel.leftChanelInfo.loudnessNormalized.toDouble(),
                    currentSoundLevel.leftChanelInfo.peakNormalized.toDouble(),
                    currentSoundLevel.leftChanelInfo.ovrPeak,
                    currentSoundLevel.leftChanelInfo.peakDetected
                ),
                VuStatus.SoundLevel(
                    currentSoundLevel.rightChanelInfo.loudnessNormalized.toDouble(),
                    currentSoundLevel.rightChanelInfo.peakNormalized.toDouble(),
                    currentSoundLevel.rightChanelInfo.ovrPeak,
                    currentSoundLevel.rightChanelInfo.peakDetected
                )
            )
        } else {
            // A source missing from the list, including an empty list, gives a VuStatus built with
            // its no-argument constructor.
            VuStatus()
        }
    }
}
