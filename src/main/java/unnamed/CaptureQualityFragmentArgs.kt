/*
 * Rebuilds the capture-quality screen's one navigation argument from a Bundle. A missing "type"
 * key falls back to RECORDING, and a key stored with a null value is rejected.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import com.ralvalix.ce.common_ui.data.model.golive.CaptureType
import java.io.Serializable

data class CaptureQualityFragmentArgs(val type: CaptureType = CaptureType.RECORDING) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CaptureQualityFragmentArgs {
            // The Bundle needs this class loader before get, so that the stored CaptureType can be
            // rebuilt.
            bundle.setClassLoader(CaptureQualityFragmentArgs::class.java.classLoader)
            var type = if (bundle.containsKey("type")) {
                when {
                    // The value is read back only if CaptureType is Parcelable or Serializable.
                    // Otherwise reading it throws UnsupportedOperationException instead of
                    // attempting the cast.
                    Parcelable::class.java.isAssignableFrom(CaptureType::class.java) ||
                            Serializable::class.java.isAssignableFrom(CaptureType::class.java) ->
                        bundle.get("type") as CaptureType?
                    else -> throw UnsupportedOperationException(CaptureType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                } ?: throw IllegalArgumentException("Argument \"type\" is marked as non-null but was " +
                        "passed a null value.")
            } else CaptureType.RECORDING
            return CaptureQualityFragmentArgs(type)
        }
    }
}
