package unnamed

import com.ralvalix.ce.MulticamMixer

/**
 * Passes the shared MulticamMixer in as the capture interactor.
 */
object MixerFactory2 {
    val instance: (qa6, ka6) -> CaptureErrorMapper = { koinScope, params ->
        CaptureErrorMapper(multicamMixer = koinScope.get(MulticamMixer::class, null, null) as MulticamMixer)
    }
}
