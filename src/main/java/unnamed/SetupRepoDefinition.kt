package unnamed

/**
 * Koin factory. The parameters are ignored, and both dependencies come from the scope.
 */
object SetupRepoDefinition : (KoinScope, ka6) -> WifiTableCleanupUseCases {
  override fun invoke(scope: KoinScope, params: ka6): WifiTableCleanupUseCases {
    return WifiTableCleanupUseCases(scope.get<WifiMevoRepositoryWrapper>(),
        scope.get<WifiMevoHolder>())
  }
}
