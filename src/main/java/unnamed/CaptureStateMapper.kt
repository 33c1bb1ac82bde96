/*
 * Collapses the four raw capture states into three, so both transitions report LOADING.
 */
package unnamed

class CaptureStateMapper: Converter<RawCaptureState, CaptureState> {
    override fun convert(source: RawCaptureState): CaptureState {
        // The when has no else, so any new RawCaptureState value needs a branch here before this
        // compiles.
        return when (source) {
            RawCaptureState.IDLE -> CaptureState.IDLE
            RawCaptureState.STARTING ->  CaptureState.LOADING
            RawCaptureState.ACTIVE ->  CaptureState.ACTIVE
            RawCaptureState.STOPPING -> CaptureState.LOADING
        }
    }
}
