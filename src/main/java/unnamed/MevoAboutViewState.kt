/*
 * Holds the text shown on the camera About screen. Every field has a default, so
 * MevoAboutViewState() gives a blank state and copy() fills fields in.
 */
package unnamed

data class MevoAboutViewState(
        val mevoName: String = "",
        val mevoModel: String = "",
        val mevoSerial: String = "",
        val mevoFwVersion: String = "",
        val showBoostData: Boolean = false,
        val boostSerial: String = "",
        val boostFwVersion: String = "",
        val wifiMacAddress: String = "",
        val bleMacAddress: String = "",
        val showEthernetData: Boolean = false,
        val ethernetMacAddress: String = ""
)
