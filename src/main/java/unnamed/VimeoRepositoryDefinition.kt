package unnamed

/**
 * Koin-style definition that builds a FirmwareVersionChecker from the scope's LatestFwInfoProvider.
 */
object VimeoRepositoryDefinition : Function2<Scope, DefinitionParameters, FirmwareVersionChecker> {
  override fun invoke(scope: Scope, defs: DefinitionParameters): FirmwareVersionChecker {
    return FirmwareVersionChecker(
        getBestFwInfoUseCase = scope.get<LatestFwInfoProvider>()
    )
  }
}
