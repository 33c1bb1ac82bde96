/*
 * Navigation arguments holding one destinationId. fromBundle sets the bundle's class loader before
 * reading and uses the constructor's default literal when the key is absent.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

data class RtmpDestinationFragmentArgs(
    val destinationId: String = "\"\""
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): RtmpDestinationFragmentArgs {
            bundle.classLoader = RtmpDestinationFragmentArgs::class.java.classLoader
            val __destinationId : String?
            if (bundle.containsKey("destinationId")) {
                __destinationId = bundle.getString("destinationId")
                // A key that is present but holds null throws IllegalArgumentException instead of
                // falling back to the default.
                requireNotNull(__destinationId) { "Argument \"destinationId\" is marked as non-null but was passed a null value." }
            } else {
                __destinationId = "\"\""
            }
            return RtmpDestinationFragmentArgs(destinationId =  __destinationId!!)
        }
    }
}
