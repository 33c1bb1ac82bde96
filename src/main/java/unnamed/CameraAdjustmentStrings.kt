/*
 * Turns a camera adjustment into the title and value texts of its settings row. Both functions are
 * when expressions over the adjustment subtypes with no else branch, so they must cover every
 * subtype and enum constant. Adding one breaks compilation until a string is mapped here. Most
 * texts are string resources read through the passed Context, while numeric settings are formatted
 * in code.
 */
package unnamed

import android.content.Context
import com.ralvalix.multicam.R
import kotlin.math.pow

// The camera adjustment rows' texts: toUiTitle/toUiValue, on the names of the CameraAdjustment
// classes (HdrMode.type, ExposureMode.Type.SHUTTER, IsoLimit.value, ...).

fun CameraAdjustment.toUiTitle(context: Context): String {
    // The title depends only on the adjustment's subtype, never on its value; AutoExposureMode
    // reads R.string.auto_iq_stream_id.
    return when (this) {
        is CameraAdjustment.HdrMode -> context.getString(R.string.hdr_mode)
        is CameraAdjustment.ExposureMode -> context.getString(R.string.exposure_mode)
        is CameraAdjustment.ShutterSpeed -> context.getString(R.string.shutter_speed)
        is CameraAdjustment.IsoLimit -> context.getString(R.string.iso_limit)
        is CameraAdjustment.LevelSetting.EvCorrection -> context.getString(R.string.ev_correction)
        is CameraAdjustment.LevelSetting.BrightnessLevel->  context.getString(R.string.brightness_level)
        is CameraAdjustment.LevelSetting.ContrastLevel->  context.getString(R.string.contrast_level)
        is CameraAdjustment.LevelSetting.SaturationLevel->  context.getString(R.string.saturation_level)
        is CameraAdjustment.WhiteBalancePreset -> context.getString(R.string.white_balance_preset)
        is CameraAdjustment.SharpnessLevel-> context.getString(R.string.sharpness_level)
        is CameraAdjustment.ViewAngle -> context.getString(R.string.view_angle)
        is CameraAdjustment.AutoExposureMode -> context.getString(R.string.auto_iq_stream_id)
        is CameraAdjustment.AeMeteringMode -> context.getString(R.string.ae_metering_mode)
        is CameraAdjustment.FlipVideo -> context.getString(R.string.flip_video)
        is CameraAdjustment.Eis -> context.getString(R.string.image_stabilization_enabled)
        is CameraAdjustment.AntiFlickerMode -> context.getString(R.string.anti_flicker)
    }
}

/**
 * ISO limit is 100 doubled for each step above 1, truncated to an Int: value 1 gives 100, 3 gives
 * 400 and 0 gives 50. The four level settings print their number unchanged, sign included.
 */
