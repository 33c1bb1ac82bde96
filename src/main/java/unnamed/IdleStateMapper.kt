/*
 * Copies a RecordViewState, enabling the SD-card recording quality option exactly when the given
 * capture state is IDLE and disabling it otherwise.
 */
package unnamed

class IdleStateMapper(private val state: CaptureState) : Function1<RecordViewState, RecordViewState> {

	override fun invoke(viewState: RecordViewState): RecordViewState {
		return viewState.copy(recordToSdCardQualityEnabled = state == CaptureState.IDLE)
	}
}
