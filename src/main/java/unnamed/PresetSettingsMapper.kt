/*
 * Builds one MevoVideoPreset for each PresetType, in declaration order. It marks as selected the
 * type that the repository maps the current preset name to, and nameToPresetType runs once per
 * type.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.mevo.VideoPresetValues
import io.reactivex.functions.Function

class PresetSettingsMapper(private val parent: PresetLoadTask) : Function<VideoPresetValues, List<MevoVideoPreset>> {
    override fun apply(currentPresetValues: VideoPresetValues): List<MevoVideoPreset> {
        return PresetType.values().map { presetType ->
            MevoVideoPreset(presetType, presetType == parent.repository.nameToPresetType(currentPresetValues.name))
        }
    }
}
