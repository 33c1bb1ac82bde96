package unnamed

/**
 * Builds a SceneService from the scope's MevoInputRepository and ChatClient, in that order;
 * parameters are unused.
 */
object SceneServiceFactory2 : (KoinScope, ParametersHolder) -> SceneService {

    override fun invoke(scope: KoinScope, params: ParametersHolder): SceneService {
        return SceneService(
            scope.get(MevoInputRepository::class, null, null),
            scope.get(ChatClient::class, null, null)
        )
    }
}
