/*
 * Supplies record settings by passing each call straight to the repository's get().
 */
package unnamed

import io.reactivex.Single

class RecordSettingsProvider(
    val recordSettingsRepository: RecordSettingsRepository
) {
    fun settings(): Single<RecordSettings> {
        return recordSettingsRepository.get()
    }
}
