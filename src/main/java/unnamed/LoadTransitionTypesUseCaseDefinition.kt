package unnamed

/**
 * Builds the use case that loads the stored transition presets.
 */
class LoadTransitionTypesUseCaseDefinition : (KoinScope, ParametersHolder) -> LoadTransitionTypesUseCase {
    override fun invoke(scope: KoinScope, params: ParametersHolder): LoadTransitionTypesUseCase =
        LoadTransitionTypesUseCase(scope.get(), scope.get())

    companion object {
        @JvmField val INSTANCE = LoadTransitionTypesUseCaseDefinition()
    }
}
