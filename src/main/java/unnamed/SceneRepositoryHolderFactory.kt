package unnamed

object SceneRepositoryHolderFactory : Function2<KoinScope, ka6, SceneRepositoryHolder> {
  override fun invoke(_this: KoinScope, it: ka6): SceneRepositoryHolder =
      SceneRepositoryHolder(_this.get())
}
