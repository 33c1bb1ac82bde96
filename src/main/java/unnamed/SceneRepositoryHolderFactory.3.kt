package unnamed

// Builds a SceneRepositoryHolder5 from the dependencies of the scope
fun createSceneRepositoryHolder(scope: KoinScope, parameters: ParametersHolder)= SceneRepositoryHolder5(
    scope.get(SceneRepository::class, null,null)
)
