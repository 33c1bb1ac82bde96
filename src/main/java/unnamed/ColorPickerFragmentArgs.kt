package unnamed

import android.os.Bundle

/**
 * Navigation arguments of the colour picker; color is the colour to start from and must be present.
 */
public data class ColorPickerFragmentArgs(
  public val color: Int
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ColorPickerFragmentArgs {
      bundle.setClassLoader(ColorPickerFragmentArgs::class.java.classLoader)
      val __color : Int
      // Checked with containsKey because getInt returns 0 when the key is absent.
      if (bundle.containsKey("color")) {
        __color = bundle.getInt("color")
      } else {
        throw IllegalArgumentException("Required argument \"color\" is missing and does not have an android:defaultValue")
      }
      return ColorPickerFragmentArgs(__color)
    }
  }
}
