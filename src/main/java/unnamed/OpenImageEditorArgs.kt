/*
 * Navigation action that opens the image editor destination, carrying the source image path and
 * the target output size as Bundle arguments. Equality and hashing cover all three fields, so two
 * instances holding equal values compare equal.
 */
package unnamed

import android.os.Bundle

import com.ralvalix.multicam.R

class OpenImageEditorArgs(
  val sourceImagePath: String = "",
  val outputWidth: Int = 0,
  val outputHeight: Int = 0
) : NavAction {
  /**
   * Builds a fresh Bundle on every read, keyed by the field names.
   */
  override val arguments: Bundle get() {
    val result = Bundle()
    result.putString("sourceImagePath", this.sourceImagePath)
    result.putInt("outputWidth", this.outputWidth)
    result.putInt("outputHeight", this.outputHeight)
    return result
  }
  override val actionId: Int get() {
    return R.id.openImageEditorFragment
  }
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OpenImageEditorArgs) return false
    if (this.sourceImagePath != other.sourceImagePath) return false
    if (this.outputWidth != other.outputWidth) return false
    if (this.outputHeight != other.outputHeight) return false
    return true
  }
  override fun hashCode(): Int {
    var result = this.sourceImagePath.hashCode()
    // Combines the three field hashes with the usual multiplier of 31, consistent with equals.
    result = 31 * result + this.outputWidth.hashCode()
    result = 31 * result + this.outputHeight.hashCode()
    return result
  }
  override fun toString(): String {
    return "OpenImageEditorFragment(" + "sourceImagePath=" + this.sourceImagePath + ", " + 
      "outputWidth=" + this.outputWidth + ", " + "outputHeight=" + this.outputHeight + ")"
  }
}
