package unnamed

import com.ralvalix.ce.MulticamMixer
import org.koin.core.parameter.DefinitionParameters

/**
 * Creates a ToggleAudioSourceMuteUseCase from scope dependencies; the parameters are not used.
 */
internal object CameraSessionFactory : (KoinScope, DefinitionParameters) -> ToggleAudioSourceMuteUseCase {
    override fun invoke(scope: KoinScope, parameters: DefinitionParameters) = ToggleAudioSourceMuteUseCase(
        scope.get<MevoInputRepository>(),
        scope.get<MulticamMixer>(),
    )
}
