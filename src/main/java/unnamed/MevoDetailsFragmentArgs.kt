/*
 * Holds two navigation arguments, a string id and an int scene id, and rebuilds them from a
 * Bundle, throwing IllegalArgumentException when either key is absent or the string is null.
 */
package unnamed

import android.os.Bundle

public data class MevoDetailsFragmentArgs(
  public val mevoId: String,
  public val sceneId: Int
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): MevoDetailsFragmentArgs {
      bundle.setClassLoader(MevoDetailsFragmentArgs::class.java.classLoader)
      val __mevoId : String?
      if (bundle.containsKey("mevoId")) {
        __mevoId = bundle.getString("mevoId")
        // The key can be present yet map to null, so presence alone does not make the value valid.
        if (__mevoId == null) {
          throw IllegalArgumentException("Argument \"mevoId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mevoId\" is missing and does not have an android:defaultValue")
      }
      val __sceneId : Int
      if (bundle.containsKey("sceneId")) {
        __sceneId = bundle.getInt("sceneId")
      } else {
        throw IllegalArgumentException("Required argument \"sceneId\" is missing and does not have an android:defaultValue")
      }
      return MevoDetailsFragmentArgs(__mevoId, __sceneId)
    }
  }
}
