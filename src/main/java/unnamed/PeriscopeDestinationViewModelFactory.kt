/*
 * Creates a PeriscopeDestinationViewModel for one destination, taking the id from the injection
 * parameters and everything else from the Koin scope.
 */
package unnamed

import com.ralvalix.ce.golive.presentation.periscope.PeriscopeDestinationViewModel

object PeriscopeDestinationViewModelFactory : Function2<KoinScope, ParametersHolder, PeriscopeDestinationViewModel> {
    override fun invoke(p1: KoinScope, p2: ParametersHolder): PeriscopeDestinationViewModel {
        // The caller must supply the destination id as the first parameter.
        val destinationId = p2.component1<String>()
        return PeriscopeDestinationViewModel(
            destinationId,
            (p1).get<DestinationHolder>(),
            (p1).get<DestinationHolder2>(),
            (p1).get<GoLiveDestinationSelector>()
        )
    }
}
