/*
 * Wraps a camera id and its KeyValue settings map, and reads typed values out of the map only when
 * asked. The enum getters turn small integer codes into constants, pass 0 as the fallback code,
 * and throw IllegalArgumentException for any code they do not list. Adjustment getters return
 * nullable values, and doubles are rounded to two decimals. The model checks read a product code
 * from the id string, not from the map.
 */
package unnamed

import com.bridalio.mevo.client.controller.api.model.KeyValue
import kotlin.math.roundToInt

data class MevoSettings(
    val id: String,
    val compositeSessionStatus: Int = 0, // int
    val networkConfig: MevoNetworkConfig = MevoNetworkConfig(),
    val hasPassword: Boolean = false,
    val map: KeyValue = KeyValue(), // com.bridalio.mevo.client.controller.api.model.KeyValue
) {

    /**
     * Codes 0 to 3 give WHITE, RED, GREEN and BLUE, and any other stored code, such as 4 or -1,
     * throws.
     */
    fun getIdentifyAnimationColor(): AnimationColor {
        return when (val animationColorIndex =
            map.getInteger("identify_animation", 0)) {
            0 -> AnimationColor.WHITE
            1 -> AnimationColor.RED
            2 -> AnimationColor.GREEN
            3 -> AnimationColor.BLUE
            else -> throw IllegalArgumentException("Wrong Mevo Animation Color value")
        }
    }

    /**
     * A null read stays null; 0.456 becomes 45.6 when scaled, rounds to 46, and returns 0.46.
     */
    fun getAdjustmentDouble(adjustment: String): Double? =
        map.getDouble(adjustment)?.let { roundAdjustment(it) }

    /**
     * Two decimals, the precision the adjustment controls show and compare.
     */
    private fun roundAdjustment(value: Double): Double = (value * 100).roundToInt() / 100.0

    fun getAdjustmentInteger(adjustment: String): Int? = map.getInteger(adjustment)

    /**
     * Codes 0 to 3 give ON, HIDE_CROP, STEALTH_MODE and OFF, and any other code throws.
     */
    fun getLedMode(): LedMode {
        return when (val value = map.getInteger("led_mode", 0)) {
            0 -> LedMode.ON
            1 -> LedMode.HIDE_CROP
            2 -> LedMode.STEALTH_MODE
            3 -> LedMode.OFF
            else -> throw IllegalArgumentException("Wrong Mevo Led Mode value")
        }
    }

    fun getCameraName(): String = map.getString("camera_name", "")

    /**
     * Codes 0 to 2 give NONE, STREAM and RECORD, and any other code throws.
     */
    fun getPowerButtonAction(): PowerButtonAction {
        return when (val value = map.getInteger("power_button_action", 0)) {
            0 -> PowerButtonAction.NONE
            1 -> PowerButtonAction.STREAM
            2 -> PowerButtonAction.RECORD
            else -> throw IllegalArgumentException("Wrong Mevo Button value")
        }
    }

    /**
     * Statuses 3 and 4 count as damaged; getSdCardInfo rebuilds the info object for each
     * comparison, so the map is read twice.
     */
    fun hasDamagedSdCard(): Boolean =
        getSdCardInfo().status == 3 || getSdCardInfo().status == 4

    fun getSdCardInfo(): MevoSdCardInfo {
        // The first five fields come from the sd_card_oem_info sub-map and the last four from the
        // top-level map, and they are passed by position, so their order must match
        // MevoSdCardInfo's constructor.
        val cardInfo = map.clonePathGetLast("sd_card_oem_info")
        return MevoSdCardInfo(
            cardInfo.getString("product_name", ""),
            cardInfo.getInteger("manufacturer_id", 0),
            cardInfo.getInteger("oem_id", 0),
            cardInfo.getInteger("revision", 0),
            cardInfo.getInteger("serial", 0),
            map.getBoolean("has_sd_card", false),
            map.getLong("total_sd_capacity", 0),
            map.getLong("free_sd_capacity", 0),
            map.getInteger("sd_card_status", 0)
        )
    }

    fun containsSetting(key: String): Boolean = map.containsNotNull(key)

    val isImageStabilizationEnabled: Boolean
        get() {
            val adjustment = getAdjustmentInteger("image_stabilization_enabled")
            // The result is true only for exactly 1; a null read or any other number gives false.
            return adjustment == 1
        }

    fun supportsFeature(feature: FirmwareFeature): Boolean {
        val features =
            if (map.containsNotNull("features")) {
                // The features entry is read as a list of Long values; without the key, an empty
                // list goes to hasFeature.
                map["features"].toList() as List<Long>
            } else {
                emptyList()
            }
        return feature.hasFeature(features)
    }

    fun isHdrEnabled(): Boolean {
        val containsSetting: Boolean = containsSetting("hdr_mode")
        // A missing hdr_mode counts as off, and otherwise only the value 1 counts as on.
        return if (!containsSetting) false else getAdjustmentInteger("hdr_mode") == 1
    }

    /**
     * For an id such as "AB002X", indexes 2 to 4 give "002", so the result is true; ids starting
     * with "ZZ001" count as "001", and ids shorter than five characters make substring throw.
     */
    fun isFirstOrSecondGen(): Boolean {
        // Product code is taken from characters 2..5 of the id; "ZZ001" ids count as "001"
        val productCode= id?.let {
            if (id.startsWith("ZZ001")) {
                "001"
            } else {id.substring(startIndex = 2, endIndex = 5) }
        } ?: "001"
            return productCode == "001" || productCode == "002"

    }
   

    /**
     * This uses the same product-code extraction as isFirstOrSecondGen but is true only for "004".
     */
    fun isModel004(): Boolean {
        // Product code is taken from characters 2..5 of the id; "ZZ001" ids count as "001"
        val productCode= id?.let {
            if (id.startsWith("ZZ001")) {
                "001"
            } else {
            id.substring(startIndex = 2, endIndex = 5)
             }
        }?: "001"

            return productCode == "004"
    }
}
