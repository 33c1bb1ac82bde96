/*
 * Converts a camera's raw settings map into a list of typed CameraAdjustment values, and converts
 * one such value back into a map of keys to send. observeSettings reads the stream from the
 * holder's repository and keeps only the settings that the mevoId-based predicate and mapper
 * select. It then decodes each integer, double or boolean entry into one adjustment, and uses a
 * default when a key is absent. applySettings goes the other way: it encodes a single adjustment
 * into a key-to-value map and passes it to sendSettings on the other repository. The number codes
 * appear twice, as inline branches when decoding and in the encoders below, so both sides must
 * change together.
 */
package unnamed

import com.ralvalix.cameraman.command.ResponseSetSettings
import io.reactivex.Observable
import io.reactivex.Single
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Reads come from the holder's repository stream and writes go to settingsRepository. These are
 * two separate collaborators, and nothing here keeps them in step.
 */
class MevoSettingsAdjuster(private val settingsRepository: MevoSettingsRepository, private val observeSettingsUseCase: MevoSettingsRepositoryHolder) : MevoSettingsGateway {
    override fun observeSettings(mevoId: String): Observable<List<CameraAdjustment>> {
        // Only emissions that pass TagMatchPredicate(mevoId) reach the mapper, and
        // FindByNameMatcher(mevoId) turns each one into a MevoSettings. Every resulting emission
        // is rebuilt into a fresh adjustment list.
        val takeSettings = observeSettingsUseCase.mevoSettingsRepository.observeSettings().filter(TagMatchPredicate<MevoSettings>(mevoId)).map(FindByNameMatcher(mevoId))

        return takeSettings.map(object : Mapper<MevoSettings, List<CameraAdjustment>> {
            override fun apply(settings: MevoSettings): List<CameraAdjustment> {
                var autoEnabled: Boolean
                var recordingEnabled: Boolean
                var exposureAdjustmentsEnabled: Boolean
                var sharpnessType: CameraAdjustment.SharpnessLevel.Type
                var cameraAdjustments: MutableList<CameraAdjustment> = ArrayList()
                // These three flags feed the enabled and blocked arguments below. cameraIsOff
                // comes from isHdrEnabled. viewOnly is true only when crop_mode equals 0, so a
                // missing crop_mode gives false. supportsGps comes from
                // isImageStabilizationEnabled.
                val cameraIsOff: Boolean = settings.isHdrEnabled()
                val viewOnly: Boolean = settings.getAdjustmentInteger("crop_mode") == 0
                val supportsGps: Boolean = settings.isImageStabilizationEnabled
                // True when recording is false or absent, so only a stored true turns it off. The
                // same value is passed as recordingEnabled to HdrMode and as autoEnabled to
                // FlipVideo and Eis.
                autoEnabled = settings.map.getBoolean("recording") != true
                recordingEnabled = autoEnabled
                // HdrMode is added only when the camera reports hdr_mode. A value of 1 decodes to
                // ON, and anything else, null included, decodes to OFF.
                if (settings.containsSetting("hdr_mode")) {
                    val value: Int? = settings.getAdjustmentInteger("hdr_mode")
                    val mode: CameraAdjustment.HdrMode.Type = if (value != null && value == 1) CameraAdjustment.HdrMode.Type.ON else CameraAdjustment.HdrMode.Type.OFF
                    cameraAdjustments.add(CameraAdjustment.HdrMode(mode, active = recordingEnabled, blockedByEis = supportsGps))
                }
                val exposureModeValue: Int? = settings.getAdjustmentInteger("exposure_mode")
                // 1 decodes to SHUTTER and 2 to MANUAL; any other value or a missing key gives
                // AUTO. The mode is active only when cameraIsOff is false, and exposureModeValue
                // performs the reverse mapping.
                val exposureMode: CameraAdjustment.ExposureMode = CameraAdjustment.ExposureMode(if (exposureModeValue != null) if (exposureModeValue == 1) CameraAdjustment.ExposureMode.Type.SHUTTER else if (exposureModeValue != 2) CameraAdjustment.ExposureMode.Type.AUTO else CameraAdjustment.ExposureMode.Type.MANUAL else CameraAdjustment.ExposureMode.Type.AUTO, !cameraIsOff)
                cameraAdjustments.add(exposureMode)
                // Shutter speed can be adjusted only when the exposure mode is not AUTO.
                exposureAdjustmentsEnabled = exposureMode.type !== CameraAdjustment.ExposureMode.Type.AUTO
                // With supportsGps set, the cap is fixed at 4. Otherwise it is the key of the
                // first extendedValues entry, in that map's iteration order, whose value reaches
                // the frame rate in whole units, and 4 if no entry does.
                val maxShutterValue: Int = if (supportsGps) {
                    4
                } else {
                    // time_scale is divided by 1000 using integer division, so 25000 (the default
                    // when frame_rate is absent) compares as 25 and 29970 compares as 29. A
                    // frame_rate entry without time_scale makes the !! throw inside the mapper.
                    val frameRate: Int = if (settings.containsSetting("frame_rate")) settings.map.getKeyValue("frame_rate").getInteger("time_scale")!! else 25000
                    CameraAdjustment.ShutterSpeed.Companion.extendedValues.asSequence().firstOrNull { entry ->
                        entry.value.toInt() >= frameRate / 1000
                    }?.key ?: 4
                }
                // A missing shutter_speed falls back to 1. The model check and the computed cap
                // are passed in alongside it.
                cameraAdjustments.add(CameraAdjustment.ShutterSpeed(settings.isModel004(), settings.getAdjustmentInteger("shutter_speed") ?: 1, maxShutterValue, exposureAdjustmentsEnabled))
                // The ISO limit is enabled only in MANUAL, which is the opposite of EvCorrection
                // below.
                cameraAdjustments.add(CameraAdjustment.IsoLimit(settings.getAdjustmentInteger("iso_limit") ?: 1, exposureMode.type === CameraAdjustment.ExposureMode.Type.MANUAL))
                // In MANUAL the value is read from ev_correction_shift, and otherwise from
                // ev_correction. settingKey always writes it back under ev_correction.
                val evCorrection: Double = settings.getAdjustmentDouble(if (exposureMode.type === CameraAdjustment.ExposureMode.Type.MANUAL) "ev_correction_shift" else "ev_correction") ?: 0.0
                cameraAdjustments.add(CameraAdjustment.LevelSetting.EvCorrection(evCorrection, exposureMode.type !== CameraAdjustment.ExposureMode.Type.MANUAL))
                val availableWhiteBalancePresets: List<CameraAdjustment.WhiteBalancePreset.WhiteBalanceType> = if (settings.containsSetting("white_balance_presets_list")) {
                    // The list is cast without a check to maps of String to Any, so an element of
                    // another type fails only when the loop reaches it.
                    val toList = settings.map.get("white_balance_presets_list").toList() as List<HashMap<String, Any>>
                    val mutableList: MutableList<CameraAdjustment.WhiteBalancePreset.WhiteBalanceType> = ArrayList(toList.size)
                    for (item: HashMap<String, Any> in toList) {
                        val id: Int = item["id"]?.toString()?.toDouble()?.toInt() ?: 0
                        val name: String = item["name"]?.toString() ?: ""
                        // Preset ids reported by the camera
                        mutableList.add(
                            if (id == 0) CameraAdjustment.WhiteBalancePreset.WhiteBalanceType.Auto
                            else if (id == 1) CameraAdjustment.WhiteBalancePreset.WhiteBalanceType.Fluorescent
                            else if (id == 2) CameraAdjustment.WhiteBalancePreset.WhiteBalanceType.Daylight
                            else if (id == 3) CameraAdjustment.WhiteBalancePreset.WhiteBalanceType.Cloudy
                            else if (id == 4) CameraAdjustment.WhiteBalancePreset.WhiteBalanceType.Shade
                            else CameraAdjustment.WhiteBalancePreset.WhiteBalanceType.Manual(id, name)
                        )
                    }
                    mutableList
                } else {
                    // Without a camera-sent list, only the five fixed presets are offered, so no
                    // Manual choice exists.
                    listOf(
                        CameraAdjustment.WhiteBalancePreset.WhiteBalanceType.Auto,
                        CameraAdjustment.WhiteBalancePreset.WhiteBalanceType.Fluorescent,
                        CameraAdjustment.WhiteBalancePreset.WhiteBalanceType.Daylight,
                        CameraAdjustment.WhiteBalancePreset.WhiteBalanceType.Cloudy,
                        CameraAdjustment.WhiteBalancePreset.WhiteBalanceType.Shade
                    )
                }
                val currentWhiteBalancePresetValue: Int = settings.getAdjustmentInteger("white_balance_preset") ?: 0
                // Picks the first offered preset whose code equals the stored
                // white_balance_preset, which defaults to 0. If none matches, for example a Manual
                // id that is absent from the list, Auto is shown even when the list lacks Auto.
                cameraAdjustments.add(CameraAdjustment.WhiteBalancePreset(availableWhiteBalancePresets.firstOrNull { type ->
                    whiteBalancePresetValue(type) == currentWhiteBalancePresetValue
                } ?: CameraAdjustment.WhiteBalancePreset.WhiteBalanceType.Auto, availableWhiteBalancePresets, true))
                // The three levels read the non-HDR keys and default to 0.0. When writing,
                // settingKey switches to the hdr_ keys if the adjustment's isHdrEnabled is set.
                cameraAdjustments.add(CameraAdjustment.LevelSetting.BrightnessLevel(settings.getAdjustmentDouble("brightness_level") ?: 0.0, cameraIsOff, true))
                cameraAdjustments.add(CameraAdjustment.LevelSetting.ContrastLevel(settings.getAdjustmentDouble("contrast_level") ?: 0.0, cameraIsOff, true))
                cameraAdjustments.add(CameraAdjustment.LevelSetting.SaturationLevel(settings.getAdjustmentDouble("saturation_level") ?: 0.0, cameraIsOff, true))
                // Sharpness and view angle are added only when isModel004 is false, so for that
                // model the list is shorter.
                if (!settings.isModel004()) {
                    val value2: Int? = settings.getAdjustmentInteger("sharpness_level")
                    // -1 decodes to LOW and 1 to HIGH; 0, any other value or a missing key gives
                    // MEDIUM. applySettings encodes LOW, MEDIUM and HIGH as -1, 0 and 1.
                    sharpnessType = if (value2 != null) {
                        if (value2 != -1) {
                            if (value2 != 1) {
                                CameraAdjustment.SharpnessLevel.Type.MEDIUM
                            } else {
                                CameraAdjustment.SharpnessLevel.Type.HIGH
                            }
                        } else {
                            CameraAdjustment.SharpnessLevel.Type.LOW
                        }
                    } else {
                        CameraAdjustment.SharpnessLevel.Type.MEDIUM
                    }
                    cameraAdjustments.add(CameraAdjustment.SharpnessLevel(sharpnessType, true))
                    // view_angle is stored in radians and is converted here to whole degrees; for
                    // example, 1.5184 rad rounds to 87.
                    val viewAngle: Int = Math.toDegrees(settings.map.getDouble("view_angle") ?: 0.0).roundToInt()
                    // Dewarp level is rounded to two decimals before matching the presets
                    var width: Double? = settings.map.getDouble("dewarp_level")
                    // Rounding to two decimals lets the exact comparisons below work. For example,
                    // 0.8712 becomes 87.12, rounds to 87, and divides back to 0.87. A missing key
                    // uses 0.61.
                    if (width != null) {
                        val length: Double = 10.0.pow(2)
                        width = (width * length).roundToInt() / length
                    } else {
                        width = 0.61
                    }
                    // Only the exact angle and dewarp pairs that applySettings writes match a
                    // named type. Any other pair lands on NORMAL, including the 103 and 0.61 that
                    // NORMAL itself writes.
                    val viewAngleType: CameraAdjustment.ViewAngle.Type = if (viewAngle == 70 && width == 1.0) CameraAdjustment.ViewAngle.Type.FLAT else if (viewAngle == 87 && width == 0.87) CameraAdjustment.ViewAngle.Type.NARROW else if (viewAngle == 116 && width == 0.56) CameraAdjustment.ViewAngle.Type.WIDE else if (viewAngle == 116 && width == 0.0) CameraAdjustment.ViewAngle.Type.FISHEYE else CameraAdjustment.ViewAngle.Type.NORMAL
                    cameraAdjustments.add(CameraAdjustment.ViewAngle(viewAngleType, viewOnly))
                }
                val value3: Int? = settings.getAdjustmentInteger("auto_iq_stream_id")
                // 0 decodes to CROP, while 1, any other value or a missing key gives WIDE. This
                // matches the 0 and 1 encoding in applySettings.
                val autoExposureMode: CameraAdjustment.AutoExposureMode.Type = if (value3 != null && value3 == 0) CameraAdjustment.AutoExposureMode.Type.CROP
                else CameraAdjustment.AutoExposureMode.Type.WIDE
                cameraAdjustments.add(CameraAdjustment.AutoExposureMode(autoExposureMode, viewOnly))
                val value4: Int? = settings.getAdjustmentInteger("ae_metering_mode")
                // 1 decodes to AVERAGE and 2 to SPOT; anything else or null gives CENTER. Encoding
                // uses 0, 1 and 2 for CENTER, AVERAGE and SPOT.
                val aeMeteringMode: CameraAdjustment.AeMeteringMode = CameraAdjustment.AeMeteringMode(if (value4 != null) {
                    if (value4 != 1) {
                        if (value4 != 2) CameraAdjustment.AeMeteringMode.Type.CENTER else CameraAdjustment.AeMeteringMode.Type.SPOT
                    } else CameraAdjustment.AeMeteringMode.Type.AVERAGE
                } else CameraAdjustment.AeMeteringMode.Type.CENTER, true)
                cameraAdjustments.add(aeMeteringMode)
                val value5: Int? = settings.getAdjustmentInteger("flip_video")
                // 1 decodes to ON and 2 to AUTO; other values or a missing key give OFF. The
                // second argument is autoEnabled, so it follows the recording flag.
                val flipVideo: CameraAdjustment.FlipVideo = CameraAdjustment.FlipVideo(if (value5 != null) if (value5 == 1) CameraAdjustment.FlipVideo.Type.ON else if (value5 != 2) CameraAdjustment.FlipVideo.Type.OFF else CameraAdjustment.FlipVideo.Type.AUTO else CameraAdjustment.FlipVideo.Type.OFF, autoEnabled)
                cameraAdjustments.add(flipVideo)
                // Only a stored 1 counts as ON. autoEnabled and cameraIsOff are passed as the two
                // flags, and applySettings reads blockedByHdr to also switch HDR off.
                val eis: CameraAdjustment.Eis = CameraAdjustment.Eis(if (settings.getAdjustmentInteger("image_stabilization_enabled")?.toInt() == 1) CameraAdjustment.Eis.Type.ON else CameraAdjustment.Eis.Type.OFF, autoEnabled, cameraIsOff)
                cameraAdjustments.add(eis)
                val value6: Int? = settings.getAdjustmentInteger("anti-flicker")
                // 1, 2 and 3 decode to HZ_50, HZ_60 and AUTO, and anything else gives OFF. Unlike
                // the other keys, this key contains a hyphen.
                val antiFlickerMode: CameraAdjustment.AntiFlickerMode = CameraAdjustment.AntiFlickerMode(if (value6 != null) {
                    if (value6 != 1) {
                        if (value6 != 2) {
                            if (value6 != 3) CameraAdjustment.AntiFlickerMode.Type.OFF else CameraAdjustment.AntiFlickerMode.Type.AUTO
                        } else CameraAdjustment.AntiFlickerMode.Type.HZ_60
                    } else CameraAdjustment.AntiFlickerMode.Type.HZ_50
                } else CameraAdjustment.AntiFlickerMode.Type.OFF, true)
                cameraAdjustments.add(antiFlickerMode)
                // The emitted list follows the order of the adds above, and its length depends on
                // hdr_mode and the model check.
                return cameraAdjustments
            }
        })
    }

