package unnamed

import io.reactivex.functions.Function

class PendingRecordingMapper(
        private val repository: PendingRecordingRepository,
        private val baseItem: LiveBroadcast
) : Function<Any, Any> {
  /**
   * New pending ids count down from the first pending id found: none found gives "-1", and a
   * pending id "-3" gives "-4".
   */
  override fun apply(broadcastsT: Any): Any = (broadcastsT as List<LiveBroadcast>).firstOrNull {
    it.isPending
  }.let { lastPending: LiveBroadcast? ->
    ((lastPending?.id?.toInt() ?: 0) - 1).toString()
  }.let { id: String ->
    repository.localDataSource.insert(baseItem.copy(id = id)).toSingleDefault(id)
  }
}
