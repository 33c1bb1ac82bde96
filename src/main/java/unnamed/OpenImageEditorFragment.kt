/*
 * Navigation action targeting R.id.openImageEditorFragment that carries a source image path and
 * output size. Each read of arguments builds a new Bundle under the same keys that
 * GfxImageEditFragmentArgs.fromBundle reads.
 */
package unnamed

import android.os.Bundle
import com.ralvalix.multicam.R

data class OpenImageEditorFragment(
    val sourceImagePath: String = "",
  val outputWidth: Int = 0,
  val outputHeight: Int = 0
) : NavAction {
  override val arguments get() = Bundle().apply { 
          this.putString("sourceImagePath", this@OpenImageEditorFragment.sourceImagePath)
        this.putInt("outputWidth", this@OpenImageEditorFragment.outputWidth)
        this.putInt("outputHeight", this@OpenImageEditorFragment.outputHeight)
      }

  override val actionId get() = R.id.openImageEditorFragment
}
