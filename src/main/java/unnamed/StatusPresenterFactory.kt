/*
 * Koin factory that builds AnalyticsDependencies from one dependency resolved in the calling
 * scope.
 */
package unnamed

object StatusPresenterFactory : Function2<KoinScope, ParametersHolder, AnalyticsDependencies> {
    override fun invoke(_this: KoinScope, it: ParametersHolder): AnalyticsDependencies =
            AnalyticsDependencies(_this.get())
}
