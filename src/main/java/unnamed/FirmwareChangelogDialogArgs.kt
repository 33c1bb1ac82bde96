/*
 * Reads the firmware changelog dialog's four arguments out of a navigation Bundle. fromBundle
 * throws IllegalArgumentException when any key is absent, or when one of the three strings is
 * present but null.
 */
package unnamed

import android.os.Bundle

/**
 * Navigation arguments of the firmware changelog dialog, as FirmwareChangelogAction writes them; all four must be present.
 */
public data class FirmwareChangelogDialogArgs(
  public val serialNumber: String,
  public val currentFwVersion: String,
  public val latestFwVersion: String,
  public val isForce: Boolean
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): FirmwareChangelogDialogArgs {
      // Sets the class loader on the bundle before any value is read from it.
      bundle.setClassLoader(FirmwareChangelogDialogArgs::class.java.classLoader)
      return FirmwareChangelogDialogArgs(
        required(bundle, "serialNumber"),
        required(bundle, "currentFwVersion"),
        required(bundle, "latestFwVersion"),
        if (bundle.containsKey("force")) bundle.getBoolean("force")
        else throw IllegalArgumentException("Required argument \"force\" is missing and does not have an android:defaultValue")
      )
    }

    /**
     * Tells an absent key apart from a null value: an absent serialNumber throws the
     * missing-argument message, and a serialNumber present as null throws the non-null message.
     */
    private fun required(bundle: Bundle, key: String): String {
      if (!bundle.containsKey(key)) {
        throw IllegalArgumentException("Required argument \"$key\" is missing and does not have an android:defaultValue")
      }
      return bundle.getString(key)
        ?: throw IllegalArgumentException("Argument \"$key\" is marked as non-null but was passed a null value.")
    }
  }
}
