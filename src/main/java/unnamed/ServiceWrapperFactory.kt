/*
 * Koin factory building a SelectedMevoIdHolder from the scope's ObserveSelectedMevoIdUseCase,
 * ignoring passed parameters.
 */
package unnamed

object ServiceWrapperFactory : Function2<KoinScope, ParametersHolder, SelectedMevoIdHolder> {
  public override fun invoke(p1: KoinScope, p2: ParametersHolder): SelectedMevoIdHolder = SelectedMevoIdHolder(p1.get<ObserveSelectedMevoIdUseCase>())
}
