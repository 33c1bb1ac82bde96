/*
 * Koin definition that builds FirmwareUpdateDependencies from three scope lookups and ignores the
 * definition parameters.
 */
package unnamed

object ConnectViewModelFactory : (org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters) -> FirmwareUpdateDependencies {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parametersHolder: org.koin.core.parameter.DefinitionParameters
    ): FirmwareUpdateDependencies {
        // Each of the three lookups is typed by the constructor parameter at that position.
        return FirmwareUpdateDependencies(scope.get(), scope.get(), scope.get())
    }
}
