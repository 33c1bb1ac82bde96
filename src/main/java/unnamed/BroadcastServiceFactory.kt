/*
 * Creates a SceneObserverHelper from four objects looked up by type in the scope; the argument
 * order must match its constructor's parameter order.
 */
package unnamed

object BroadcastServiceFactory: Function2<Scope, ParametersHolder, SceneObserverHelper> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SceneObserverHelper {
        return SceneObserverHelper(
                scope.get<SceneListUseCase>(),
                scope.get<MulticamMixerHolder>(),
                scope.get<CaptureStateUseCase>(),
                scope.get<MevoSettingsRepository>()
        )
    }
}
