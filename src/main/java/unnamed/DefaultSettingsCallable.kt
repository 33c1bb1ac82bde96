/*
 * Supplies fixed crop settings; they equal the per-key fallbacks
 * SharedPrefsSettingsStore.getSettings uses for the five zoom values.
 */
package unnamed

import java.util.concurrent.Callable

object DefaultSettingsCallable : Callable<CropSettings> {
    override fun call(): CropSettings {
        return CropSettings(
                2.3F,
                2.3F,
                0.7F,
                30.0F,
                5.0F
        )
    }
}
