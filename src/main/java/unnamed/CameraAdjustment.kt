/*
 * Represents each user-adjustable camera setting as a value object in one sealed hierarchy, with
 * an active flag that every subclass passes up to the base class. Each subclass hand-writes
 * equals, hashCode and toString over its own constructor values plus isActive, so two adjustments
 * with equal values but different active flags are unequal. The level settings hold a Double, most
 * other settings hold a nested enum Type, and some companions hold lookup tables or a range.
 * Because the hierarchy is sealed, a Kotlin `when` over CameraAdjustment can be checked for
 * exhaustiveness.
 */
package unnamed

/**
 * The settings that the user changes to adjust the camera are modeled as [CameraAdjustment] objects.
 *
 * Each subclass represents a different setting.
 */
sealed class CameraAdjustment(active: Boolean) {
    /**
     * It is open, so a subclass could override it, but none here does. Every subclass's equals and
     * hashCode read this property, and its toString prints it as "enabled".
     */
    open val isActive = active

    /**
     * Subclasses compare value with compareTo rather than ==. Under compareTo, NaN equals NaN and
     * 0.0 differs from -0.0, which matches Double.hashCode. For example, BrightnessLevel(0.0,
     * false) is not equal to BrightnessLevel(-0.0, false).
     */
    sealed class LevelSetting(val value: Double, active: Boolean) : CameraAdjustment(active) {
        class BrightnessLevel(value: Double, val isHdrEnabled: Boolean, active: Boolean = true) : LevelSetting(value, active) {
            /**
             * The `is BrightnessLevel` test means a ContrastLevel or SaturationLevel with the same
             * numbers is never equal to this one, although it produces the same hash code.
             */
            override fun equals(other: Any?) = this === other || (other is BrightnessLevel && value.compareTo(other.value) == 0 && isHdrEnabled == other.isHdrEnabled && isActive == other.isActive)
            /**
             * The hash folds the fields in order with a multiplier of 31, mapping each Boolean to
             * 1 or 0. With a value hash h and both flags true, the result is (31h + 1) * 31 + 1 =
             * 961h + 32.
             */
            override fun hashCode(): Int {
                var result = value.hashCode()
                result = 31 * result + (if (isHdrEnabled) 1 else 0)
                result = 31 * result + (if (isActive) 1 else 0)
                return result
            }
            override fun toString() = "BrightnessLevel(value=$value, isHdrEnabled=$isHdrEnabled, enabled=$isActive)"
        }

        class ContrastLevel(value: Double, val isHdrEnabled: Boolean, active: Boolean = true) : LevelSetting(value, active) {
            override fun equals(other: Any?) = this === other || (other is ContrastLevel && value.compareTo(other.value) == 0 && isHdrEnabled == other.isHdrEnabled && isActive == other.isActive)
            override fun hashCode(): Int {
                var result = value.hashCode()
                result = 31 * result + (if (isHdrEnabled) 1 else 0)
                result = 31 * result + (if (isActive) 1 else 0)
                return result
            }
            override fun toString() = "ContrastLevel(value=$value, isHdrEnabled=$isHdrEnabled, enabled=$isActive)"
        }

        class SaturationLevel(value: Double, val isHdrEnabled: Boolean, active: Boolean = true) : LevelSetting(value, active) {
            override fun equals(other: Any?) = this === other || (other is SaturationLevel && value.compareTo(other.value) == 0 && isHdrEnabled == other.isHdrEnabled && isActive == other.isActive)
            override fun hashCode(): Int {
                var result = value.hashCode()
                result = 31 * result + (if (isHdrEnabled) 1 else 0)
                result = 31 * result + (if (isActive) 1 else 0)
                return result
            }
            override fun toString() = "SaturationLevel(value=$value, isHdrEnabled=$isHdrEnabled, enabled=$isActive)"
        }

