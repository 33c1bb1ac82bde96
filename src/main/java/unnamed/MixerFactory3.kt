/*
 * Koin factory that builds an AudioPpmDataMapper around the scope's MulticamMixer and ignores the
 * passed parameters.
 */
package unnamed

import com.ralvalix.ce.MulticamMixer

internal object MixerFactory3 : (KoinScope, ParametersHolder) -> AudioPpmDataMapper {
  override fun invoke(scope: KoinScope, params: ParametersHolder): AudioPpmDataMapper {
    return AudioPpmDataMapper(scope.get<MulticamMixer>())
  }
}
