/*
 * Navigation arguments for a device setup screen: an ssid, a security int, an optional password
 * and an array of camera ids, read from a Bundle by fromBundle. Equality and hashing treat the ids
 * array by content, so two instances holding equal arrays are equal.
 */
package unnamed

import android.os.Bundle

class SetupDeviceFragmentArgs(
        val ssid: String,
        val security: Int,
        val password: String?,
        val mevoIds: Array<String>
) : androidx.navigation.NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetupDeviceFragmentArgs) return false

        if (ssid != other.ssid) return false
        if (security != other.security) return false
        if (password != other.password) return false
        // contentEquals is needed because == on arrays checks identity; two args built from
        // separate but equal id arrays would otherwise differ.
        if (!mevoIds.contentEquals(other.mevoIds)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = ssid.hashCode()
        result = 31 * result + security
        // A null password contributes 0 to the hash, matching equals, where two null passwords
        // compare equal.
        result = 31 * result + (password?.hashCode() ?: 0)
        result = 31 * result + mevoIds.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "SetupDeviceFragmentArgs(ssid=$ssid, security=$security, password=$password, " + "mevoIds=${mevoIds.contentToString()})"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SetupDeviceFragmentArgs {
            // Setting the class loader first lets the bundle unparcel its values with this app's
            // classes.
            bundle.classLoader = SetupDeviceFragmentArgs::class.java.classLoader
            val __ssid: String
            if (bundle.containsKey("ssid")) {
                // ssid must be present and non-null; either failure throws
                // IllegalArgumentException.
                __ssid = bundle.getString("ssid") ?: throw IllegalArgumentException("Argument \"ssid\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"ssid\" is missing and does not have an android:defaultValue")
            }
            val __security: Int
            if (bundle.containsKey("security")) {
                // containsKey guards this read because getInt returns 0 for a missing key, which
                // could not be told apart from a real 0.
                __security = bundle.getInt("security")
            } else {
                throw IllegalArgumentException("Required argument \"security\" is missing and does not have an android:defaultValue")
            }
            val __password: String?
            if (bundle.containsKey("password")) {
                // password may be null, but the key must still be present; a missing key throws,
                // while a stored null is accepted.
                __password = bundle.getString("password")
            } else {
                throw IllegalArgumentException("Required argument \"password\" is missing and does not have an android:defaultValue")
            }
            val __mevoIds: Array<String>
            if (bundle.containsKey("mevoIds")) {
                // mevoIds, like ssid, fails on both a missing key and a null array.
                __mevoIds = bundle.getStringArray("mevoIds") ?: throw IllegalArgumentException("Argument \"mevoIds\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"mevoIds\" is missing and does not have an android:defaultValue")
            }
            return SetupDeviceFragmentArgs(__ssid, __security, __password, __mevoIds)
        }
    }
}
