/*
 * Builds a StopRecordingHelper from four dependencies resolved from the scope: the multicam mixer,
 * the recording store, the capture state repository and the capture controller holder. Each is
 * looked up by type with a null qualifier and no parameters.
 */
package unnamed

import com.ralvalix.ce.MulticamMixer

object MixerBundleFactory : Function2<KoinScope, ParametersHolder, Any> {

    override fun invoke(
        scope: KoinScope, 
        holder: ParametersHolder
    ): Any {
        return StopRecordingHelper(
            scope.get<MulticamMixer>(null as Qualifier?, null as Function0<ParametersHolder>?),
            scope.get<MevoRecordingStore>(null as Qualifier?, null as Function0<ParametersHolder>?),
            scope.get<CaptureStateRepository2>(null as Qualifier?, null as Function0<ParametersHolder>?),
            scope.get<CaptureControllerHolder>(null as Qualifier?, null as Function0<ParametersHolder>?)
        )
    }
}