    /**
     * Encodes one adjustment into the map of keys to send. When settings depend on each other, a
     * single call writes more than one key. The returned Single is whatever sendSettings returns.
     */
    override fun applySettings(mevoId: String, cameraAdjustment: CameraAdjustment): Single<ResponseSetSettings> {
        val changes: Map<String, Any>
        if (cameraAdjustment is CameraAdjustment.HdrMode) {
            // Every HDR change also writes image_stabilization_enabled as false, so HDR and
            // stabilization are not sent as both on.
            var changes2: Map<String, Any> = mapOf(settingKey(cameraAdjustment) to hdrModeValue(cameraAdjustment.type), "image_stabilization_enabled" to isStabilizationOn(
                CameraAdjustment.Eis.Type.OFF
            ))
            // Only the change from OFF to ON also resets exposure_mode to 0 (AUTO). Adding a pair
            // to a map returns a new map that includes the extra key.
            if (cameraAdjustment.previousType === CameraAdjustment.HdrMode.Type.OFF && cameraAdjustment.type === CameraAdjustment.HdrMode.Type.ON) {
                changes2 = changes2 + ("exposure_mode" to exposureModeValue(
                    CameraAdjustment.ExposureMode.Type.AUTO
                ))
            }
            changes = changes2
        } else if (cameraAdjustment is CameraAdjustment.ExposureMode) {
            changes = mapOf(settingKey(cameraAdjustment) to exposureModeValue(cameraAdjustment.type))
        } else if (cameraAdjustment is CameraAdjustment.ShutterSpeed) {
            changes = mapOf(settingKey(cameraAdjustment) to cameraAdjustment.value)
        } else if (cameraAdjustment is CameraAdjustment.IsoLimit) {
            changes = mapOf(settingKey(cameraAdjustment) to cameraAdjustment.value)
        } else if (cameraAdjustment is CameraAdjustment.LevelSetting.EvCorrection) {
            changes = mapOf(settingKey(cameraAdjustment) to cameraAdjustment.value)
        } else if (cameraAdjustment is CameraAdjustment.WhiteBalancePreset) {
            changes = mapOf(settingKey(cameraAdjustment) to whiteBalancePresetValue(cameraAdjustment.type))
        } else if (cameraAdjustment is CameraAdjustment.LevelSetting.BrightnessLevel) {
            changes = mapOf(settingKey(cameraAdjustment) to cameraAdjustment.value)
        } else if (cameraAdjustment is CameraAdjustment.LevelSetting.ContrastLevel) {
            changes = mapOf(settingKey(cameraAdjustment) to cameraAdjustment.value)
        } else if (cameraAdjustment is CameraAdjustment.LevelSetting.SaturationLevel) {
            changes = mapOf(settingKey(cameraAdjustment) to cameraAdjustment.value)
        } else {
            if (cameraAdjustment is CameraAdjustment.SharpnessLevel) {
                val key: String = settingKey(cameraAdjustment)
                val value: Int = if (cameraAdjustment.type === CameraAdjustment.SharpnessLevel.Type.LOW) -1 else if (cameraAdjustment.type === CameraAdjustment.SharpnessLevel.Type.MEDIUM) 0 else if (cameraAdjustment.type === CameraAdjustment.SharpnessLevel.Type.HIGH) 1 else 0
                changes = mapOf(key to value)
            } else if (cameraAdjustment is CameraAdjustment.ViewAngle) {
                // ViewAngle skips settingKey, which throws for it, and writes two keys. FLAT sends
                // 70° and 1.0, NARROW 87° and 0.87, NORMAL 103° and 0.61, WIDE 116° and 0.56. Any
                // other type sends 116° and 0.0, which observeSettings reads back as FISHEYE.
                val angle: Double = if (cameraAdjustment.type === CameraAdjustment.ViewAngle.Type.FLAT) 70.0
                else if (cameraAdjustment.type === CameraAdjustment.ViewAngle.Type.NARROW) 87.0
                else if (cameraAdjustment.type === CameraAdjustment.ViewAngle.Type.NORMAL) 103.0
                else 116.0
                // The angle is sent in radians, the reverse of the toDegrees step used when
                // reading.
                val radians: Double = Math.toRadians(angle)
                val dewarpLevel: Double = if (cameraAdjustment.type === CameraAdjustment.ViewAngle.Type.FLAT) 1.0
                else if (cameraAdjustment.type === CameraAdjustment.ViewAngle.Type.NARROW) 0.87
                else if (cameraAdjustment.type === CameraAdjustment.ViewAngle.Type.NORMAL) 0.61
                else if (cameraAdjustment.type === CameraAdjustment.ViewAngle.Type.WIDE) 0.56
                else 0.0
                changes = mapOf("view_angle" to radians, "dewarp_level" to dewarpLevel)
            } else if (cameraAdjustment is CameraAdjustment.AutoExposureMode) {
                changes = mapOf(settingKey(cameraAdjustment) to if (cameraAdjustment.type === CameraAdjustment.AutoExposureMode.Type.CROP) 0 else 1)
            } else if (cameraAdjustment is CameraAdjustment.AeMeteringMode) {
                val key2: String = settingKey(cameraAdjustment)
                val value2: Int = if (cameraAdjustment.type === CameraAdjustment.AeMeteringMode.Type.CENTER) 0 else if (cameraAdjustment.type === CameraAdjustment.AeMeteringMode.Type.AVERAGE) 1 else if (cameraAdjustment.type === CameraAdjustment.AeMeteringMode.Type.SPOT) 2 else 0
                changes = mapOf(key2 to value2)
            } else if (cameraAdjustment is CameraAdjustment.FlipVideo) {
                val key3: String = settingKey(cameraAdjustment)
                val value3: Int = if (cameraAdjustment.type === CameraAdjustment.FlipVideo.Type.OFF) 0 else if (cameraAdjustment.type === CameraAdjustment.FlipVideo.Type.ON) 1 else if (cameraAdjustment.type === CameraAdjustment.FlipVideo.Type.AUTO) 2 else 0
                changes = mapOf(key3 to value3)
            } else if (cameraAdjustment is CameraAdjustment.Eis) {
                // When blockedByHdr is set, hdr_mode 0 is sent together with the stabilization
                // change, mirroring the HdrMode branch.
                val resetHdr: Map<String, Any> = if (cameraAdjustment.blockedByHdr) mapOf("hdr_mode" to hdrModeValue(CameraAdjustment.HdrMode.Type.OFF)) else emptyMap()
                val eisMap: Map<String, Any> = mapOf(settingKey(cameraAdjustment) to isStabilizationOn(cameraAdjustment.type))
                changes = eisMap + resetHdr
            } else if (cameraAdjustment is CameraAdjustment.AntiFlickerMode) {
                changes = mapOf(settingKey(cameraAdjustment) to if (cameraAdjustment.type === CameraAdjustment.AntiFlickerMode.Type.OFF) 0 else if (cameraAdjustment.type === CameraAdjustment.AntiFlickerMode.Type.HZ_50) 1 else if (cameraAdjustment.type === CameraAdjustment.AntiFlickerMode.Type.HZ_60) 2 else if (cameraAdjustment.type === CameraAdjustment.AntiFlickerMode.Type.AUTO) 3 else 0)
            } else {
                // Reached only by a CameraAdjustment subtype that has no branch above.
                throw NoWhenBranchMatchedException()
            }
        }
        return settingsRepository.sendSettings(mevoId, changes)
    }