        /**
         * Unlike the other three level settings, this one has no HDR flag, so only value and
         * isActive affect equality.
         */
        class EvCorrection(value: Double, active: Boolean = true) : LevelSetting(value, active) {
            override fun equals(other: Any?) = this === other || (other is EvCorrection && value.compareTo(other.value) == 0 && isActive == other.isActive)
            override fun hashCode(): Int {
                var result = value.hashCode()
                result = 31 * result + (if (isActive) 1 else 0)
                return result
            }
            override fun toString() = "EvCorrection(value=$value, enabled=$isActive)"
        }
    }

    /**
     * The constructor accepts any Int and does not check it against validRange. Code that needs
     * the bound has to test it with `value in validRange`.
     */
    class IsoLimit(val value: Int, active: Boolean = true) : CameraAdjustment(active) {
        companion object {
            /**
             * The range is inclusive and holds the seven values 1 through 7.
             */
            val validRange = 1..7
        }

        override fun equals(other: Any?) = this === other || (other is IsoLimit && value == other.value && isActive == other.isActive)
        override fun hashCode(): Int {
            var result = value.hashCode()
            result = 31 * result + (if (isActive) 1 else 0)
            return result
        }
        override fun toString() = "IsoLimit(value=$value, enabled=$isActive)"
    }

    class ShutterSpeed(val isMevoStart: Boolean, val value: Int, val limitValue: Int, active: Boolean = true) : CameraAdjustment(active) {
        /**
         * Both maps are keyed by setting index. Map.get returns null for a missing key, so
         * baseValues[17] is null while extendedValues[17] is 1000. The `+` operator builds a new
         * read-only map, and keys 12 to 24 do not overlap 1 to 11, so no base entry is replaced.
         */
        companion object {
            // Setting index to shutter speed value
            val baseValues = mapOf(
                1 to 25,
                2 to 30,
                3 to 40,
                4 to 50,
                5 to 60,
                6 to 80,
                7 to 100,
                8 to 120,
                9 to 160,
                10 to 200,
                11 to 240
            )

            // The base values plus the indices 12 to 24
            val extendedValues = baseValues + mapOf(
                12 to 320,
                13 to 400,
                14 to 500,
                15 to 640,
                16 to 800,
                17 to 1000,
                18 to 1250,
                19 to 1600,
                20 to 2000,
                21 to 2500,
                22 to 3200,
                23 to 4000,
                24 to 5000
            )
        }

        /**
         * All four fields must match, so two objects with the same value but different limitValue
         * or isMevoStart are unequal.
         */
        override fun equals(other: Any?) = this === other || (other is ShutterSpeed && isMevoStart == other.isMevoStart && value == other.value && limitValue == other.limitValue && isActive == other.isActive)
        override fun hashCode(): Int {
            // The hash starts from isMevoStart as 1 or 0, then folds in value, limitValue and
            // isActive in the same order that equals compares them.
            var result = if (isMevoStart) 1 else 0
            result = 31 * result + value.hashCode()
            result = 31 * result + limitValue.hashCode()
            result = 31 * result + (if (isActive) 1 else 0)
            return result
        }
        override fun toString(): String {
            return "ShutterSpeed(isMevoStart=$isMevoStart, value=$value, limitValue=$limitValue, enabled=$isActive)"
        }
    }

    class WhiteBalancePreset(val type: WhiteBalanceType, val supportedValues: List<WhiteBalanceType>, active: Boolean = true) : CameraAdjustment(active) {
        /**
         * The companion is empty. It still gives the class a companion receiver that extension
         * functions can target.
         */
        companion object {}

        /**
         * The five presets are singleton objects, so each one equals only itself. They do not
         * override toString, so the preset's toString shows the JVM default class-name-and-hash
         * text for them instead of a short name.
         */
        sealed class WhiteBalanceType {
            object Auto : WhiteBalanceType()

            object Fluorescent : WhiteBalanceType()

            object Daylight : WhiteBalanceType()

            object Cloudy : WhiteBalanceType()

            object Shade : WhiteBalanceType()

            /**
             * Two Manual entries are equal only when both value and name match. Manual(5, "a") and
             * Manual(5, "b") therefore differ.
             */
            class Manual(val value: Int, val name: String) : WhiteBalanceType() {
                override fun equals(other: Any?) = this === other || (other is Manual && value == other.value && name == other.name)
                override fun hashCode(): Int {
                    var result = value.hashCode()
                    result = 31 * result + name.hashCode()
                    return result
                }
                override fun toString(): String {
                    return "Manual(value=$value, name=$name)"
                }
            }
        }

