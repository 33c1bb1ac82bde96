package unnamed

import android.os.Bundle

/**
 * Navigation arguments of the lower third editor: the id of the graphic to edit ("" for a new one).
 */
data class LowerThirdDetailFragmentArgs(val gfxId: String = "") : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LowerThirdDetailFragmentArgs {
            bundle.setClassLoader(LowerThirdDetailFragmentArgs::class.java.classLoader)
            // A missing key falls back to "", which the view model takes as a new graphic.
            val gfxId = if (bundle.containsKey("gfxId")) {
                bundle.getString("gfxId")
                    ?: throw IllegalArgumentException("Argument \"gfxId\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            return LowerThirdDetailFragmentArgs(gfxId)
        }
    }
}
