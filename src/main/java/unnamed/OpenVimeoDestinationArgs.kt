/*
 * A navigation action that opens the Vimeo destination fragment and passes destinationId in its
 * argument Bundle.
 */
package unnamed

import android.os.Bundle

import com.ralvalix.multicam.R

data class OpenVimeoDestinationArgs(
    // The default is the two-character string "" (quotes included)
    val destinationId: String = "\"\""
) : NavAction {
    override val actionId: Int
        get() = R.id.openVimeoDestinationFragment
    /**
     * A new Bundle is built on every read, so changes made to a returned Bundle are not kept.
     */
    override val arguments: Bundle
        get() = Bundle().apply { putString("destinationId", destinationId) }

    override fun toString(): String {
        return "OpenVimeoDestinationFragment(destinationId=$destinationId)"
    }
}
