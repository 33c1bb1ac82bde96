package unnamed

import kotlin.jvm.functions.Function2

/**
 * Both validator dependencies come from the scope; parameters are ignored.
 */
object GatewayPairFactory : Function2<Scope, ParametersHolder, StreamFormValidator> {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder
  ) = StreamFormValidator(
      configStore = scope.get<ConfigStore>(),
      nonEmptyValidator = scope.get<NonEmptyValidator>()
    )
}
