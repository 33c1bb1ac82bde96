/*
 * Logs each fetched latest firmware and saves it through the owner's firmware repository.
 */
package unnamed

import com.bridalio.mevo.fw.LatestFw

class LocalFwConsumer(private val owner: LatestFwRepositoryHolder) : RxConsumer<LatestFw> {

	override fun accept(fw: LatestFw) {
		Logger.log("LocalLatestFw is fetched")

		fw.let(owner.fwRepository::saveLatestFw)
	}
}
