/*
 * Navigation action to R.id.openSetupDeviceFragment. It carries ssid, security, a nullable
 * password and mevoIds, and packs them into a Bundle under keys equal to the property names.
 * equals, hashCode and toString are written by hand, so the array is hashed and printed by its
 * contents.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ralvalix.multicam.R

class OpenSetupDeviceDirections(
        val ssid: String,
        val security: Int,
        val password: String?,
        val mevoIds: Array<String>
) : NavDirections {
    override val actionId: Int get() {
        return R.id.openSetupDeviceFragment
    }

    /**
     * Each read builds a new Bundle, and a null password is stored as a null string.
     */
    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("ssid", ssid)
        result.putInt("security", security)
        result.putString("password", password)
        result.putStringArray("mevoIds", mevoIds)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as OpenSetupDeviceDirections

        if (ssid != other.ssid) return false
        if (security != other.security) return false
        if (password != other.password) return false
        // Arrays are compared by reference here, while hashCode uses their contents
        if (mevoIds != other.mevoIds) return false

        return true
    }

    /**
     * Fields are folded in with multiplier 31. For example, ssid hash h, security 2 and a null
     * password give 31·(31·h+2)+0 before mevoIds' content hash is added the same way.
     */
    override fun hashCode(): Int {
        var result = ssid.hashCode()
        result = 31 * result + security
        result = 31 * result + (password?.hashCode() ?: 0)
        result = 31 * result + mevoIds.contentHashCode()
        return result
    }

    /**
     * contentToString lists the array's elements instead of its identity.
     */
    override fun toString(): String {
        return "OpenSetupDeviceFragment(ssid=$ssid, security=$security, password=$password, mevoIds=${mevoIds.contentToString()})"
    }
}
