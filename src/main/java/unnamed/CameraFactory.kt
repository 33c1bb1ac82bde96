/*
 * Koin factory that builds a SceneRepositoryHolder3 from one dependency resolved in the calling
 * scope.
 */
package unnamed

object CameraFactory : Function2<KoinScope, ParametersHolder, SceneRepositoryHolder3> {
    override fun invoke(_this: KoinScope, it: ParametersHolder): SceneRepositoryHolder3 =
            SceneRepositoryHolder3(_this.get())
}
