/*
 * Keeps an in-memory cache of MevoSettings per camera id and publishes the whole cache as one list
 * through a BehaviorSubject, so a new subscriber receives the latest snapshot at once. Every
 * suspend setter except setEnabled builds a small key/value map and calls applySettings, which
 * goes through sendSettings. There, updateSettings first applies the map to the cached entry and
 * notifies observers, and only then is CommandSetSettings sent through the camera manager. Other
 * methods change the cache directly, and not all of them notify. observeById narrows the list
 * stream down to one camera.
 */
package unnamed

import com.bridalio.utils.BitMaskUtils
import com.bridalio.utils.NormalizedRect
import com.ralvalix.cameraman.command.CommandCompositeSessionStatus
import com.ralvalix.cameraman.command.CommandGetSettings
import com.ralvalix.cameraman.command.CommandSetSettings
import com.ralvalix.cameraman.command.ResponseSetSettings
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await

class SettingsRepository(
        private val multiCameraController: CameraManager
) : MevoSettingsRepository {
    /**
     * Settings keyed by camera id; a ConcurrentHashMap because the Rx callables and the suspend
     * setters may touch it from different threads.
     */
    private val cached = ConcurrentHashMap<String, MevoSettings>()
    /**
     * Starts as an empty list, so observeSettings emits an empty snapshot before any camera is
     * saved.
     */
    private val settingsSubject = BehaviorSubject.createDefault(listOf<MevoSettings>())

    /**
     * Publishes a fresh copy of every cached value, ordered by the map's iteration order rather
     * than by insertion.
     */
    private fun notifyObservers() {
        settingsSubject.onNext(cached.values.toList())
    }

    override fun observeSettings(): Observable<List<MevoSettings>> = settingsSubject

    override suspend fun setLedBrightness(id: String, brightness: Double) {
        applySettings(id, mapOf("led_brightness" to brightness))
    }

    /**
     * Throws NullPointerException when nothing is cached for id; get is the nullable lookup.
     */
    override suspend fun fetchSettings(id: String): MevoSettings {
        return cached[id]!!
    }

    override suspend fun setCameraName(id: String, name: String) {
        applySettings(id, mapOf("camera_name" to name))
    }

    override suspend fun setIdentifyAnimation(id: String, color: AnimationColor) {
        val colorValue = when (color) {
            AnimationColor.WHITE -> 0
            AnimationColor.RED -> 1
            AnimationColor.GREEN -> 2
            AnimationColor.BLUE -> 3
        }
        applySettings(id, mapOf("identify_animation" to colorValue))
    }

    override suspend fun setPowerSaving(id: String, enabled: Boolean) {
        // Starts the new mask from the cached value, with 0 used when power_options is absent;
        // throws if id is not cached.
        val settings: MevoSettings = cached[id]!!
        // Only bit 3 of power_options is changed, the other bits are kept
        applySettings(id, mapOf("power_options" to settings.map.getInteger("power_options", 0).let {
            if (enabled) BitMaskUtils.setFlag(it, 3)
            else BitMaskUtils.clearFlag(it, 3)
        }))
    }

    override suspend fun setResetCropOnDisconnect(id: String, enabled: Boolean) {
        applySettings(id, mapOf("reset_crop_on_disconnect" to enabled))
    }

    override operator fun get(id: String): MevoSettings? {
        return cached[id]
    }

    override fun getAll(): Single<List<MevoSettings>> = Single.just(cached.values.toList())

    /**
     * Stores enabled in hasPassword and publishes directly; an unknown id leaves the cache as it
     * is but still emits a snapshot.
     */
    override suspend fun setEnabled(id: String, enabled: Boolean) {
        cached[id]?.let { cached[id] = it.copy(hasPassword = enabled) }
        settingsSubject.onNext(cached.values.toList())
    }

    override suspend fun setLedMode(id: String, mode: LedMode) {
        val modeValue = when (mode) {
            LedMode.ON -> 0
            LedMode.HIDE_CROP -> 1
            LedMode.STEALTH_MODE -> 2
            LedMode.OFF -> 3
        }
        applySettings(id, mapOf("led_mode" to modeValue))
    }

    /**
     * Observers are notified only when both the cache read and the map application complete, so a
     * failure publishes nothing.
     */
    override fun updateSettings(id: String, map: Map<String, Any>): Completable {
        return Single.fromCallable(CachedSettingsCallable(this, id))
                .flatMapCompletable(ApplyValuesMapper(map))
                .doOnComplete { notifyObservers() }
    }

    override suspend fun setCameraPassword(id: String, password: String) {
        applySettings(id, mapOf("camera_password" to password))
    }

    /**
     * andThen subscribes to the command only after updateSettings completes, so the cache and
     * observers change first, and a failed local update sends no CommandSetSettings.
     */
    override fun sendSettings(id: String, map: Map<String, Any>): Single<ResponseSetSettings> {
        return updateSettings(id, map).andThen(
                multiCameraController.sendCommand(
                id,
                CommandSetSettings(map.toMutableMap())
        ).map(ResponseToSettingsMapper()))
    }

    /**
     * Changes the cache only: no observer is notified, and an unknown id does nothing.
     */
    override fun setMode(id: String, mode: Int): Completable {
        return Completable.fromCallable { cached[id]?.let { cached[id] = it.copy(compositeSessionStatus = mode) } }
    }

    /**
     * Replaces any existing entry with the same id; Completable ignores the value the callable
     * returns.
     */
    override fun saveSettings(settings: MevoSettings): Completable {
        return Completable.fromCallable { cached[settings.id] = settings; cached[settings.id] }
                .doOnComplete { notifyObservers() }
    }

    /**
     * Each collection subscribes to the subject again, so the latest snapshot comes first; a
     * snapshot without this id makes the collector throw.
     */
    override fun observeById(id: String): Flow<MevoSettings> {
        return FilteredPublisher(settingsSubject.asFlow(), id)
    }

    override suspend fun setPowerButtonAction(id: String, action: PowerButtonAction) {
        val powerButtonActionValue = when (action) {
            PowerButtonAction.RECORD -> 2
            PowerButtonAction.STREAM -> 1
            PowerButtonAction.NONE -> 0
        }
        applySettings(id, mapOf("power_button_action" to powerButtonActionValue))
    }

    override suspend fun setSystemSound(id: String, volume: SystemSoundVolume) {
        val settings: MevoSettings = cached[id]!!
        // On model 004 the volume collapses to a boolean, so MUTED and LOW both send
        // system_sound_on false; other models send a volume, for example LOW gives
        // system_sounds_volume 0.5.
        val map = if (settings.isModel004()) {
            mapOf("system_sound_on" to (volume == SystemSoundVolume.HIGH))
        } else {
            val volumeValue = when (volume) {
                SystemSoundVolume.MUTED -> 0.0
                SystemSoundVolume.LOW -> 0.5
                SystemSoundVolume.HIGH -> 1.0
            }
            mapOf("system_sounds_volume" to volumeValue)
        }
        applySettings(id, map)
    }

    override suspend fun setOtgEnabled(id: String, enabled: Boolean) {
        applySettings(id, mapOf("otg_enable" to enabled))
    }

    /**
     * Logs as soon as it is called, but the entry is removed and observers notified only when the
     * Completable is subscribed.
     */
    override fun remove(id: String): Completable {
        Logger.w("Remove: $id")
        return Completable.fromRunnable { cached.remove(id) }
                .doOnComplete { notifyObservers() }
    }

    /**
     * Fetches just current_crop_region, applies the reply to the cache with notification, then
     * builds the rect from the settings CachedSettingsCallable yields afterwards.
     */
    override fun getCropRegion(id: String): Single<NormalizedRect> {
        return multiCameraController.sendCommand(id, CommandGetSettings(setOf("current_crop_region")))
                .map(ResponseToMap())
                .flatMapCompletable { updateSettings(id, it) }
                .andThen(Single.fromCallable(CachedSettingsCallable(this, id)))
                .map(CropRegionMapper())
    }

    override suspend fun setLedBackBrightness(id: String, brightness: Double) {
        applySettings(id, mapOf("led_back_brightness" to brightness))
    }

    /**
     * Compares and copies only compositeSessionStatus and ignores the other fields; an id that is
     * not cached yields false and sends nothing.
     */
    override fun updateIfChanged(settings: MevoSettings): Completable {
        return Single.fromCallable {
            val old = cached[settings.id]
            var changed = false
            if (old != null && old.compositeSessionStatus != settings.compositeSessionStatus) {
                changed = true
                cached[settings.id] = old.copy(
                        compositeSessionStatus = settings.compositeSessionStatus)
            }
            changed
        }.flatMapCompletable {
            if (it) {
                Logger.w("Send update to ${settings.id}")
                multiCameraController.sendCommand(
                        settings.id,
                        CommandCompositeSessionStatus(settings.compositeSessionStatus)
                )
                        .ignoreElement()
                        .onErrorComplete()
            } else {
                // An unchanged status still reaches doOnComplete, so observers receive a snapshot
                // either way.
                Completable.complete()
            }
        }.doOnComplete { notifyObservers() }
    }

    override suspend fun setAutoTurnOff(id: String, enabled: Boolean) {
        applySettings(id, mapOf("auto_turn_off" to enabled))
    }

    /**
     * An unknown id stays absent but still triggers a notification.
     */
    override fun setConfig(id: String, config: MevoNetworkConfig): Completable {
        return Completable.fromCallable {
            cached[id]?.let {
                cached[id] = it.copy(networkConfig = config)
            }
        }.doOnComplete { notifyObservers() }
    }

    /**
     * Suspends until the ResponseSetSettings arrives and discards it; await rethrows any error, so
     * every setter that uses this fails in the same way.
     */
    suspend fun applySettings(id: String, map: Map<String, Any>) {
        sendSettings(id, map).await()
    }
}
