/*
 * Stores developer settings in a private shared preferences file and exposes them as Rx streams.
 * get reads every key into a DevSettings, filling in defaults for missing keys and migrating data
 * older than version 1, then emits the result once. saveSettings returns a deferred Completable
 * whose SaveSettingsAction writes all keys and then pushes the value to a subject. getDevSettings
 * joins the two: first the stored value, then each later save.
 */
package unnamed

import android.content.Context
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

class DevSettingsRepository(
    context: Context
) : CameraConnection {

    /**
     * The preferences file is opened on the first read or write, not when the repository is built.
     */
    private val preferencesLazy = lazy { context.getSharedPreferences("dev_settings_prefs", Context.MODE_PRIVATE) }
    private val preferences by preferencesLazy

    // Each saved value, for those who follow the settings.
    private val savedSettings = PublishSubject.create<DevSettings>()

    /**
     * The subject replays nothing, and concatWith subscribes to it only after the read finishes,
     * so a save made before then is not delivered to this subscriber.
     */
    override fun getDevSettings(): Observable<DevSettings> = get().toObservable().concatWith(savedSettings)

    override fun saveSettings(settings: DevSettings): Completable {
        // Nothing is written until the Completable is subscribed, and each subscription writes
        // again.
        return Completable.create(SaveSettingsAction(settings))
    }

    override fun get(): Single<DevSettings> {
        // Missing keys fall back to the given defaults, for example 1100 ms latency and a limit of
        // 3. The decoder type is stored as an ordinal, so the default 2 picks the third
        // SensorSettings entry, and an out-of-range value makes the indexing throw, which fails
        // this Single.
        return Single.create { emitter ->
            var settings = DevSettings(
                showDebugStatistics = preferences.getBoolean("showDebugStatistics", false),
                latestFwCdnUrl = preferences.getString("latestFwCdnUrl", null),
                drawDebugInfoToPgmFrame = preferences.getBoolean("drawDebugInfoToPgmFrame", false),
                drawAllScenesToPgmFrame = preferences.getBoolean("drawAllScenesToPgmFrame", false),
                mvtpSourceLatencyMs = preferences.getInt("mvtpSourceLatencyMs", 1100),
                maxConnectedMevoLimit = preferences.getInt("maxConnectedMevoLimit", 3),
                overrideMvtpSourceLatency = preferences.getBoolean("overrideVideoSourceLatency", false),
                showMevoFwVersion = preferences.getBoolean("showMevoFwVersion", false),
                preferredVideoDecType = SensorSettings.values()[preferences.getInt("preferredVideoDecType", 2)],
                useNsdManager = preferences.getBoolean("useNsdManager", false),
                showCropPreview = preferences.getBoolean("showCropPreview", false),
                drawRealTransitionCrop = preferences.getBoolean("drawRealTransitionCrop", false),
                hideNetworkNotifications = preferences.getBoolean("hideNetworkNotifications", false),
                inAppUpdateShowedTimestamp = preferences.getLong("inAppUpdateShowedTimestamp", 0L),
                version = preferences.getInt("version", 0),
                hevcInputBitrateKbps = preferences.getInt("hevcInputBitrate", 0)
            )

            // Example: data with no version key reads as version 0, so one step runs to version 1,
            // and that step clears latestFwCdnUrl.
            if (settings.version < 1) {
                Logger.d("Migration needed: current settings=$settings required version=1")
                while (settings.version != 1) {
                    val newVersion = settings.version + 1
                    Logger.d("Migrating to version $newVersion")
                    settings = when (newVersion) {
                        1 -> settings.copy(
                            latestFwCdnUrl = null,
                            version = settings.version + 1
                        )
                        else -> settings
                    }
                }
                Logger.d("Migration finished: new settings=$settings")
                // The returned Completable is not subscribed, so nothing is written here.
                saveSettings(settings)
            }
            // Callers get the migrated values in memory, and until a save stores them, each later
            // get repeats the migration.
            emitter.onSuccess(settings)
        }
    }

    inner class SaveSettingsAction(
        private val settings: DevSettings
    ) : RxEmitterSource {
        override fun subscribe(emitter: RxEmitter) {
            // Keys must match those read in get, including overrideVideoSourceLatency for the
            // override flag. apply commits to memory at once and to disk in the background.
            preferences.edit()
                .putBoolean("showDebugStatistics", settings.showDebugStatistics)
                .putString("latestFwCdnUrl", settings.latestFwCdnUrl)
                .putBoolean("drawDebugInfoToPgmFrame", settings.drawDebugInfoToPgmFrame)
                .putBoolean("drawAllScenesToPgmFrame", settings.drawAllScenesToPgmFrame)
                .putInt("mvtpSourceLatencyMs", settings.mvtpSourceLatencyMs)
                .putInt("maxConnectedMevoLimit", settings.maxConnectedMevoLimit)
                .putBoolean("showMevoFwVersion", settings.showMevoFwVersion)
                .putInt("preferredVideoDecType", settings.preferredVideoDecType.ordinal)
                .putBoolean("useNsdManager", settings.useNsdManager)
                .putBoolean("overrideVideoSourceLatency", settings.overrideMvtpSourceLatency)
                .putBoolean("showCropPreview", settings.showCropPreview)
                .putBoolean("drawRealTransitionCrop", settings.drawRealTransitionCrop)
                .putBoolean("hideNetworkNotifications", settings.hideNetworkNotifications)
                .putLong("inAppUpdateShowedTimestamp", settings.inAppUpdateShowedTimestamp)
                .putInt("version", settings.version)
                .putInt("hevcInputBitrate", settings.hevcInputBitrateKbps)
                .apply()
            // Subscribers are told only after apply, so a get run in response already sees the new
            // values.
            savedSettings.onNext(settings)
            emitter.onComplete()
        }
    }

}
