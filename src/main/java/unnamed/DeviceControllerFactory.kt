/*
 * Koin definition factory that resolves a Context, an EglDisplayHolder and a
 * SceneRepositoryHolder4 from the scope and passes them to SessionStore. Each of them must be
 * resolvable in that scope.
 */
package unnamed

import android.content.Context
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DeviceControllerFactory : Function2<Scope, DefinitionParameters, SessionStore> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SessionStore {
        return SessionStore(
            context = scope.get(Context::class, null, null),
            glBaseWrapper = scope.get(EglDisplayHolder::class, null, null),
            observeAllGlScenesUseCase = scope.get(SceneRepositoryHolder4::class, null, null)
        )
    }
}
