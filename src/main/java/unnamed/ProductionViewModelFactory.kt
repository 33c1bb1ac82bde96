/*
 * Koin factory that builds the production container view model. Each of its three constructor
 * arguments is resolved from the scope by inferred type, and the parameters are ignored.
 */
package unnamed

import com.ralvalix.ce.ui.production.ProductionContainerViewModel

object ProductionViewModelFactory : (KoinScope, ParametersHolder) -> ProductionContainerViewModel {
    override fun invoke(it: KoinScope, params: ParametersHolder): ProductionContainerViewModel {
        return ProductionContainerViewModel(
            it.get(),
            it.get(),
            it.get())
    }
}
