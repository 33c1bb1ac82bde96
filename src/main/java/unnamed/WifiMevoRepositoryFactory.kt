package unnamed

import com.bridalio.mevo.client.discovery.repository.WifiMevoRepository
import kotlin.jvm.internal.Lambda

object WifiMevoRepositoryFactory : Lambda<Any>(2), Function2<qa6, ka6, Any> {

	/**
	 * Resolves the repository with no qualifier or parameters and wraps it.
	 */
	override fun invoke(p1: qa6, p2: ka6): Any {
		val wifiMevoRepository = p1.get(WifiMevoRepository::class, null, null) as WifiMevoRepository
		return WifiMevoRepositoryWrapper(wifiMevoRepository)
	}

}
