/*
 * Builds a StreamFormValidator from the scope's ConfigStore and NonEmptyValidator, passed as its
 * two validators; parameters are unused.
 */
package unnamed


object GatewayPairFactory : Function2<Scope, ParametersHolder, StreamFormValidator> {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder
  ) = StreamFormValidator(
      rtmpUrlValidator = scope.get<ConfigStore>(),
      nonEmptyValidator = scope.get<NonEmptyValidator>()
    )
}
