package unnamed

import com.bridalio.mevo.client.discovery.repository.WifiMevoRepository
import kotlin.jvm.internal.Lambda

object WifiMevoRepositoryFactory : Lambda<WifiMevoRepositoryWrapper>(2), Function2<qa6, ka6, WifiMevoRepositoryWrapper> {

	/**
	 * Resolves the repository with no qualifier or parameters and wraps it.
	 */
	override fun invoke(p1: qa6, p2: ka6): WifiMevoRepositoryWrapper {
		val wifiMevoRepository = p1.get(WifiMevoRepository::class, null, null) as WifiMevoRepository
		return WifiMevoRepositoryWrapper(wifiMevoRepository)
	}

}
