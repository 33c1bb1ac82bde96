/*
 * Stores the map from a response under the paired string key in the settings repository.
 * PairHandler runs only after that update completes.
 */
package unnamed

import com.ralvalix.cameraman.MapResponse
import io.reactivex.Completable

class MapResponseMapper(private val owner: MultiCameraDisposableHolder) : Mapper<Pair<String, MapResponse>, Completable> {

	override fun apply(pair: Pair<String, MapResponse>): Completable {
		val key = pair.first
		val value = pair.second.map()

		return owner.mevoSettingsRepository.updateSettings(key, value as Map<String, Any>)
				.doOnComplete(PairHandler(pair))
	}
}
