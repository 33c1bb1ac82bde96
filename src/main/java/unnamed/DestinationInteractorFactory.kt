/*
 * Builds a DestinationInteractor from the scope's DestinationRepository2; parameters are unused.
 */
package unnamed

import kotlin.jvm.functions.Function2

object DestinationInteractorFactory : Function2<Scope, ParametersHolder, DestinationInteractor> {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder
  ) = DestinationInteractor(scope.get<DestinationRepository2>())
}
