package unnamed

import com.ralvalix.cameraman.MapResponse
import io.reactivex.functions.Action

/**
 * Logs a camera's settings notification once its values are saved.
 */
class PairHandler(private val pair: Pair<String, MapResponse>) : Action {
	override fun run() {
		Logger.d("Settings updated: ${pair.first}")
	}
}
