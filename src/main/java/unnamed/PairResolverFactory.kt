/*
 * Koin definition factory creating a CameraLookup from the MAC address data source and camera
 * repository, both resolved from the scope.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters

object PairResolverFactory : Function2<Scope, DefinitionParameters, CameraLookup> {
    // The module table reads the factory as INSTANCE.
    val INSTANCE get() = this

    override fun invoke(p1: Scope, p2: DefinitionParameters): CameraLookup {
        return CameraLookup(
                cameraMacAddressDataSource = p1.get(),
                mevoCameraRepository = p1.get()
        )
    }
}
