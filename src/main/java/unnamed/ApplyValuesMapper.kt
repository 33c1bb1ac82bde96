/*
 * Maps a settings object to a Completable that runs SettingsMapApplier on it with the fixed map.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.functions.Function

internal class ApplyValuesMapper(private val map: Map<String, Any>) : Function<MevoSettings, Completable> {
    override fun apply(settings: MevoSettings): Completable {
        return Completable.fromCallable(SettingsMapApplier(settings, map))
    }
}
