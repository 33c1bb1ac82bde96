/*
 * Koin factory building a RemoveFfovOutputSceneUseCase from the scope's SceneRepository; passed
 * parameters are ignored.
 */
package unnamed

object SceneServiceFactory : Function2<KoinScope, ParametersHolder, RemoveFfovOutputSceneUseCase> {
  public override fun invoke(p1: KoinScope, p2: ParametersHolder): RemoveFfovOutputSceneUseCase = RemoveFfovOutputSceneUseCase(p1.get<SceneRepository>())
}
