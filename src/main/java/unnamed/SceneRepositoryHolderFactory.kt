/*
 * Builds scene repository holders from a Koin scope. The factory object makes a
 * SceneRepositoryHolder from one resolved dependency. The top-level function makes a
 * SceneRepositoryHolder5 from a SceneRepository looked up with no qualifier or parameters.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters

object SceneRepositoryHolderFactory : Function2<KoinScope, DefinitionParameters, SceneRepositoryHolder> {
  override fun invoke(_this: KoinScope, it: DefinitionParameters): SceneRepositoryHolder =
      SceneRepositoryHolder(_this.get())
}

// Builds a SceneRepositoryHolder5 from the dependencies of the scope
fun createSceneRepositoryHolder(scope: KoinScope, parameters: ParametersHolder)= SceneRepositoryHolder5(
    scope.get(SceneRepository::class, null,null)
)
