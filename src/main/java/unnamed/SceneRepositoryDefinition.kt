package unnamed

/**
 * The production's one scene list, kept by SceneRepository2 on the scope's SceneManager.
 */
class SceneRepositoryDefinition : (KoinScope, ParametersHolder) -> SceneRepository {
    override fun invoke(scope: KoinScope, params: ParametersHolder): SceneRepository = SceneRepository2(scope.get())

    companion object {
        @JvmField val INSTANCE = SceneRepositoryDefinition()
    }
}
