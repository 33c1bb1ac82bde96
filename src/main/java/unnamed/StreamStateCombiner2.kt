package unnamed

import com.ralvalix.ce.golive.presentation.stream.StreamViewModel

class StreamStateCombiner2(val streamViewModel: StreamViewModel) :
    Combiner<GoLiveSettings, Map<*, *>, CaptureState2, StreamViewState> {
    override fun combine(streamSettings: GoLiveSettings, authStateMap: Map<*, *>, recordState: CaptureState2): StreamViewState {
        // Builds on the view model's current state so fields not listed here keep their values; a
        // null state starts from defaults.
        val currentState = streamViewModel.viewState.value
        Logger.debug("auth state map: " + authStateMap)
        return (currentState ?: StreamViewState()).copy(
            streamQuality = streamSettings.streamQuality,
            platformStateMap = authStateMap,
            autoRecordBackupEnabled = streamSettings.autoRecordBackup,
            inputsDisabled = recordState == CaptureState2.IDLE
        )
    }

}
