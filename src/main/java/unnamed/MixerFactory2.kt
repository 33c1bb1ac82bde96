/*
 * Builds a CaptureErrorMapper around the MulticamMixer resolved from the given Koin scope; the
 * definition parameters are not used.
 */
package unnamed

import com.ralvalix.ce.MulticamMixer
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MixerFactory2 {
    val instance: (Scope, DefinitionParameters) -> CaptureErrorMapper = { koinScope, params ->
        CaptureErrorMapper(multicamMixer = koinScope.get(MulticamMixer::class, null, null) as MulticamMixer)
    }
}
