package unnamed

import android.os.Bundle
import com.ralvalix.multicam.R

/**
 * The default destinationId is a two-character string of quote marks, not an empty string.
 */
data class OpenPeriscopeDestinationFragment(val destinationId: String = "\"\"") : lh {
    override fun a() = R.id.openPeriscopeDestinationFragment

    override fun getArguments() = Bundle().apply {
        putString("destinationId", destinationId)
    }
}
