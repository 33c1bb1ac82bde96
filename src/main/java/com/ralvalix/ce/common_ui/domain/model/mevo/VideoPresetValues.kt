package com.ralvalix.ce.common_ui.domain.model.mevo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.comparisonKey

/**
 * Numeric fields are compared through comparisonKey rather than raw equality, so presets can match
 * despite small floating-point differences.
 */
@JsonClass(generateAdapter = true)
data class VideoPresetValues(
    val name: String = "", // Name of the preset
    @Json(name = "brightness_level")
    val brightnessLevel: Double = 0.0,
    @Json(name = "hdr_brightness_level")
    internal val _hdrBrightnessLevel: Double? = null, // Backing value, may be absent in JSON
    @Json(name = "contrast_level")
    val contrastLevel: Double = 1.0,
    @Json(name = "hdr_contrast_level")
    internal val _hdrContrastLevel: Double? = null,
    @Json(name = "saturation_level")
    val saturationLevel: Double = 1.0,
    @Json(name = "hdr_saturation_level")
    internal val _hdrSaturationLevel: Double? = null,
    @Json(name = "digital_effect")
    val digitalEffect: Int = 0,
    @Json(name = "ev_correction")
    val evCorrection: Double = 0.0,
    @Json(name = "exposure_mode")
    val exposureMode: Int = 0, // Defaults to 0
    @Json(name = "white_balance_preset")
    val whiteBalancePreset: Int = 0 // Defaults to 0
) {
    // Accessors with defaults for the HDR values
    val hdrBrightnessLevel: Double
        get() = _hdrBrightnessLevel ?: 0.0 // Default to 0 if null
    
    /**
     * A missing HDR contrast reads as 1.1, not the 1.0 used for the non-HDR contrast.
     */
    val hdrContrastLevel: Double
        get() = _hdrContrastLevel ?: 1.1 // Default to 1.1 if null
    
    /**
     * A missing HDR saturation reads as 1.2, not the 1.0 used for the non-HDR saturation.
     */
    val hdrSaturationLevel: Double
        get() = _hdrSaturationLevel ?: 1.2 // Default to 1.2 if null

    /**
     * Compares this VideoPresetValues instance with another for effective equality,
     * considering the current HDR state.
     *
     * @param other The other VideoPresetValues instance to compare against.
     * @param isHdrEnabled Boolean indicating if HDR mode is currently active,
     *                     which determines if HDR-specific values are compared.
     * @return True if the instances are effectively equal, false otherwise.
     */
    fun isEffectivelyEqual(other: VideoPresetValues, isHdrEnabled: Boolean): Boolean {
        // These four settings are compared in both modes; any difference here makes the presets
        // unequal whatever the HDR state.
        if (digitalEffect != other.digitalEffect ||
            evCorrection.comparisonKey() != other.evCorrection.comparisonKey() ||
            exposureMode != other.exposureMode ||
            whiteBalancePreset != other.whiteBalancePreset) {
            return false
        }

        // Only one set of tone values counts: with HDR on, the plain brightness, contrast and
        // saturation are ignored, and with HDR off the HDR ones are.
        return if (isHdrEnabled) {
            // Compare HDR-specific values
            this.hdrBrightnessLevel.comparisonKey() == other.hdrBrightnessLevel.comparisonKey() &&
            this.hdrContrastLevel.comparisonKey() == other.hdrContrastLevel.comparisonKey() &&
            this.hdrSaturationLevel.comparisonKey() == other.hdrSaturationLevel.comparisonKey()
        } else {
            // Compare non-HDR-specific values
            this.brightnessLevel.comparisonKey() == other.brightnessLevel.comparisonKey() &&
            this.contrastLevel.comparisonKey() == other.contrastLevel.comparisonKey() &&
            this.saturationLevel.comparisonKey() == other.saturationLevel.comparisonKey()
        }
    }
}
