package unnamed

import io.reactivex.Single

/**
 * The backup quality list's use case: reads the stored record settings.
 */
class RecordSettingsHolder4(private val recordSettingsRepository: ProfileSettings) {

    fun recordSettingsUseCase(): Single<RecordSettings> = recordSettingsRepository.get()
}
