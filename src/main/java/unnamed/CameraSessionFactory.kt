package unnamed

import com.ralvalix.ce.MulticamMixer

/**
 * Creates a CameraSession from scope dependencies; the parameters are not used.
 */
internal object CameraSessionFactory : (KoinScope, ka6) -> CameraSession {
    override fun invoke(scope: KoinScope, parameters: ka6) = CameraSession(
        scope.get<MevoInputRepository>(),
        scope.get<MulticamMixer>(),
    )
}
