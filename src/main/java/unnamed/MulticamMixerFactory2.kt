/*
 * Creates a MulticamMixer from an EglState and a second dependency, both resolved from the scope.
 */
package unnamed

import com.ralvalix.ce.MulticamMixer

class MulticamMixerFactory2() : (KoinScope, ParametersHolder) -> MulticamMixer {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder): MulticamMixer {
        return MulticamMixer(scope.get<EglState>(null, null), scope.get(null, null))
    }
}
