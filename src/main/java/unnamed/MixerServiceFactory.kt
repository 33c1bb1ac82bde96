/*
 * A Koin definition function that wraps the MulticamMixer resolved from the scope in a
 * MulticamMixerHolder. Each call builds a new holder, and the definition parameters are ignored.
 */
package unnamed

import com.ralvalix.ce.MulticamMixer
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MixerServiceFactory : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): Any =
        MulticamMixerHolder(
            multicamMixer = scope.get(clazz = MulticamMixer::class, qualifier = null, parameters = null)
        )
}
