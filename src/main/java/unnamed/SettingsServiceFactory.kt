package unnamed

/**
 * Factory for ScenesObserverHolder with its scene list use case dependency.
 *
 * @see ScenesObserverHolder
 */
object SettingsServiceFactory : Function2<KoinScope, ParametersHolder, ScenesObserverHolder> {

    /**
     * params is not read; each call creates a new holder around the scope's use case.
     */
    override fun invoke(scope: KoinScope, params: ParametersHolder): ScenesObserverHolder {
        val sceneListUseCase = scope.get<SceneListUseCase>()
        return ScenesObserverHolder(
            observeAllScenesUseCase = sceneListUseCase,
        )
    }
}
