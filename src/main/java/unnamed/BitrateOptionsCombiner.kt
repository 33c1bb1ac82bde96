/*
 * Combines record settings, go-live settings and a maximum preset into one selectable bitrate row
 * per VideoPreset, with text from Android string resources; the capture type fixed at construction
 * picks stream or record values.
 */
package unnamed

import com.ralvalix.ce.common_ui.data.model.golive.CaptureType
import com.ralvalix.multicam.R
import io.reactivex.functions.Function3

class BitrateOptionsCombiner(
    private val context: AndroidContextWrapper,
    private val captureType: CaptureType
) : Function3<RecordSettings, GoLiveSettings, VideoPreset, List<BitrateOption>> {

    override fun apply(
        recSettings: RecordSettings,
        streamSettings: GoLiveSettings,
        maxQuality: VideoPreset
    ): List<BitrateOption> {
        // Only STREAMING uses the stream quality and the min–max stream video range; every other
        // capture type uses the phone-record quality and the single record bitrate.
        val forStream = captureType == CaptureType.STREAMING
        val currentQuality = if (forStream) streamSettings.streamQuality else recSettings.recordToPhoneQuality
        return VideoPreset.values().map { preset ->
            val recordOptionTitle = context.context.getString(preset.toStringRes())
            val recordOptionValues = if (forStream) {
                context.context.getString(
                    R.string.video_bitrate_stream_format,
                    preset.bitrate.streamVideoBitrateMin,
                    preset.bitrate.streamVideoBitrateMax
                )
            } else {
                context.context.getString(R.string.video_bitrate_record_format, preset.bitrate.recordVideoBitrate)
            }
            val audioOptionValues =
                context.context.getString(R.string.audio_bitrate_format, preset.bitrate.audioBitrate)
            // The pro badge shows from maxQuality upward: if maxQuality has ordinal 2, presets at
            // ordinals 2 and higher get the badge and ordinals 0 and 1 don't.
            BitrateOption(
                id = preset.ordinal,
                title = recordOptionTitle,
                videoBitrate = recordOptionValues,
                audioBitrate = audioOptionValues,
                isSelected = preset == currentQuality,
                isProBadgeVisible = preset.ordinal >= maxQuality.ordinal
            )
        }
    }
}
