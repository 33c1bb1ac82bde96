/*
 * Koin-style definition that builds DeleteStaticShotUseCase around the StaticShotRepository
 * resolved from the scope.
 */
package unnamed

object SettingsModuleFactory : Function2<Scope, ParametersHolder, DeleteStaticShotUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeleteStaticShotUseCase {
        return DeleteStaticShotUseCase(scope.get(StaticShotRepository::class, null, null))
    }
}
