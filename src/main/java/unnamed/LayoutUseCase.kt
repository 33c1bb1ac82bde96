/*
 * Reads the whole settings object in one Single and writes either all of it or one field at a
 * time, each write a Completable that finishes once the value is stored.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Single

/**
 * The persistent store of the app settings (SharedPrefsSettingsStore); AppSettingsRepositoryImpl
 * caches what it reads.
 */
interface LayoutUseCase {

    fun getSettings(): Single<AppSettings>

    fun saveLatencyConfig(value: DisplayConfig): Completable

    fun saveAppLaunchCount(appLaunchCount: Int): Completable

    fun saveAllSettings(value: AppSettings): Completable

    fun saveShouldSendAnalytics(shouldSendAnalytics: Boolean): Completable

    fun saveOneLineRtmpUrlMode(enabled: Boolean): Completable

    /**
     * The transition type is stored as a plain Int.
     */
    fun saveTransitionType(transitionType: Int): Completable

    fun saveInputQuality(value: VideoResolution): Completable

    fun saveZoomSettings(value: CropSettings): Completable

    /**
     * Zoom defaults are read on their own, apart from the full settings object.
     */
    fun getDefaultZoomSettings(): Single<CropSettings>

    fun saveShouldShowProdStats(shouldShowProdStats: Boolean): Completable
}
