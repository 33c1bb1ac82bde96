package unnamed

/**
 * Koin-style definition that builds a VimeoRepository from the scope's LatestFwInfoProvider.
 */
object VimeoRepositoryDefinition : Function2<Scope, DefinitionParameters, VimeoRepository> {
  override fun invoke(scope: Scope, defs: DefinitionParameters): VimeoRepository {
    return VimeoRepository(
        latestFwInfoProvider = scope.get<LatestFwInfoProvider>()
    )
  }
}
