/*
 * Handles preset values loaded for one camera, keeping the repository's custom preset slot and
 * this camera's backup in step.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.mevo.VideoPresetValues

internal class PresetValuesConsumer(
    private val parent: PresetLoadTask
) : RxConsumer<VideoPresetValues> {

    override fun accept(values: VideoPresetValues) {
        val presetType = parent.repository.nameToPresetType(values.name)
        // A custom preset fills the custom slot and is backed up under this camera's id. Any other
        // preset restores the custom slot from that backup, or from default values if none exists.
        if (presetType == PresetType.CUSTOM) {
            parent.repository.presetValues[parent.repository.presetTypeToName(PresetType.CUSTOM)] = values
            parent.repository.presetValuesBackup[parent.mevoId] = values
        } else {
            parent.repository.presetValues[parent.repository.presetTypeToName(PresetType.CUSTOM)] = parent.repository.presetValuesBackup[parent.mevoId] ?: VideoPresetValues()
        }
    }
}
