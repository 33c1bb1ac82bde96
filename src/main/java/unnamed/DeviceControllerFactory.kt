package unnamed

import android.content.Context

/**
 * Builds a SessionStore from the Context, EglDisplayHolder and SceneRepositoryHolder resolved from
 * the scope; parameters unused.
 */
object DeviceControllerFactory : Function2<qa6, ka6, SessionStore> {
    override fun invoke(scope: qa6, parameters: ka6): SessionStore {
        return SessionStore(
            context = scope.get(Context::class, null, null),
            glBaseWrapper = scope.get(EglDisplayHolder::class, null, null),
            observeAllGlScenesUseCase = scope.get(SceneRepositoryHolder4::class, null, null)
        )
    }
}