fun CameraAdjustment.toUiValue(context: Context): String {
    // Returns the text for the adjustment's current setting; enum-backed types pick one resource
    // per constant.
    return when (this) {
        is CameraAdjustment.HdrMode -> if (this.type == CameraAdjustment.HdrMode.Type.ON) {
            context.getString(R.string.on)
        } else {
            // Reached by every HdrMode type other than ON.
            context.getString(R.string.off)
        }
        is CameraAdjustment.ExposureMode -> when (this.type) {
            // The three exposure modes map one to one, and SHUTTER is labelled as shutter
            // priority.
            CameraAdjustment.ExposureMode.Type.AUTO -> context.getString(R.string.auto)
            CameraAdjustment.ExposureMode.Type.SHUTTER -> context.getString(R.string.shutter_priority)
            CameraAdjustment.ExposureMode.Type.MANUAL -> context.getString(R.string.manual)
        }
        is CameraAdjustment.ShutterSpeed -> buildString {
            // The text is "1/" plus the table entry for the value, so a value whose entry is 250
            // reads "1/250".
            append("1/")
            // Values missing from the table fall back to the entry for 1. The double-bang throws
            // if that entry is absent as well.
            append(CameraAdjustment.ShutterSpeed.extendedValues[value] ?: CameraAdjustment.ShutterSpeed.extendedValues[1]!!)
        }
        is CameraAdjustment.IsoLimit -> {
            ((100 * 2.0.pow(this.value.minus(1))).toInt()).toString()
        }
        is CameraAdjustment.LevelSetting.BrightnessLevel->  this.value.toString()
        is CameraAdjustment.LevelSetting.ContrastLevel->  this.value.toString()
        is CameraAdjustment.LevelSetting.EvCorrection ->this.value.toString()
        is CameraAdjustment.LevelSetting.SaturationLevel->  this.value.toString()
        is CameraAdjustment.WhiteBalancePreset -> when (this.type) {
            // Preset white balances use their own strings, while a Manual type shows its name as
            // stored, untranslated.
            CameraAdjustment.WhiteBalancePreset.WhiteBalanceType.Auto ->
                context.getString(R.string.auto)
            CameraAdjustment.WhiteBalancePreset.WhiteBalanceType.Fluorescent ->
                context.getString(R.string.fluorescent)
            CameraAdjustment.WhiteBalancePreset.WhiteBalanceType.Daylight ->
                context.getString(R.string.daylight)
            CameraAdjustment.WhiteBalancePreset.WhiteBalanceType.Cloudy ->
                context.getString(R.string.cloudy)
            CameraAdjustment.WhiteBalancePreset.WhiteBalanceType.Shade ->
                context.getString(R.string.shade)
            is CameraAdjustment.WhiteBalancePreset.WhiteBalanceType.Manual ->  this.type.name
        }
        is CameraAdjustment.SharpnessLevel-> when (this.type) {
            // Sharpness levels map directly to the low, medium and high strings.
            CameraAdjustment.SharpnessLevel.Type.LOW ->  context.getString(R.string.low)
            CameraAdjustment.SharpnessLevel.Type.MEDIUM ->  context.getString(R.string.medium)
            CameraAdjustment.SharpnessLevel.Type.HIGH-> context.getString(R.string.high)
        }
        is CameraAdjustment.ViewAngle -> when (this.type) {
            // Each view angle has its own string, and WIDE shares R.string.wide with
            // AutoExposureMode.WIDE.
            CameraAdjustment.ViewAngle.Type.FLAT -> context.getString(R.string.flat)
            CameraAdjustment.ViewAngle.Type.NARROW ->context.getString(R.string.narrow)
            CameraAdjustment.ViewAngle.Type.NORMAL ->context.getString(R.string.normal)
            CameraAdjustment.ViewAngle.Type.WIDE ->context.getString(R.string.wide)
            CameraAdjustment.ViewAngle.Type.FISHEYE ->context.getString(R.string.fisheye)
        }
        is CameraAdjustment.AutoExposureMode -> when (this.type) {
            CameraAdjustment.AutoExposureMode.Type.WIDE -> context.getString(R.string.wide)
            // CROP is labelled with the auto adjust string rather than a crop label.
            CameraAdjustment.AutoExposureMode.Type.CROP -> context.getString(R.string.auto_adjust)
        }
        is CameraAdjustment.AeMeteringMode -> when (this.type) {
            // Each metering mode has a dedicated metering_mode string.
            CameraAdjustment.AeMeteringMode.Type.CENTER -> context.getString(R.string.metering_mode_center)
            CameraAdjustment.AeMeteringMode.Type.AVERAGE ->context.getString(R.string.metering_mode_average)
            CameraAdjustment.AeMeteringMode.Type.SPOT -> context.getString(R.string.metering_mode_spot)
        }
        is CameraAdjustment.FlipVideo -> when (this.type) {
            // Flip video reuses the generic auto, on and off strings.
            CameraAdjustment.FlipVideo.Type.AUTO -> context.getString(R.string.auto)
            CameraAdjustment.FlipVideo.Type.ON -> context.getString(R.string.on)
            CameraAdjustment.FlipVideo.Type.OFF -> context.getString(R.string.off)
        }
        is CameraAdjustment.Eis -> when (this.type) {
            // Stabilization reuses on and off like HdrMode, but both constants are matched
            // explicitly.
            CameraAdjustment.Eis.Type.ON -> context.getString(R.string.on)
            CameraAdjustment.Eis.Type.OFF -> context.getString(R.string.off)
        }
        is CameraAdjustment.AntiFlickerMode -> when (this.type) {
            // Anti-flicker reuses the off and auto strings, and only the 50 Hz and 60 Hz settings
            // have their own.
            CameraAdjustment.AntiFlickerMode.Type.OFF -> context.getString(R.string.off)
            CameraAdjustment.AntiFlickerMode.Type.HZ_50 -> context.getString(R.string.hz_50)
            CameraAdjustment.AntiFlickerMode.Type.HZ_60 -> context.getString(R.string.hz_60)
            CameraAdjustment.AntiFlickerMode.Type.AUTO -> context.getString(R.string.auto)
        }
    }
}
