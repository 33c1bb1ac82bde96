/*
 * Builds a WifiMevoHolder around the WifiMevoRepository taken from the scope, passing no qualifier
 * or parameters.
 */
package unnamed

import com.bridalio.mevo.client.discovery.repository.WifiMevoRepository

object WifiFactory : (Scope, ParametersHolder) -> WifiMevoHolder {

	override fun invoke(scope: Scope, parameters: ParametersHolder) = scope
			.get<WifiMevoRepository>(WifiMevoRepository::class, null, null)
			.let { WifiMevoHolder(it) }
}
