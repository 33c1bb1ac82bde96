/*
 * Koin factory that creates a SceneManager around the EglState resolved from the scope; the
 * definition parameters are not read.
 */
package unnamed

import com.ralvalix.ce.ui.SceneManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress("FunctionName")
object SceneManagerProvider : Function2<Scope, @ParameterName(name = "it") DefinitionParameters, SceneManager> {
    override fun invoke(p1: Scope, p2: DefinitionParameters) = SceneManager(p1.get(EglState::class, null, null) as EglState)
}
