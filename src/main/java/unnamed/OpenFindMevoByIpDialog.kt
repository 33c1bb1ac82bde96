/*
 * Navigation action to the find-by-IP dialog, which passes the address under the "ipAddress"
 * argument key.
 */
package unnamed

import android.os.Bundle
import com.ralvalix.multicam.R

data class OpenFindMevoByIpDialog(
    val ipAddress: String
) : NavAction {
    override val arguments: Bundle
        get() {
            // A new Bundle is built on every read.
            val bundle = Bundle()
            bundle.putString("ipAddress", ipAddress)
            return bundle
        }

    override val actionId: Int
        get() = R.id.openFindMevoByIpDialog

}
