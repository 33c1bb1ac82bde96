/*
 * Builds the camera about screen's navigation arguments from a bundle; mevoId is required, so a
 * missing key or a null value both throw instead of falling back to a default.
 */
package unnamed

import android.os.Bundle

data class MevoAboutFragmentArgs(val mevoId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MevoAboutFragmentArgs {
            bundle.classLoader = MevoAboutFragmentArgs::class.java.classLoader
            // The key is checked first because getString also returns null for an absent key,
            // which would otherwise be reported as a null value.
            if (!bundle.containsKey("mevoId")) {
                throw IllegalArgumentException("Required argument \"mevoId\" is missing and does not have an android:defaultValue")
            }
            return MevoAboutFragmentArgs(
                bundle.getString("mevoId")
                    ?: throw IllegalArgumentException("Argument \"mevoId\" is marked as non-null but was passed a null value.")
            )
        }
    }
}
