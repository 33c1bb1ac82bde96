/*
 * Koin factory that makes a new KeyEventSource, using no dependencies or parameters.
 */
package unnamed

object EmptyStateFactory2 : Function2<KoinScope, ParametersHolder, KeyEventSource> {
    override fun invoke(_this: KoinScope, it: ParametersHolder): KeyEventSource =
            KeyEventSource()
}
