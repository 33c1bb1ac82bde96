package unnamed

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.Channel.Factory.CONFLATED
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import java.util.concurrent.Callable
import kotlin.coroutines.coroutineContext

suspend fun <T> FlowCollector<T>.tableChangeFlow(
  tableNames: Array<String>,
  inTransaction: Boolean,
  db: RoomDatabase,
  callable: Callable<T>
) {
  val channel = Channel<Unit>(CONFLATED)
  // The channel needs to be configured as CONFLATED in order to respect
  // back-pressure coming from collector.

  val observer = object : InvalidationTracker.Observer(tableNames) {
    // Called by Room for each invalidation; a conflated channel keeps only one pending signal
    // however many arrive.
    override fun onInvalidated(invalidatedTables: MutableSet<String>) {
      channel.offer(Unit)
    }
  }

  channel.offer(Unit)
  // Add initial signal so the upstream Flow gets collected

  val collectDispatcher = coroutineContext
  val dispatcher = if (inTransaction) {
    db.transactionDispatcher
  } else {
    db.queryDispatcher
  }
  withContext(dispatcher) {
    // The observer is registered on the Room dispatcher and removed in finally, so cancelling the
    // collector always unregisters it.
    db.invalidationTracker.addObserver(observer)
    try {
      for (signal in channel) {
        // Each signal resembles possible table invalidation.
        // Collector might be slower than producer (pulling invalidations) thus
        // we conflate signal events in via using a conflated channel (dropping
        // any except the most recent item).
        // When signal is received table is queried and a downstream signals
        // new value.
        val result = callable.call()
        // Emission switches back to the collector's context so downstream code never runs on
        // Room's dispatcher.
        withContext(collectDispatcher) {
          emit(result)
        }
      }
    } finally {
      db.invalidationTracker.removeObserver(observer)
    }
  }
}
