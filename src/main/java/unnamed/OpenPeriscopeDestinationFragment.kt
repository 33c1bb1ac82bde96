/*
 * Navigation action for the openPeriscopeDestinationFragment id that passes destinationId as a
 * string argument under the same key.
 */
package unnamed

import android.os.Bundle
import com.ralvalix.multicam.R

data class OpenPeriscopeDestinationFragment(val destinationId: String = "\"\"") : NavAction {
    override val actionId get() = R.id.openPeriscopeDestinationFragment

    override val arguments get() = Bundle().apply {
        putString("destinationId", destinationId)
    }
}
