/*
 * Carries a device id and a back LED brightness; toString prints both under a Mevo-specific label.
 */
package unnamed

data class ChangeLedBackBrightnessParams(
    val id: String,
    val brightness: Double
) {

    override fun toString(): String {
        return "ChangeMevoLedBackBrightnessParams(id=$id, brightness=$brightness)"
    }
}
