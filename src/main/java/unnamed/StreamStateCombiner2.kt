package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.ralvalix.ce.golive.presentation.stream.StreamViewModel
import io.reactivex.functions.Function3

class StreamStateCombiner2(val streamViewModel: StreamViewModel) :
    Function3<GoLiveSettings, Map<GoLivePlatform, Boolean>, CaptureState2, StreamViewState> {
    override fun apply(streamSettings: GoLiveSettings, authStateMap: Map<GoLivePlatform, Boolean>, recordState: CaptureState2): StreamViewState {
        // Builds on the view model's state as read on this thread; the view model applies only the
        // fields set here onto its state on the main thread. A null state starts from defaults.
        val currentState = streamViewModel.viewState.value
        Logger.debug("auth state map: " + authStateMap)
        return (currentState ?: StreamViewState()).copy(
            quality = streamSettings.streamQuality,
            authStates = authStateMap,
            autoRecord = streamSettings.autoRecordBackup,
            showAutoRecordOption = recordState == CaptureState2.IDLE
        )
    }

}
