/*
 * Navigation action to the image editor screen that carries a source image path and an output
 * width and height. arguments copies the three values into a new Bundle under their own names.
 * equals, hashCode and toString all cover the three values.
 */
package unnamed

import android.os.Bundle

import com.ralvalix.multicam.R

class OpenImageEditorDirections(
  val sourceImagePath: String,
  val outputWidth: Int,
  val outputHeight: Int
) : NavAction {
  /**
   * No-argument form, giving an empty path and a 0 by 0 output size.
   */
  constructor() : this("", 0, 0)

  override val arguments: Bundle
    get() {
      val bundle = Bundle()
      bundle.putString("sourceImagePath", this.sourceImagePath)
      bundle.putInt("outputWidth", this.outputWidth)
      bundle.putInt("outputHeight", this.outputHeight)
      return bundle
    }
  override val actionId: Int
    get() = R.id.openImageEditorFragment

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other?.javaClass != javaClass) return false

    other as OpenImageEditorDirections

    if (sourceImagePath != other.sourceImagePath) return false
    if (outputWidth != other.outputWidth) return false
    if (outputHeight != other.outputHeight) return false

    return true
  }

  override fun hashCode(): Int {
    // Mixes the fields with multiplier 31: a path hash h, width 2 and height 3 give (31h + 2) * 31
    // + 3.
    var result = sourceImagePath.hashCode()
    result = 31 * result + outputWidth
    result = 31 * result + outputHeight
    return result
  }

  override fun toString(): String {
    return "OpenImageEditorFragment(sourceImagePath=$sourceImagePath, outputWidth=$outputWidth," +
        " outputHeight=$outputHeight)"
  }
}
