package unnamed

import com.ralvalix.ce.MulticamMixer

/**
 * Creates a ToggleAudioSourceMuteUseCase from scope dependencies; the parameters are not used.
 */
internal object CameraSessionFactory : (KoinScope, ka6) -> ToggleAudioSourceMuteUseCase {
    override fun invoke(scope: KoinScope, parameters: ka6) = ToggleAudioSourceMuteUseCase(
        scope.get<MevoInputRepository>(),
        scope.get<MulticamMixer>(),
    )
}
