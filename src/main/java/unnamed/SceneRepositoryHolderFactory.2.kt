package unnamed

/**
 * Koin factory wrapping SceneRepository in SceneRepositoryHolder2.
 */
object SceneRepositoryHolderFactory : Function2<KoinScope, ParametersHolder, SceneRepositoryHolder2> {
    override fun invoke(p1: KoinScope, p2: ParametersHolder): SceneRepositoryHolder2 {
        return SceneRepositoryHolder2(
            (p1).get<SceneRepository>()
        )
    }
}
