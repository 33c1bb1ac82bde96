/*
 * Factory that ignores its parameters, resolves TicketRepositoryUseCase from the scope without a
 * qualifier, and wraps it in RepositoryHolder.
 */
package unnamed

object ModuleFactoryLambda : Function2<Scope, ParametersHolder, RepositoryHolder> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RepositoryHolder =
        RepositoryHolder(scope.get<TicketRepositoryUseCase>(clazz = TicketRepositoryUseCase::class,
            qualifier = null, parameters = null)
        )
}
