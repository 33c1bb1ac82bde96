/*
 * Koin factory that builds an AuthConfigHolder from a dependency resolved in the scope and ignores
 * the parameters.
 */
package unnamed

internal object StreamSourceFactory : (KoinScope, ParametersHolder) -> AuthConfigHolder {

  override fun invoke(scope: KoinScope, params: ParametersHolder): AuthConfigHolder {
    return AuthConfigHolder(scope.get())
  }
}
