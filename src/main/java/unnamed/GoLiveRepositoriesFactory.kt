package unnamed

object GoLiveRepositoriesFactory : Function2<qa6, ka6, GoLiveRepositories> {
    override fun invoke(scope: qa6, params: ka6): GoLiveRepositories =
        GoLiveRepositories(
            scope.get(GoLiveService::class, null, null),
            scope.get(GoLiveSettingsRepository2::class, null, null)
        )
}
