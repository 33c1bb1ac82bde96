/*
 * Keeps app settings in a private SharedPreferences file and returns every read or write as an
 * RxJava Single or Completable that runs only when subscribed. getSettings rebuilds a whole
 * AppSettings from all keys, using a fallback for each key never written. The save methods write
 * one key or a group of keys in a single edit block. Enums are stored by ordinal and read back by
 * indexing values(), so reordering enum constants changes what stored numbers mean. The file is
 * opened lazily on first use of preferences.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import io.reactivex.Completable
import io.reactivex.Single

class SharedPrefsSettingsStore(context: Context) : LayoutUseCase {

    /**
     * Opening the file waits for the first access to preferences, so construction does no disk
     * work.
     */
    val preferencesLazy = lazy { context.getSharedPreferences("app_settings_prefs", Context.MODE_PRIVATE) }

    override fun getSettings(): Single<AppSettings> {
        return Single.fromCallable {
            // A stored ordinal outside VideoResolution.values() throws inside the callable, so the
            // Single emits an error instead of settings. The fallback 3 is an index into values().
            val inputQuality = VideoResolution.values()[preferences.getInt("inputQuality", 3)]
            val latencyConfig = DisplayConfig.values()[preferences.getInt("latencyConfig", 1)]
            val oneLineRtmpUrlMode = preferences.getBoolean("oneLineRtmpUrlMode", false)
            // saveTransitionType stores this as a raw int, and it only becomes an enum here. A
            // value outside TransitionType.values() fails the whole read.
            val selectedTransitionType = preferences.getInt("selectedTransitionType", 0)
            val transitionType = VideoTransition.TransitionType.values()[selectedTransitionType]
            // shouldShowProdStats is written by saveShouldShowProdStats and read back here.
            val shouldShowProdStats = preferences.getBoolean("shouldShowProdStats", true)
            val shouldSendAnalytics = preferences.getBoolean("shouldSendAnalytics", false)
            val appLaunchCount = preferences.getInt("appLaunchCount", 0)
            // These five fallbacks equal DefaultSettingsCallable, so a store that never saved zoom
            // gives the same CropSettings as getDefaultZoomSettings.
            val maxZoom = preferences.getFloat("maxZoom", 2.3F)
            val defaultTapZoom = preferences.getFloat("defaultTapZoom", 2.3F)
            val tapAndHoldDelay = preferences.getFloat("tapAndHoldDelay", 0.7F)
            val slowTransition = preferences.getFloat("slowTransition", 30.0F)
            val fastTransition = preferences.getFloat("fastTransition", 5.0F)
            val cropSettings = CropSettings(maxZoom, defaultTapZoom, tapAndHoldDelay, slowTransition, fastTransition)
            val isPostConnectionSlidesShowed = preferences.getBoolean("isPostConnectionSlidesShowed", false)
            // The key is welcomeOnboardingShown, not the property name. saveAllSettings writes the
            // same key.
            val isWelcomeOnboardingShowed = preferences.getBoolean("welcomeOnboardingShown", false)
            val hadFirstSuccessfulStream = preferences.getBoolean("hadFirstSuccessfulStream", false)
            val firstCameraConnectionTimestamp = preferences.getLong("firstCameraConnectionTimestamp", 0L)
            val nextSuccessStreamCount = preferences.getInt("nextSuccessStreamCount", 0)
            val lastFailedStreamTime = preferences.getLong("lastFailedStreamTime", 0L)
            val successStreamCountInARow = preferences.getInt("successStreamCountInARow", 0)
            // The key differs from the property name and matches the one saveAllSettings writes.
            // It falls back to -1 when never saved.
            val nextRateUsDialogShowTime = preferences.getLong("setNextRateUsDialogShowTime", -1L)

            AppSettings(
                    inputQuality = inputQuality,
                    oneLineRtmpUrlMode = oneLineRtmpUrlMode,
                    selectedTransitionType = transitionType,
                    showProductionStats = shouldShowProdStats,
                    latencyConfig = latencyConfig,
                    shouldSendAnalytics = shouldSendAnalytics,
                    appLaunchCounter = appLaunchCount,
                    cropSettings = cropSettings,
                    isPostConnectionSlidesShowed = isPostConnectionSlidesShowed,
                    isWelcomeOnboardingShowed = isWelcomeOnboardingShowed,
                    hadFirstSuccessfulStream = hadFirstSuccessfulStream,
                    firstCameraConnectionTimestamp = firstCameraConnectionTimestamp,
                    nextSuccessStreamCount = nextSuccessStreamCount,
                    lastFailedStreamTime = lastFailedStreamTime,
                    successStreamCountInARow = successStreamCountInARow,
                    nextRateUsDialogShowTime = nextRateUsDialogShowTime
            )
        }
    }

    /**
     * Stores the ordinal, matching how getSettings indexes DisplayConfig.values().
     */
    override fun saveLatencyConfig(value: DisplayConfig): Completable {
        return Completable.fromRunnable { preferences.edit { putInt("latencyConfig", value.ordinal) } }
    }

    override fun saveAppLaunchCount(appLaunchCount: Int): Completable {
        return Completable.fromRunnable { preferences.edit { putInt("appLaunchCount", appLaunchCount) } }
    }

    /**
     * Writes only the fields listed. Latency, transition type, production stats, analytics, launch
     * count and zoom values in value are not written here and keep their stored values. Each has
     * its own save method. With the default edit, changes are applied in memory at once and
     * written to disk in the background.
     */
    override fun saveAllSettings(value: AppSettings): Completable {
        return Completable.fromRunnable {
            preferences.edit {
                putInt("inputQuality", value.inputQuality.ordinal)
                putBoolean("oneLineRtmpUrlMode", value.oneLineRtmpUrlMode)
                putBoolean("isPostConnectionSlidesShowed", value.isPostConnectionSlidesShowed)
                putBoolean("welcomeOnboardingShown", value.isWelcomeOnboardingShowed)
                putBoolean("hadFirstSuccessfulStream", value.hadFirstSuccessfulStream)
                putLong("firstCameraConnectionTimestamp", value.firstCameraConnectionTimestamp)
                putInt("nextSuccessStreamCount", value.nextSuccessStreamCount)
                putLong("lastFailedStreamTime", value.lastFailedStreamTime)
                putInt("successStreamCountInARow", value.successStreamCountInARow)
                putLong("setNextRateUsDialogShowTime", value.nextRateUsDialogShowTime)
            }
        }
    }

    override fun saveShouldSendAnalytics(shouldSendAnalytics: Boolean): Completable {
        return Completable.fromRunnable { preferences.edit { putBoolean("shouldSendAnalytics", shouldSendAnalytics) } }
    }

    override fun saveOneLineRtmpUrlMode(enabled: Boolean): Completable {
        return Completable.fromRunnable { preferences.edit { putBoolean("oneLineRtmpUrlMode", enabled) } }
    }

    /**
     * Takes a raw int with no range check. getSettings later uses it as an index into
     * TransitionType.values().
     */
    override fun saveTransitionType(transitionType: Int): Completable {
        return Completable.fromRunnable { preferences.edit { putInt("selectedTransitionType", transitionType) } }
    }

    override fun saveInputQuality(value: VideoResolution): Completable {
        return Completable.fromRunnable { preferences.edit { putInt("inputQuality", value.ordinal) } }
    }

    /**
     * All five zoom values are put in one edit block, so they are applied together.
     */
    override fun saveZoomSettings(value: CropSettings): Completable {
        return Completable.fromRunnable {
            preferences.edit {
                putFloat("maxZoom", value.maxZoom)
                putFloat("defaultTapZoom", value.defaultTapZoom)
                putFloat("tapAndHoldDelay", value.tapAndHoldDelay)
                putFloat("slowTransition", value.slowTransition)
                putFloat("fastTransition", value.fastTransition)
            }
        }
    }

    /**
     * Returns the fixed defaults, not what is stored. getSettings gives the saved crop settings.
     */
    override fun getDefaultZoomSettings(): Single<CropSettings> {
        return Single.fromCallable(DefaultSettingsCallable)
    }

    /**
     * getSettings reads this key back, with a fallback of true.
     */
    override fun saveShouldShowProdStats(shouldShowProdStats: Boolean): Completable {
        return Completable.fromRunnable { preferences.edit { putBoolean("shouldShowProdStats", shouldShowProdStats) } }
    }

    /**
     * Every read and write goes through this getter, which forces the lazy open on first use.
     */
    val preferences: SharedPreferences
        get() = preferencesLazy.value

}
