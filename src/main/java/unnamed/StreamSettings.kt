package unnamed

import io.reactivex.Single

/**
 * Reads the record settings a recording is started with.
 */
class StreamSettings(private val recordSettingsRepository: ProfileSettings) {

    fun execute(): Single<RecordSettings> = recordSettingsRepository.get()
}
