/*
 * Builds a MulticamController by resolving the MulticamMixer and MevoInputRepository from the
 * scope; parameters are unused.
 */
package unnamed

import com.ralvalix.ce.MulticamMixer
import kotlin.jvm.functions.Function2

object MixerServiceFactory2 : Function2<Scope, ParametersHolder, MulticamController> {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder
  ) = MulticamController(
      multicamMixer = scope.get<MulticamMixer>(),
      mevoInputRepository = scope.get<MevoInputRepository>()
    )
}
