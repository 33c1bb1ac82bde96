/*
 * Turns the selected resolution into list items for the first five VideoResolution values, in
 * declaration order. Each item gets a name string, formatted video and audio bitrate strings, its
 * ordinal as the id, and a selected flag. The video figure shown is half of videoBitrateKbps: for
 * example, 6000 would show as 3000. Only the value equal to selectedQuality is marked as selected.
 */
package unnamed

import com.ralvalix.multicam.R
import io.reactivex.functions.Function

class QualityOptionsMapper(private val owner: AppSettingsHolder) : Function<VideoResolution, List<InputQualityListItem>> {
    override fun apply(selectedQuality: VideoResolution): List<InputQualityListItem> {
        return VideoResolution.values().take(5).map { quality ->
            val nameStringId = when (quality) {
                VideoResolution.P1080_HIGH -> R.string.quality_1080p_high
                VideoResolution.P1080 -> R.string.quality_1080p
                VideoResolution.P720 -> R.string.quality_720p
                VideoResolution.P480 -> R.string.quality_480p
                VideoResolution.P360 -> R.string.quality_360p
            }
            val name = owner.context.getString(nameStringId)
            val resolution = owner.context.getString(R.string.video_bitrate_record_format, quality.videoBitrateKbps / 2)
            val audioBitrate = owner.context.getString(R.string.audio_bitrate_format, quality.audioBitrateKbps)
            val selected = selectedQuality == quality
            InputQualityListItem(id = quality.ordinal, name = name, videoInfo = resolution, audioInfo = audioBitrate, selected = selected)
        }
    }
}
