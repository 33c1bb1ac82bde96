/*
 * Holds the setup screen's mevoId navigation argument and rebuilds it from a Bundle. A missing key
 * falls back to the same default literal the constructor uses.
 */
package unnamed

import android.os.Bundle

data class SetupMevoFragmentArgs(val mevoId: String = "\"\"") : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SetupMevoFragmentArgs {
            bundle.classLoader = SetupMevoFragmentArgs::class.java.classLoader
            val __mevoId : String?
            if (bundle.containsKey("mevoId")) {
                __mevoId = bundle.getString("mevoId")
                // A key that is present but holds null is rejected rather than replaced with the
                // default.
                if (__mevoId == null) {
                    throw IllegalArgumentException("Argument \"mevoId\" is marked as non-null but was passed a null value.")
                }
            } else {
                __mevoId = "\"\""
            }
            return SetupMevoFragmentArgs(__mevoId)
        }
    }
}
