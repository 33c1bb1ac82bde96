/*
 * Keeps one in-memory GoLiveSettings copy, loaded the first time it is needed by combining
 * Facebook destinations, RTMP destinations and the locally stored selection, stream quality and
 * auto-record flag. Reads and most writes start from getSettings, so the first call triggers the
 * load and later calls read the cached copy. Writes replace the copy, persist the changed part
 * through the local service and then push the copy into a BehaviorSubject that observeSettings
 * exposes.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.subjects.BehaviorSubject

class GoLiveSettingsRepository(
  private val local: GoLiveSettingsService,
  private val facebookDestinationRepository: FacebookDestinationRepository,
  private val rtmpDestinationRepository: GoLiveService
) : GoLiveSettingsRepository2 {
  /**
   * Stays uninitialized until the first load or saveSettings, and getSettings checks isInitialized
   * to decide whether to load.
   */
  internal lateinit var settings: GoLiveSettings
  private val settingsSubject = BehaviorSubject.create<GoLiveSettings>()

  private fun notifyObservers() {
    settingsSubject.onNext(settings)
  }

  /**
   * Subscribing loads the copy if needed and publishes it again, so the subject holds a value
   * before the observer attaches; later changes arrive through the subject.
   */
  override fun observeSettings(): Observable<GoLiveSettings> = getSettings().doOnSuccess {
    notifyObservers()
  }.flatMapObservable { settingsSubject }

  override fun addDestination(destination: Destination2): Completable = getSettings().flatMapCompletable {
    Completable.fromRunnable(ReplaceEntryRunnable(Updater(this, destination), it))
  }.run {
    // Deferred until subscription, so it reads the settings after the destination was added.
    andThen(Completable.defer {
      val ids = settings.destinations.map(Destination2::getValueText)
      local.setSelectedDestinations(ids)
    })
  }.doOnComplete {
    notifyObservers()
  }

  override fun replaceDestinations(destinations: List<Destination2>): Completable = getSettings().flatMapCompletable {
    val newSettings = it.copy(destinations = destinations)
    saveSettings(newSettings)
  }

  override fun observeDestinations(): Single<List<Destination2>> = getSettings().map(DestinationsMapper)

  /**
   * The copy is replaced only on subscription. The selected destination ids and then the quality
   * are persisted, and observers are notified only if both writes complete.
   */
  override fun saveSettings(settings: GoLiveSettings): Completable = Completable.fromAction {
    this.settings = settings
  }.run {
    val ids = settings.destinations.map(Destination2::getValueText)
    andThen(local.setSelectedDestinations(ids))
  }.run {
    andThen(local.setStreamQuality(settings.streamQuality))
  }.doOnComplete {
    notifyObservers()
  }

  override fun setAutoRecordBackup(enabled: Boolean): Completable = getSettings().doOnSuccess {
    // Updates the cached copy before the local write, so the cache changes even if persisting
    // auto-record fails.
    settings = settings.copy(autoRecordBackup = enabled)
  }.flatMapCompletable {
    local.setAutoRecord(enabled)
  }.doOnComplete {
    notifyObservers()
  }

  override fun get(): Single<GoLiveSettings> = getSettings()

  private fun getSettings(): Single<GoLiveSettings> = when {
    !::settings.isInitialized -> {
      // Destinations are zipped from both repositories and the stored selection first, then zipped
      // with quality and auto-record, and all five sources must succeed for the load to complete.
      Single.zip(
          facebookDestinationRepository.getAllDestinations(),
          rtmpDestinationRepository.getAll(),
          local.getSelectedDestinations(),
          DestinationsZipper
      ).run {
        Single.zip(this, local.getStreamQuality(), local.getAutoRecord(), GoLiveSettingsCombiner)
      }.doOnSuccess {
        settings = it
        notifyObservers()
      }
    }
    // Read when the chain runs: a chain built before a save must not return the older copy.
    else -> Single.fromCallable { settings }
  }

  object DestinationsMapper : Function<GoLiveSettings, List<Destination2>> {
    override fun apply(it: GoLiveSettings): List<Destination2> = it.destinations
  }

  object GoLiveSettingsCombiner : Function3<List<Destination2>, VideoQuality, Boolean, GoLiveSettings> {
    override fun apply(dests: List<Destination2>, streamQuality: VideoQuality, autoRecordBackup: Boolean): GoLiveSettings = GoLiveSettings(
        streamQuality = streamQuality,
        destinations = dests,
        autoRecordBackup = autoRecordBackup
    )
  }
}
