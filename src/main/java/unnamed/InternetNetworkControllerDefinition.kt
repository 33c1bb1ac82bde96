/*
 * Builds the internet network controller for Koin by passing the requesting scope and parameters
 * on to its factory.
 */
package unnamed

import com.bridalio.mevo.net.InternetNetworkController

/** The table's definition of InternetNetworkController. */
class InternetNetworkControllerDefinition : (KoinScope, ParametersHolder) -> InternetNetworkController {
    override fun invoke(scope: KoinScope, params: ParametersHolder): InternetNetworkController = InternetNetworkControllerFactory(scope, params)

    companion object {
        // The definition keeps no state, so one shared instance serves every lookup.
        @JvmField val INSTANCE = InternetNetworkControllerDefinition()
    }
}
