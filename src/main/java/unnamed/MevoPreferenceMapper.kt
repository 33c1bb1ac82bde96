package unnamed

import com.bridalio.mevo.client.model.Mevo

/**
 * Gives a camera without a BLE MAC address the one stored for its serial number (prefs "bleMacList").
 */
class MevoPreferenceMapper(private val macAddressPreferences: Map<String, *>) : (Mevo) -> Mevo {
    override fun invoke(mevo: Mevo): Mevo {
        if (mevo.macAddress.isNullOrEmpty()) {
            (macAddressPreferences[mevo.serialNumber] as String?)?.let { mevo.macAddress = it }
        }
        return mevo
    }
}
