/*
 * Adds baseItem to the front of the YouTube destination repository under a new id derived from the
 * broadcasts, and emits that id once the insert completes.
 */
package unnamed

import io.reactivex.Single
import io.reactivex.functions.Function

class PendingRecordingMapper(
        private val repository: YoutubeDestinationRepositoryHolder,
        private val baseItem: LiveBroadcast
) : Function<List<LiveBroadcast>, Single<String>> {
  /**
   * Uses one less than the first pending broadcast's numeric id: "5" becomes "4", and no pending
   * broadcast gives "-1".
   */
  override fun apply(broadcastsT: List<LiveBroadcast>): Single<String> = broadcastsT.firstOrNull {
    it.isPending
  }.let { lastPending: LiveBroadcast? ->
    ((lastPending?.id?.toInt() ?: 0) - 1).toString()
  }.let { id: String ->
    repository.youtubeDestinationRepository.addDestinationFirst(baseItem.copy(id = id)).toSingleDefault(id)
  }
}
