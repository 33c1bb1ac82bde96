/*
 * Works out which named preset the camera's current image settings match, then returns those
 * settings labeled with that preset's name. The current settings are exported to JSON, parsed into
 * preset values and compared against each stored preset. The result is then checked against the
 * preset type stored for this camera's id. The returned object copies the current levels and
 * modes, so only its name can differ from the parsed settings.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.mevo.VideoPresetValues
import java.util.concurrent.Callable

class VideoPresetResolver(
    private val loader: PresetLoadTask,
    private val settings: MevoSettings
) : Callable<VideoPresetValues> {

    override fun call(): VideoPresetValues {
        val repository = loader.repository
        val mevoSettings = settings

        val presetValuesMap    = repository.presetValues
        val presetTypes        = repository.presetTypes
        val moshi              = repository.moshi
        val presetNameToType   = repository::nameToPresetType
        val presetTypeToName   = repository::presetTypeToName

        // ---- Deserialise current settings to VideoPresetValues ----
        val settingsJson = mevoSettings.map.exportAsString()
        val current: VideoPresetValues = moshi
            .adapter(VideoPresetValues::class.java)
            .fromJson(settingsJson)!!

        // ---- Find a matching preset (first non-custom match wins) ----
        var activePresetType: PresetType = PresetType.CUSTOM
        // Iteration follows the map's order, and the HDR flag is passed to each comparison. If no
        // stored preset matches, the type stays CUSTOM.
        for ((_, preset) in presetValuesMap) {
            if (preset.isEffectivelyEqual(current, mevoSettings.isHdrEnabled())) {
                val type = presetNameToType(preset.name)
                if (type != PresetType.CUSTOM) {
                    activePresetType = type
                    break
                }
            }
        }

        // ---- Look up the preset type stored for this camera ----
        val explicitlyChosen: PresetType? = synchronized(presetTypes) {
            // The read holds the shared map's monitor, which matches any writers that synchronize
            // on the same map.
            presetTypes[mevoSettings.id]
        }

        // ---- Determine final preset type ----
        if (activePresetType == PresetType.NORMAL) {
            // Throws if no preset is stored under the NORMAL name.
            val normalDefault = presetValuesMap[presetTypeToName(PresetType.NORMAL)]!!

            // A missing CUSTOM entry falls back to default preset values.
            val customPreset = presetValuesMap[presetTypeToName(PresetType.CUSTOM)]
                ?: VideoPresetValues()

            val isNormalNearlyCustom = normalDefault
                .isEffectivelyEqual(customPreset, mevoSettings.isHdrEnabled())

            // Keep CUSTOM when normal matches the custom values and CUSTOM is the stored choice.
            if (isNormalNearlyCustom && explicitlyChosen == PresetType.CUSTOM) {
                // For example, if the settings match NORMAL, NORMAL equals the CUSTOM values, and
                // this camera's stored type is CUSTOM, then the name stays CUSTOM.
                activePresetType = PresetType.CUSTOM
            }
        }

        // ---- Produce final preset with resolved type ----
        val resolvedName = presetTypeToName(activePresetType)

        return VideoPresetValues(
            name = resolvedName,
            brightnessLevel = current.brightnessLevel,
            _hdrBrightnessLevel = current.hdrBrightnessLevel,
            contrastLevel = current.contrastLevel ,
            _hdrContrastLevel = current.hdrContrastLevel ,
            saturationLevel = current.saturationLevel ,
            _hdrSaturationLevel = current.hdrSaturationLevel ,
            digitalEffect = current.digitalEffect,
            evCorrection = current.evCorrection,
            exposureMode = current.exposureMode,
            whiteBalancePreset = current.whiteBalancePreset
        )
    }
}
