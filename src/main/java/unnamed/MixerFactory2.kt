package unnamed

import com.ralvalix.ce.MulticamMixer

/**
 * Passes the shared MulticamMixer in as the capture interactor.
 */
object MixerFactory2 {
    val instance: (qa6, ka6) -> CaptureErrorMapper2 = { koinScope, params ->
        CaptureErrorMapper2(captureInteractor = koinScope.get(MulticamMixer::class, null, null) as MulticamMixer)
    }
}
