/*
 * Keeps one cached AppSettings in memory, loads it from localDataSource the first time it is
 * needed, and publishes it through a BehaviorSubject. Every setter runs the same chain: get()
 * makes sure the cache is loaded, a copy with one field changed replaces the cache, only that
 * field is saved, and notifySettingsChanged() pushes the whole cache to observers.
 * notifySettingsChanged() reads appSettings directly, so it must run only after the cache has been
 * filled.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

internal class AppSettingsRepositoryImpl(private val localDataSource: LayoutUseCase) :
    AppSettingsRepository {
    /**
     * Starts with no value, so observers receive nothing until the first notify; after that, each
     * new subscriber gets the latest settings at once.
     */
    val appSettingsSubject: BehaviorSubject<AppSettings> = BehaviorSubject.create()
    lateinit var appSettings: AppSettings
    /**
     * The settings are loaded if needed and emitted before the chain switches to the subject, so a
     * new subscriber sees current values even if no setter has run yet.
     */
    override fun observeSettings(): Observable<AppSettings> {
        return get()
            .flatMap { settings -> notifySettingsChanged().toSingle { settings } }
            .flatMapObservable { appSettingsSubject }
    }

    /**
     * The cache changes before the write; if the save fails, the new value stays cached but no
     * notification is sent.
     */
    override fun setOneLineRtmpUrlMode(enabled: Boolean) = get()
        .doOnSuccess { appSettings = it.copy(oneLineRtmpUrlMode = enabled) }
        .flatMapCompletable { localDataSource.saveOneLineRtmpUrlMode(enabled) }
        .andThen(notifySettingsChanged())

    override fun setShouldSendAnalytics(enabled: Boolean) = get()
        .doOnSuccess { appSettings = it.copy(shouldSendAnalytics = enabled) }
        .flatMapCompletable { localDataSource.saveShouldSendAnalytics(enabled) }
        .andThen(notifySettingsChanged())

    override fun setCropSettings(value: CropSettings) = get()
        .doOnSuccess { appSettings = it.copy(cropSettings = value) }
        .flatMapCompletable { localDataSource.saveZoomSettings(value) }
        .andThen(notifySettingsChanged())

    override fun setInputQuality(value: VideoResolution) = get()
        .doOnSuccess { appSettings = it.copy(inputQuality = value) }
        .flatMapCompletable { localDataSource.saveInputQuality(value) }
        .andThen(notifySettingsChanged())

    /**
     * fromRunnable waits until subscription to assign the cache, so building this Completable
     * without subscribing changes nothing.
     */
    override fun save(value: AppSettings) = Completable
        .fromRunnable { appSettings = value }
        .andThen(localDataSource.saveAllSettings(value))
        .andThen(notifySettingsChanged())


    fun notifySettingsChanged() = Completable.fromAction {
        appSettingsSubject.onNext(appSettings)
    }

    /**
     * Reads appSettings directly instead of going through get(), so the cache must already be
     * loaded when this runs.
     */
    override fun resetCropSettings() = localDataSource.getDefaultZoomSettings()
        .doOnSuccess { newCropSettings -> appSettings = appSettings.copy(cropSettings = newCropSettings) }
        .flatMapCompletable { localDataSource.saveZoomSettings(appSettings.cropSettings) }
        .andThen(notifySettingsChanged())

    override fun get(): Single<AppSettings> {
        return when (::appSettings.isInitialized) {
            // Until a load succeeds, every call reads from storage again.
            false -> localDataSource.getSettings()
                .doOnSuccess { appSettings = it }

            // Read when the chain runs: a chain built earlier must not write back an older copy over a newer save.
            true -> Single.fromCallable { appSettings }
        }
    }

    override fun setLatencyConfig(value: DisplayConfig) = get()
        .doOnSuccess { appSettings = it.copy(latencyConfig = value) }
        .flatMapCompletable { localDataSource.saveLatencyConfig(value) }
        .andThen(notifySettingsChanged())

    override fun saveAppLaunchCounter(value: Int) = get()
        .doOnSuccess { appSettings = it.copy(appLaunchCounter = value) }
        .flatMapCompletable { localDataSource.saveAppLaunchCount(value) }
        .andThen(notifySettingsChanged())

    /**
     * Only the enum ordinal is saved, so the stored value depends on the declaration order of the
     * TransitionType constants.
     */
    override fun setTransitionType(value: VideoTransition.TransitionType) = get()
        .doOnSuccess { appSettings = it.copy(selectedTransitionType = value) }
        .flatMapCompletable { localDataSource.saveTransitionType(value.ordinal) }
        .andThen(notifySettingsChanged())

    override fun setShowProductionStats(enabled: Boolean) = get()
        .doOnSuccess { appSettings = it.copy(showProductionStats = enabled) }
        .flatMapCompletable { localDataSource.saveShouldShowProdStats(enabled) }
        .andThen(notifySettingsChanged())

    override fun getInputQuality(): Single<VideoResolution> {
        return get().map { appSettings -> appSettings.inputQuality }
    }

}
