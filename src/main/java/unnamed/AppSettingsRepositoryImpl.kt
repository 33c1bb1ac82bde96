package unnamed

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

/**
 * Caches settings in memory and republishes them through a subject after each write; the local
 * data source stays the persistent copy.
 */
internal class AppSettingsRepositoryImpl(private val localDataSource: LayoutUseCase) :
    AppSettingsRepository {
    /**
     * Replays the latest settings to new subscribers; it is empty until notifySettingsChanged
     * first runs.
     */
    val appSettingsSubject: BehaviorSubject<AppSettings> = BehaviorSubject.create()
    lateinit var appSettings: AppSettings
    override fun observeSettings(): Observable<AppSettings> {
        // Loads settings first so the subject holds a value before anyone subscribes to it.
        return get()
            .flatMap { settings -> notifySettingsChanged().toSingle { settings } }
            .flatMapObservable { appSettingsSubject }
    }

    override fun setAudioEnabled(enabled: Boolean) = get()
        .doOnSuccess { appSettings = it.copy(oneLineRtmpUrlMode = enabled) }
        .flatMapCompletable { localDataSource.b(enabled) }
        .andThen(notifySettingsChanged())

    override fun setVideoEnabled(enabled: Boolean) = get()
        .doOnSuccess { appSettings = it.copy(shouldSendAnalytics = enabled) }
        .flatMapCompletable { localDataSource.c(enabled) }
        .andThen(notifySettingsChanged())

    override fun setVideoConfig(value: CropSettings) = get()
        .doOnSuccess { appSettings = it.copy(cropSettings = value) }
        .flatMapCompletable { localDataSource.d(value) }
        .andThen(notifySettingsChanged())

    override fun setInputQuality(value: VideoResolution) = get()
        .doOnSuccess { appSettings = it.copy(inputQuality = value) }
        .flatMapCompletable { localDataSource.e(value) }
        .andThen(notifySettingsChanged())

    override fun replaceSettings(value: AppSettings) = Completable
        .fromRunnable { appSettings = value }
        .andThen(localDataSource.f(value))
        .andThen(notifySettingsChanged())


    /**
     * Throws if appSettings was never loaded or assigned, because lateinit access fails before
     * initialization.
     */
    fun notifySettingsChanged() = Completable.fromAction {
        appSettingsSubject.onNext(appSettings)
    }

    /**
     * Writes the cache's crop settings, which the step above has just replaced with the source's
     * value.
     */
    override fun resetCropSettings() = localDataSource.g()
        .doOnSuccess { newCropSettings -> appSettings = appSettings.copy(cropSettings = newCropSettings) }
        .flatMapCompletable { localDataSource.d(appSettings.cropSettings) }
        .andThen(notifySettingsChanged())

    override fun get(): Single<AppSettings> {
        // Only the first call reads the data source; later calls reuse the cached object.
        return when (::appSettings.isInitialized) {
            false -> localDataSource.get()
                .doOnSuccess { appSettings = it }

            true -> Single.just(appSettings)
        }
    }

    override fun setDisplayConfig(value: DisplayConfig) = get()
        .doOnSuccess { appSettings = it.copy(latencyConfig = value) }
        .flatMapCompletable { localDataSource.h(value) }
        .andThen(notifySettingsChanged())

    override fun setFrameRate(value: Int) = get()
        .doOnSuccess { appSettings = it.copy(appLaunchCounter = value) }
        .flatMapCompletable { localDataSource.i(value) }
        .andThen(notifySettingsChanged())

    override fun setCaptureMode(value: VideoTransition.TransitionType) = get()
        .doOnSuccess { appSettings = it.copy(selectedTransitionType = value) }
        .flatMapCompletable { localDataSource.a(value.ordinal) }
        .andThen(notifySettingsChanged())

    override fun setHighQualityEnabled(enabled: Boolean) = get()
        .doOnSuccess { appSettings = it.copy(showProductionStats = enabled) }
        .flatMapCompletable { localDataSource.j(enabled) }
        .andThen(notifySettingsChanged())

    override fun getInputQuality(): Single<VideoResolution> {
        return get().map { appSettings -> appSettings.inputQuality }
    }

}
