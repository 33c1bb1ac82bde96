/*
 * A view-state reducer that copies the phone and SD-card recording flags and qualities from the
 * captured settings and keeps every other field of the current state.
 */
package unnamed

class SettingsUpdateLambda(private val settings: RecordSettings) : Function1<RecordViewState, RecordViewState> {
    override fun invoke(current: RecordViewState): RecordViewState =
        current.copy(
            recordToPhone = settings.recordToPhone,
            recordToPhoneQuality = settings.recordToPhoneQuality,
            recordToSdCard = settings.recordToSdCard,
            recordToSdCardQuality = settings.recordToSdCardQuality
        )
}
