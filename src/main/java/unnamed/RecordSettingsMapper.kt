package unnamed

import io.reactivex.functions.Predicate

/**
 * The cameras' SD backups start only when the record screen's SD card switch is on.
 */
object RecordSettingsMapper : Predicate<RecordSettings> {
    override fun test(settings: RecordSettings): Boolean = settings.recordToSdCard
}
