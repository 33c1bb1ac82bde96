/*
 * Koin factory that creates a new CachedDestinationStore on each call, with no dependencies.
 */
package unnamed

object EmptyServiceFactory : Function2<KoinScope, ParametersHolder, CachedDestinationStore> {
  public override fun invoke(p1: KoinScope, p2: ParametersHolder): CachedDestinationStore = CachedDestinationStore()
}
