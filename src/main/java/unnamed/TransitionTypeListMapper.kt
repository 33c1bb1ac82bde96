/*
 * Builds one selectable item for each of the first TRANSITIONS_COUNT RecordingInfo values. Only
 * the item whose ordinal equals the settings' recordToSdCardQuality is marked selected.
 */
package unnamed

object TransitionTypeListMapper : Mapper<RecordSettings, List<BackupQualityItem>> {
    override fun apply(settings: RecordSettings): List<BackupQualityItem> {
        val selectedType = settings.recordToSdCardQuality
        val types = RecordingInfo.values()
        // Indexes values() directly, so fewer than four constants throws. Any constants past the
        // fourth get no item.
        return Array(TRANSITIONS_COUNT) { types[it] }
                .map {transitionType ->
                    BackupQualityItem(
                            transitionType.ordinal,
                            selectedType.ordinal == transitionType.ordinal
                    )
                }
    }

    private val TRANSITIONS_COUNT = 4
}
