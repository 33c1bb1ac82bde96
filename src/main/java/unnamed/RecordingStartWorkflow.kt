package unnamed

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Builds the recording start chain for one camera from five use case sources.
 */
class RecordingStartWorkflow(
        val useCase: ConnectMevoHelper,
        val autoStart: Boolean,
        val serialNumber: String,
        val keepRecording: Boolean,
        val isRecording: Boolean
) : rm5<Any, Completable> {

    override fun apply(o: Any): Completable {
        // The input must be a MevoCamera, or the cast throws ClassCastException.
        val cam = o as MevoCamera

        val source1 = useCase.captureStateUseCase.invoke().A()
        val source2 = useCase.getInputQualityUseCase.invoke()
        val source3 = useCase.getDevSettingsUseCase.invoke()
        val source4 = useCase.getRecordSettingsUseCase.invoke()
        val source5 = useCase.getSourceLatencyUseCase.invoke()

        // zips the five sources with the camera combiner
        val singleCombined = Single.D(bn5.e(CameraCombiner(cam, serialNumber, keepRecording, isRecording)), source1, source2, source3, source4, source5)

        val d = singleCombined
                .r(cm5.a())
                .l(ConnectCameraFunction(useCase, cam))
                .m(SaveSettingsMapper(useCase, cam, serialNumber))
                .d(iw5.r0(null, StartRecordingBlock(useCase, null), 1))

        val getLocalRecordingState_single = useCase.getLocalRecordingStateUseCase.observeLocalRecordingStateUseCase.invoke()
                .A()

        // The camera's active state is read from the local recording state, and ErrorToFalseMapper
        // handles its errors. Each of the three consumers gets autoStart.
        val startReqLocalState_single = d
                .f(
                        getLocalRecordingState_single
                                .l(ActiveStateMapper(useCase, cam.id))
                                .t(ErrorToFalseMapper)
                )
                .h(RecordingStartedConsumer(useCase, autoStart, cam))
                .i(ConnectErrorConsumer(useCase, cam, autoStart))
                .f(ErrorLogConsumer(useCase, autoStart, cam))

        return ho5(startReqLocalState_single)
    }
}
