/*
 * Fills a Mevo's missing MAC address from a lookup by serial, using an empty string when the
 * serial is unknown, and returns the same object.
 */
package unnamed

import com.bridalio.mevo.client.model.Mevo

class MacAddressFiller(
    private val macAddressBySerial: Map<String, String>
) : (Mevo) -> Mevo {

    override fun invoke(mevo: Mevo): Mevo {
        if (mevo.macAddress.isNullOrEmpty()) {
            val macAddress = macAddressBySerial[mevo.serialNumber]

            mevo.macAddress = macAddress ?: ""
        }

        return mevo
    }
}
