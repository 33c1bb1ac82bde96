/*
 * Holds the navigation argument that carries a GoLivePlatform. fromBundle builds it from a Bundle
 * only after three checks: the key is present, the type can be stored in a Bundle, and the value
 * is not null. Equality and hashing depend only on platformType.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import java.io.Serializable

class PlatformTypeArgs(
    platformType: GoLivePlatform
) : NavArgs {
    val platformType: GoLivePlatform

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PlatformTypeArgs {
            // The Bundle gets this class's loader so a Parcelable or Serializable GoLivePlatform
            // can be unmarshalled when it is read below.
            bundle.setClassLoader(PlatformTypeArgs::class.java.classLoader)
            if (!bundle.containsKey("platformType")) {
                throw IllegalArgumentException("Required argument \"platformType\" is missing and does not have an android:defaultValue")
            }
            // Rejects a platform type that is neither Parcelable nor Serializable. An enum passes
            // this check because every Java enum is Serializable.
            if (!Parcelable::class.java.isAssignableFrom(GoLivePlatform::class.java) && !Serializable::class.java.isAssignableFrom(
                    GoLivePlatform::class.java
                )) {
                throw UnsupportedOperationException(
                    GoLivePlatform::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A key that is present but holds null still fails, because the argument is non-null.
            val platform = bundle.get("platformType") as GoLivePlatform?
                ?: throw IllegalArgumentException("Argument \"platformType\" is marked as non-null but was passed a null value.")
            return PlatformTypeArgs(platform)
        }
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else other is PlatformTypeArgs && platformType == other.platformType
    }

    override fun hashCode(): Int {
        return platformType.hashCode()
    }

    override fun toString(): String {
        return "LoginFragmentArgs(platformType=" + platformType + ")"
    }

    init {
        this.platformType = platformType
    }
}
