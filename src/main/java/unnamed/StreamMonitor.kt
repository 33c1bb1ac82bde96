/*
 * Polls the prepared stream destination on a timer and publishes what each poll returns. start
 * reads the prepared destination once and logs a failed load. It continues only for successful
 * loads on Facebook, YouTube, Periscope or Vimeo, and maps each timer tick through
 * PlatformBroadcastFetcher with that platform and destination id. Results and errors go to a
 * PublishSubject shared through observeResults, and stop disposes the polling and clears the
 * handle.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class StreamMonitor(
  private val preparedStreamDestinationRepository: PreparedDestinationRepository,
  internal val facebookApiController: FacebookApiController,
  internal val youtubeApiController: GoLiveYoutubeAuth,
  internal val vimeoApiController: VimeoApiController,
  internal val periscopeApiController: PeriscopeApiController
) : MuxerFactory {
  /**
   * Subscribers see only results emitted after they subscribe, and an error emitted here ends the
   * subject.
   */
  private val resultSubject = PublishSubject.create<StreamMonitorResult>()
  private var monitorSubscription: Disposable? = null

  override fun observeResults(): Observable<StreamMonitorResult> {
    return resultSubject.share()
  }

  /**
   * Call stop before starting again, because start replaces monitorSubscription without disposing
   * the previous one.
   */
  override fun start() {
    preparedStreamDestinationRepository
        .get()
        .doOnSuccess(StreamMonitorErrorLogger)
        .filter(RunningStatusFilter)
        .map(ResultToDestinationMapper)
        .flatMap { return@flatMap if (it.platform == GoLivePlatform.FACEBOOK || it.platform == GoLivePlatform.YOUTUBE || it.platform == GoLivePlatform.PERISCOPE || it.platform == GoLivePlatform.VIMEO) Maybe.just(it) else Maybe.empty() }
        .flatMapObservable {
          Logger.info("[Stream monitor] Starting for destination: $it")
          val destinationPlatform = it.platform
          val destinationId = it.id
          // Vimeo destinations are polled with the long interval, all others with the short one
          val interval = if (destinationPlatform != GoLivePlatform.VIMEO) SHORT_INTERVAL_MILLIS else LONG_INTERVAL_MILLIS
          // For example, a YouTube destination first ticks after 15 s and then every 15 s, while
          // Vimeo waits 5 minutes each time. flatMapSingle lets fetches overlap when one takes
          // longer than the interval.
          Observable.interval(interval, interval, TimeUnit.MILLISECONDS, Schedulers.computation()).flatMapSingle(PlatformBroadcastFetcher(this, destinationPlatform, destinationId))
        }
        .run { monitorSubscription = subscribe(FunctionConsumer5(resultSubject::onNext), FunctionConsumer5(resultSubject::onError)) }
  }

  override fun stop() {
    // Returns without doing anything if monitoring was never started or was already stopped.
    val subscription = monitorSubscription ?: return
    Logger.info("[Stream monitor] Stopped")
    subscription.dispose()
    monitorSubscription = null
  }

  object StreamMonitorErrorLogger : Consumer<Resource<PreparedStreamDestination, Exception>> {

    override fun accept(it: Resource<PreparedStreamDestination, Exception>) = when (it) {
      is Resource.Error<*> -> Logger.error(it.error as Exception, "[Stream monitor] Failed to start")
      else -> Unit
    }
  }

  object RunningStatusFilter : Predicate<Resource<PreparedStreamDestination, Exception>> {
    override fun test(t: Resource<PreparedStreamDestination, Exception>): Boolean = t is Resource.Success<*>
  }

  object ResultToDestinationMapper : Function<Resource<PreparedStreamDestination, Exception>, PreparedStreamDestination> {
    /**
     * Runs only after RunningStatusFilter, so the !! is reached only for Success resources.
     */
    override fun apply(t: Resource<PreparedStreamDestination, Exception>): PreparedStreamDestination = t.dataOrNull()!!
  }

  companion object {
    private val SHORT_INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(15L)
    private val LONG_INTERVAL_MILLIS = TimeUnit.MINUTES.toMillis(5L)
    private const val INITIAL_COUNT = 0
  }
}