    /**
     * Returns the setting key for each adjustment type. The three level settings switch to hdr_
     * keys when their isHdrEnabled is true. ViewAngle has no single key and throws, so callers
     * must handle it before calling this.
     */
    fun settingKey(cameraAdjustment: CameraAdjustment): String {
        return if (cameraAdjustment is CameraAdjustment.HdrMode) {
            "hdr_mode"
        } else if (cameraAdjustment is CameraAdjustment.ExposureMode) {
            "exposure_mode"
        } else if (cameraAdjustment is CameraAdjustment.ShutterSpeed) {
            "shutter_speed"
        } else if (cameraAdjustment is CameraAdjustment.IsoLimit) {
            "iso_limit"
        } else if (cameraAdjustment is CameraAdjustment.LevelSetting.EvCorrection) {
            "ev_correction"
        } else if (cameraAdjustment is CameraAdjustment.WhiteBalancePreset) {
            "white_balance_preset"
        } else if (cameraAdjustment is CameraAdjustment.LevelSetting.BrightnessLevel) {
            if (cameraAdjustment.isHdrEnabled) "hdr_brightness_level" else "brightness_level"
        } else if (cameraAdjustment is CameraAdjustment.LevelSetting.ContrastLevel) {
            if (cameraAdjustment.isHdrEnabled) "hdr_contrast_level" else "contrast_level"
        } else if (cameraAdjustment is CameraAdjustment.LevelSetting.SaturationLevel) {
            if (cameraAdjustment.isHdrEnabled) "hdr_saturation_level" else "saturation_level"
        } else if (cameraAdjustment is CameraAdjustment.SharpnessLevel) {
            "sharpness_level"
        } else if (cameraAdjustment is CameraAdjustment.ViewAngle) {
            throw IllegalStateException("Use view_angle or dewarp_level")
        } else if (cameraAdjustment is CameraAdjustment.AutoExposureMode) {
            "auto_iq_stream_id"
        } else if (cameraAdjustment is CameraAdjustment.AeMeteringMode) {
            "ae_metering_mode"
        } else if (cameraAdjustment is CameraAdjustment.FlipVideo) {
            "flip_video"
        } else if (cameraAdjustment is CameraAdjustment.Eis) {
            "image_stabilization_enabled"
        } else {
            if (cameraAdjustment is CameraAdjustment.AntiFlickerMode) "anti-flicker" else throw NoWhenBranchMatchedException()
        }

    }

