package unnamed

object SceneRepositoryHolderFactory : Function2<KoinScope, ka6, SceneRepositoryHolder> {
  override fun invoke(_this: KoinScope, it: ka6): SceneRepositoryHolder =
      SceneRepositoryHolder(_this.get())
}

// Builds a SceneRepositoryHolder5 from the dependencies of the scope
fun createSceneRepositoryHolder(scope: KoinScope, parameters: ParametersHolder)= SceneRepositoryHolder5(
    scope.get(SceneRepository::class, null,null)
)
