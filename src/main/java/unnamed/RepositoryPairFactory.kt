/*
 * Builds an UpdateGfxItemUseCase from the scope's DispatcherProvider and GfxItemRepository;
 * parameters are ignored.
 */
package unnamed


object RepositoryPairFactory : Function2<Scope, ParametersHolder, UpdateGfxItemUseCase> {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder
  ) = UpdateGfxItemUseCase(scope.get<DispatcherProvider>(), scope.get<GfxItemRepository>())
}