    /**
     * AUTO and SHUTTER map to 0 and 1. Every other type, MANUAL included, maps to 2, which matches
     * the decoding in observeSettings.
     */
    fun exposureModeValue(exposureMode: CameraAdjustment.ExposureMode.Type): Int {
        return when (exposureMode) {
            CameraAdjustment.ExposureMode.Type.AUTO -> 0
            CameraAdjustment.ExposureMode.Type.SHUTTER -> 1
            else -> 2
        }
    }

    /**
     * ON maps to 1 and any other type maps to 0, so OFF is 0.
     */
    fun hdrModeValue(hdrMode: CameraAdjustment.HdrMode.Type): Int {
        return if (hdrMode === CameraAdjustment.HdrMode.Type.ON) {
            1
        } else {
            0
        }
    }

    /**
     * The fixed presets use these numbers. Manual keeps the camera's own id. A camera-sent list
     * uses the same numbers for the fixed presets.
     */
    fun whiteBalancePresetValue(whiteBalancePreset: CameraAdjustment.WhiteBalancePreset.WhiteBalanceType): Int {
        return if (whiteBalancePreset == CameraAdjustment.WhiteBalancePreset.WhiteBalanceType.Auto) {
            0
        } else if (whiteBalancePreset == CameraAdjustment.WhiteBalancePreset.WhiteBalanceType.Fluorescent) {
            1
        } else if (whiteBalancePreset == CameraAdjustment.WhiteBalancePreset.WhiteBalanceType.Daylight) {
            2
        } else if (whiteBalancePreset == CameraAdjustment.WhiteBalancePreset.WhiteBalanceType.Cloudy) {
            3
        } else if (whiteBalancePreset == CameraAdjustment.WhiteBalancePreset.WhiteBalanceType.Shade) {
            4
        } else {
            // Any type other than the five fixed ones must be Manual, or this throws.
            if (whiteBalancePreset !is CameraAdjustment.WhiteBalancePreset.WhiteBalanceType.Manual) throw NoWhenBranchMatchedException()
            whiteBalancePreset.value
        }

    }

    /**
     * Returns a Boolean, so stabilization is sent as true or false, while observeSettings reads it
     * back as the integer 1.
     */
    fun isStabilizationOn(stabilization: CameraAdjustment.Eis.Type): Boolean {
        return stabilization === CameraAdjustment.Eis.Type.ON
    }
}
