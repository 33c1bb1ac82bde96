/*
 * Navigation arguments for an image edit screen: a source image path plus output width and height,
 * defaulting to an empty string and zero. fromBundle reads each key only when it is present, so a
 * missing key keeps its default. A present but null path throws IllegalArgumentException.
 */
package unnamed

import android.os.Bundle
import kotlin.jvm.JvmStatic

data class GfxImageEditFragmentArgs(
    val sourceImagePath: String = "",
  val outputWidth: Int = 0,
  val outputHeight: Int = 0
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): GfxImageEditFragmentArgs {
      bundle.setClassLoader(GfxImageEditFragmentArgs::class.java.classLoader)
      val __sourceImagePath: String
      if (bundle.containsKey("sourceImagePath")) {
        __sourceImagePath = bundle.getString("sourceImagePath")
          ?: throw IllegalArgumentException("Argument \"sourceImagePath\" is marked as non-null but was passed a null value.")
      } else {
        __sourceImagePath = ""
      }
      val __outputWidth: Int
      if (bundle.containsKey("outputWidth")) {
        // An explicitly stored 0 and an absent key both yield an outputWidth of 0.
        __outputWidth = bundle.getInt("outputWidth")
      } else {
        __outputWidth = 0
      }
      val __outputHeight: Int
      if (bundle.containsKey("outputHeight")) {
        __outputHeight = bundle.getInt("outputHeight")
      } else {
        __outputHeight = 0
      }
      return GfxImageEditFragmentArgs(__sourceImagePath, __outputWidth, __outputHeight)
    }
  }
}
