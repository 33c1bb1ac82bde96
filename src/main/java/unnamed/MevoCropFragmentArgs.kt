/*
 * Holds two navigation arguments, a string id and an int scene id, and rebuilds them from a
 * Bundle, throwing IllegalArgumentException when either key is absent or the string is null.
 */
package unnamed

import android.os.Bundle

public data class MevoCropFragmentArgs(
  public val mevoId: String,
  public val sceneId: Int
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): MevoCropFragmentArgs {
      bundle.setClassLoader(MevoCropFragmentArgs::class.java.classLoader)
      val __mevoId : String?
      if (bundle.containsKey("mevoId")) {
        __mevoId = bundle.getString("mevoId")
        if (__mevoId == null) {
          throw IllegalArgumentException("Argument \"mevoId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mevoId\" is missing and does not have an android:defaultValue")
      }
      val __sceneId : Int
      if (bundle.containsKey("sceneId")) {
        // containsKey is checked first because getInt returns 0 for a missing key, which could not
        // be told apart from a real scene id of 0.
        __sceneId = bundle.getInt("sceneId")
      } else {
        throw IllegalArgumentException("Required argument \"sceneId\" is missing and does not have an android:defaultValue")
      }
      return MevoCropFragmentArgs(__mevoId, __sceneId)
    }
  }
}
