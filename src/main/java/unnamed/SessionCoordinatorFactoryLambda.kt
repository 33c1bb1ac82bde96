/*
 * Koin factory that builds MevoReconnectManager from six collaborators resolved in the scope:
 * camera manager, connection helper, source remover, multicam mixer, Mevo input repository and
 * capture state holder. The parameters are not used.
 */
package unnamed

import com.ralvalix.ce.MulticamMixer

class SessionCoordinatorFactoryLambda : Function2<KoinScope, ParametersHolder, MevoReconnectManager>  {
    override fun invoke(p1: KoinScope, p2: ParametersHolder): MevoReconnectManager {
        return MevoReconnectManager(
            p1.get(CameraManager::class, null, null),
            p1.get(ConnectMevoHelper::class, null, null),
            p1.get(SourceRemover::class, null, null),
            p1.get(MulticamMixer::class, null, null),
            p1.get(MevoInputRepository::class, null, null),
            p1.get(CaptureStateHolder::class, null, null)
        )
    }
}
