/*
 * Builds a SceneListUseCase from the scope's SceneRepository; the definition parameters go unused.
 */
package unnamed


object SceneListUseCaseFactory : Function2<Scope, DefinitionParameters, SceneListUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SceneListUseCase {
        return SceneListUseCase(scope.get(SceneRepository::class, null, null))
    }

}
