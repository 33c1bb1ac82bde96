package unnamed

object GetSelectedTransitionTypeUseCaseFactory : Function2<qa6, ka6, GetSelectedTransitionTypeUseCase> {
    override fun invoke(scope: qa6, params: ka6): GetSelectedTransitionTypeUseCase {
        // Both dependencies are resolved from the scope by type, with no qualifier or parameters.
        return GetSelectedTransitionTypeUseCase(
            scope.get(AppSettingsRepository::class, null, null),
            scope.get(LoadTransitionTypesUseCase::class, null, null)
        )
    }
}
