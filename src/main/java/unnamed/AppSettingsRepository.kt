/*
 * Contract for app-level settings: whole-object reads, writes and a change stream, plus
 * single-field setters that return Completable so callers can chain them.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The app's own settings (not the cameras'): read, observed and written piece by piece.
 */
interface AppSettingsRepository {

    fun get(): Single<AppSettings>

    fun observeSettings(): Observable<AppSettings>

    fun save(value: AppSettings): Completable

    fun setOneLineRtmpUrlMode(enabled: Boolean): Completable

    fun setShouldSendAnalytics(enabled: Boolean): Completable

    fun setCropSettings(value: CropSettings): Completable

    fun resetCropSettings(): Completable

    fun setInputQuality(value: VideoResolution): Completable

    /**
     * The only single-field getter; every other field is read from the whole AppSettings through
     * get or observeSettings.
     */
    fun getInputQuality(): Single<VideoResolution>

    fun setLatencyConfig(value: DisplayConfig): Completable

    fun saveAppLaunchCounter(value: Int): Completable

    fun setTransitionType(value: VideoTransition.TransitionType): Completable

    fun setShowProductionStats(enabled: Boolean): Completable
}
