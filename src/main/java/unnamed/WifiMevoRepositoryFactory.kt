/*
 * Koin definition function that resolves WifiMevoRepository from the scope with no qualifier or
 * parameters and wraps it. The definition parameters are ignored, and each invocation builds a new
 * wrapper.
 */
package unnamed

import com.bridalio.mevo.client.discovery.repository.WifiMevoRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object WifiMevoRepositoryFactory : Lambda<WifiMevoRepositoryWrapper>(2), Function2<Scope, DefinitionParameters, WifiMevoRepositoryWrapper> {

	override fun invoke(p1: Scope, p2: DefinitionParameters): WifiMevoRepositoryWrapper {
		val wifiMevoRepository = p1.get(WifiMevoRepository::class, null, null) as WifiMevoRepository
		return WifiMevoRepositoryWrapper(wifiMevoRepository)
	}

}
