/*
 * Converts RecordSettings to a record config and sends it to the updater for the holder's session.
 */
package unnamed

class SettingsToStateMapper(private val holder: ActiveStateMapper) : Mapper<RecordSettings, Any> {
    override fun apply(settings: RecordSettings): Any {
        return holder.owner.recordingSettingsUpdater.update(holder.sessionId, settings.toRecordConfig())
    }
}