        /**
         * supportedValues is compared with List equality, which depends on order. A preset listing
         * [Auto, Daylight] is not equal to one listing [Daylight, Auto], even with the same type
         * and flag.
         */
        override fun equals(other: Any?) = this === other || (other is WhiteBalancePreset && type == other.type && supportedValues == other.supportedValues && isActive == other.isActive)
        override fun hashCode(): Int {
            var result = type.hashCode()
            result = 31 * result + supportedValues.hashCode()
            result = 31 * result + (if (isActive) 1 else 0)
            return result
        }
        override fun toString(): String {
            return "WhiteBalancePreset(type=$type, supportedValues=$supportedValues, enabled=$isActive)"
        }
    }

    // previousType defaults to the current type
    class HdrMode(val type: Type, val previousType: Type = type, active: Boolean = true, val blockedByEis: Boolean = false) : CameraAdjustment(active) {
        /**
         * Equality counts previousType, so HdrMode(ON) and HdrMode(ON, previousType = OFF) are
         * unequal even though their current type is the same.
         */
        companion object {}

        enum class Type { ON, OFF }

        /**
         * blockedByEis is part of equality and hash. The code here does not link it to
         * Eis.blockedByHdr; the two flags are set independently through their constructors.
         */
        override fun equals(other: Any?) = this === other || (other is HdrMode && type == other.type && previousType == other.previousType && isActive == other.isActive && blockedByEis == other.blockedByEis)
        override fun hashCode(): Int {
            // The hash is built from an enum hash, which is identity-based on the JVM. The
            // resulting hash codes can differ between runs, so they are suitable for in-memory
            // maps and sets but not for persisting.
            var result = type.hashCode()
            result = 31 * result + previousType.hashCode()
            result = 31 * result + (if (isActive) 1 else 0)
            result = 31 * result + (if (blockedByEis) 1 else 0)
            return result
        }
        override fun toString(): String {
            return "HdrMode(type=$type, previousType=$previousType, enabled=$isActive, blockedByEis=$blockedByEis)"
        }
    }

    /**
     * Equality needs both the same type and the same active flag, so ExposureMode(MANUAL, false)
     * differs from ExposureMode(MANUAL).
     */
    class ExposureMode(val type: Type, active: Boolean = true) : CameraAdjustment(active) {
        companion object {}

        enum class Type { AUTO, SHUTTER, MANUAL }

        override fun equals(other: Any?) = this === other || (other is ExposureMode && type == other.type && isActive == other.isActive)
        override fun hashCode(): Int {
            var result = type.hashCode()
            result = 31 * result + (if (isActive) 1 else 0)
            return result
        }
        override fun toString(): String {
            return "ExposureMode(type=$type, enabled=$isActive)"
        }
    }

    class SharpnessLevel(val type: Type, active: Boolean = true) : CameraAdjustment(active) {
        companion object {}

        /**
         * Constants are compared by identity in equals, so adding or reordering them changes only
         * their ordinal, not how existing values compare for equality.
         */
        enum class Type { LOW, MEDIUM, HIGH }

        override fun equals(other: Any?) = this === other || (other is SharpnessLevel && type == other.type && isActive == other.isActive)
        override fun hashCode(): Int {
            var result = type.hashCode()
            result = 31 * result + (if (isActive) 1 else 0)
            return result
        }
        override fun toString(): String {
            return "SharpnessLevel(type=$type, enabled=$isActive)"
        }
    }

    /**
     * Unlike most siblings this class has no companion object, so no companion extension can be
     * declared on ViewAngle.
     */
    class ViewAngle(val type: Type, active: Boolean = true) : CameraAdjustment(active) {
        enum class Type { FLAT, NARROW, NORMAL, WIDE, FISHEYE }

