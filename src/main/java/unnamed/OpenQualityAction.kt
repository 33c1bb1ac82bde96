/*
 * Navigation action that opens the quality screen and carries a CaptureType, which defaults to
 * RECORDING.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import com.ralvalix.ce.common_ui.data.model.golive.CaptureType
import com.ralvalix.multicam.R
import java.io.Serializable

class OpenQualityAction(
    val type: CaptureType = CaptureType.RECORDING
) : NavAction {
    override val arguments: Bundle get() {
        val result = Bundle()
        // The check runs on the CaptureType class at runtime. Parcelable is tried first and
        // Serializable second, and if the class is neither, the Bundle comes back with no type
        // entry.
        if (Parcelable::class.java.isAssignableFrom(CaptureType::class.java)) {
            result.putParcelable("type", type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CaptureType::class.java)) {
            result.putSerializable("type", type as Serializable)
        }
        return result
    }

    override val actionId: Int get() = R.id.openQualityFragment

    /**
     * Equality and the hash below both depend only on type, so two actions with the same capture
     * type are interchangeable.
     */
    override fun equals(other: Any?): Boolean = this === other || other is OpenQualityAction && type == other.type

    override fun hashCode(): Int = type.hashCode()

    override fun toString(): String = "OpenQualityFragment(type=$type)"
}
