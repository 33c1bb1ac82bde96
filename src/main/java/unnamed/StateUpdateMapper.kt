/*
 * Saves a copy of the settings with hadFirstSuccessfulStream set to true and returns the save
 * Completable.
 */
package unnamed

import io.reactivex.Completable

class StateUpdateMapper(private val host: AppSettingsHolder4) : Mapper<AppSettings, Completable> {
    override fun apply(settings: AppSettings) =
            host.appSettingsRepository.save(settings.copy(hadFirstSuccessfulStream = true))
}
