/*
 * Koin factory building a DestinationRepository from the scope's VimeoApiHolder, ignoring passed
 * parameters.
 */
package unnamed

object VimeoServiceFactory : Function2<KoinScope, ParametersHolder, DestinationRepository> {
  public override fun invoke(p1: KoinScope, p2: ParametersHolder): DestinationRepository = DestinationRepository(p1.get<VimeoApiHolder>())
}
