package unnamed

import com.ralvalix.multicam.R
import io.reactivex.functions.Function

class QualityOptionsMapper(private val owner: AppSettingsHolder) : Function<VideoResolution, List<InputQualityListItem>> {
    override fun apply(selectedQuality: VideoResolution): List<InputQualityListItem> {
        // Only the first five enum constants are listed, so the when below needs no other
        // branches.
        return VideoResolution.values().take(5).map { quality ->
            val nameStringId = when (quality) {
                VideoResolution.HD_1080p_HIGH_RECORD -> R.string.quality_1080p_high
                VideoResolution.HD_1080p_LOW_RECORD -> R.string.quality_1080p
                VideoResolution.HD_720p -> R.string.quality_720p
                VideoResolution.SD_480p -> R.string.quality_480p
                VideoResolution.SD_360p -> R.string.quality_360p
            }
            val name = owner.context.getString(nameStringId)
            // The record bitrate shown is half the enum's video bitrate, for example 8000 kbps
            // shows as 4000.
            val resolution = owner.context.getString(R.string.video_bitrate_record_format, quality.videoBitrateKbps / 2)
            val audioBitrate = owner.context.getString(R.string.audio_bitrate_format, quality.audioBitrateKbps)
            val selected = selectedQuality == quality
            // The ordinal serves as the item id, so reordering the enum changes ids.
            InputQualityListItem(id = quality.ordinal, name = name, videoBitrate = resolution, audioBitrate = audioBitrate, selected = selected)
        }
    }
}
