/*
 * Builds an AudioRouter from the MulticamMixer, BaseDestinationUseCase and CaptureStateRepository2
 * resolved from the Koin scope, in that order.
 */
package unnamed

import com.ralvalix.ce.MulticamMixer

object MulticamMixerDependencyFactory : Function2<KoinScope, ParametersHolder, AudioRouter> {
    override fun invoke(p1: KoinScope, p2: ParametersHolder): AudioRouter {
        return AudioRouter(
            (p1).get<MulticamMixer>(),
            (p1).get<BaseDestinationUseCase>(),
            (p1).get<CaptureStateRepository2>()
        )
    }
}
