package unnamed

import com.ralvalix.multicam.analytics.model.events.ConnectionInitiatedEvent
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function

/**
 * Builds the recording start chain for one camera from five use case sources.
 */
class RecordingStartWorkflow(
        val useCase: ConnectMevoHelper,
        val autoStart: Boolean,
        val serialNumber: String,
        val keepRecording: Boolean,
        val isRecording: Boolean
) : Function<Any, Completable> {

    override fun apply(o: Any): Completable {
        // The input must be a MevoCamera, or the cast throws ClassCastException.
        val cam = o as MevoCamera
        useCase.analyticsDelegate.send(ConnectionInitiatedEvent(cam.id.modelName(), cam.firmwareVersion,
                cam.cameraMode.name, cam.id, cam.baseAddress.address))

        val source1 = useCase.captureStateUseCase.invoke().firstOrError()
        val source2 = useCase.getInputQualityUseCase.loadAppSettings()
        val source3 = useCase.getDevSettingsUseCase.getSettings()
        val source4 = useCase.getRecordSettingsUseCase.execute()
        val source5 = useCase.getSourceLatencyUseCase.computeTargetBitrate()

        // zips the five sources with the camera combiner
        val singleCombined = Single.zip(source1, source2, source3, source4, source5, CameraCombiner(cam, serialNumber, keepRecording, isRecording))

        val d = singleCombined
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(ConnectCameraFunction(useCase, cam))
                .flatMapCompletable(SaveSettingsMapper(useCase, cam, serialNumber))
                .andThen(CoroutineLaunchUtils.rxCompletable(block = { StartRecordingBlock(useCase)() }))

        // The camera's active state is not read back from the local recording state here: that read
        // (ActiveStateMapper, with ErrorToFalseMapper for its errors) calls members the built classes
        // lack, and its consumer RecordingStartedConsumer exists nowhere.
        val startReqLocalState_single = d
                .doOnError(ErrorLogConsumer(useCase, autoStart, cam))

        return startReqLocalState_single
    }
}
