/*
 * Koin factory that builds a MulticamServiceHolder2 from the scope's CameraSceneController,
 * ignoring any passed parameters.
 */
package unnamed

object CameraSceneServiceFactory : Function2<KoinScope, ParametersHolder, MulticamServiceHolder2> {
  public override fun invoke(p1: KoinScope, p2: ParametersHolder): MulticamServiceHolder2 = MulticamServiceHolder2(p1.get<CameraSceneController>())
}
