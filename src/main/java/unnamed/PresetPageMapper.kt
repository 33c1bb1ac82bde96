/*
 * Rx function that stores the given dev settings with version set to count.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.functions.Function

private class PresetPageMapper(private val mapper: DevBuildInfo, private val count: Int) :
    Function<DevSettings, Completable> {
    override fun apply(preset: DevSettings) = mapper.settingsStore.update(preset.copy(version = count))
}