        override fun equals(other: Any?) = this === other || (other is ViewAngle && type == other.type && isActive == other.isActive)
        override fun hashCode(): Int {
            var result = type.hashCode()
            result = 31 * result + (if (isActive) 1 else 0)
            return result
        }
        override fun toString(): String {
            return "ViewAngle(type=$type, enabled=$isActive)"
        }
    }

    /**
     * Equality and hash follow the same type-plus-flag pattern as the other enum-backed settings.
     */
    class AutoExposureMode(val type: Type, active: Boolean = true) : CameraAdjustment(active) {
        companion object {}

        enum class Type { WIDE, CROP }

        override fun equals(other: Any?) = this === other || (other is AutoExposureMode && type == other.type && isActive == other.isActive)
        override fun hashCode(): Int {
            var result = type.hashCode()
            result = 31 * result + (if (isActive) 1 else 0)
            return result
        }
        override fun toString(): String {
            return "AutoExposureMode(type=$type, enabled=$isActive)"
        }
    }

    /**
     * The three metering types are distinguished only by enum identity. Any serialized form is
     * defined outside this class.
     */
    class AeMeteringMode(val type: Type, active: Boolean = true) : CameraAdjustment(active) {
        companion object {}

        enum class Type { CENTER, AVERAGE, SPOT }

        override fun equals(other: Any?) = this === other || (other is AeMeteringMode && type == other.type && isActive == other.isActive)
        override fun hashCode(): Int {
            var result = type.hashCode()
            result = 31 * result + (if (isActive) 1 else 0)
            return result
        }
        override fun toString(): String {
            return "AeMeteringMode(type=$type, enabled=$isActive)"
        }
    }

    class FlipVideo(val type: Type, active: Boolean = true) : CameraAdjustment(active) {
        companion object {}

        /**
         * AUTO, ON and OFF are separate constants, so FlipVideo(AUTO) never equals FlipVideo(ON),
         * whatever the rest of the program resolves AUTO to.
         */
        enum class Type { AUTO, ON, OFF }

        override fun equals(other: Any?) = this === other || (other is FlipVideo && type == other.type && isActive == other.isActive)
        override fun hashCode(): Int {
            var result = type.hashCode()
            result = 31 * result + (if (isActive) 1 else 0)
            return result
        }
        override fun toString(): String {
            return "FlipVideo(type=$type, enabled=$isActive)"
        }
    }

    /**
     * blockedByHdr defaults to false and is placed after active, so positional calls must pass
     * active before they can set it.
     */
    class Eis(val type: Type, active: Boolean = true, val blockedByHdr: Boolean = false) : CameraAdjustment(active) {
        companion object {}

        enum class Type { ON, OFF }

        /**
         * Equality includes blockedByHdr, so the same Eis type with a different blocking flag
         * counts as a different adjustment.
         */
        override fun equals(other: Any?) = this === other || (other is Eis && type == other.type && isActive == other.isActive && blockedByHdr == other.blockedByHdr)
        override fun hashCode(): Int {
            var result = type.hashCode()
            result = 31 * result + (if (isActive) 1 else 0)
            result = 31 * result + (if (blockedByHdr) 1 else 0)
            return result
        }
        override fun toString(): String {
            return "Eis(type=$type, enabled=$isActive, blockedByHdr=$blockedByHdr)"
        }
    }

    class AntiFlickerMode(val type: Type, active: Boolean = true) : CameraAdjustment(active) {
        companion object {}

        /**
         * OFF is the first constant, so its ordinal is 0; HZ_50 and HZ_60 sit between it and AUTO
         * in declaration order.
         */
        enum class Type { OFF, HZ_50, HZ_60, AUTO }

        /**
         * Two anti-flicker settings are equal only with the same constant and the same active
         * flag, matching the hash below.
         */
        override fun equals(other: Any?) = this === other || (other is AntiFlickerMode && type == other.type && isActive == other.isActive)
        override fun hashCode(): Int {
            var result = type.hashCode()
            result = 31 * result + (if (isActive) 1 else 0)
            return result
        }
        override fun toString(): String {
            return "AntiFlickerMode(type=$type, enabled=$isActive)"
        }
    }
}
