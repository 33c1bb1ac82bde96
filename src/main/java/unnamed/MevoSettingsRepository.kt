/*
 * Declares every read and write of a camera's stored settings, each keyed by the camera id.
 * Observers get the whole list as an Rx stream, or one camera as a coroutine Flow. The Rx calls
 * return Completable or Single. The suspend setters each change one setting. Callers need no setup
 * call before any member.
 */
package unnamed

import com.bridalio.utils.NormalizedRect
import com.ralvalix.cameraman.command.ResponseSetSettings
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow

/**
 * The last known settings of each connected camera; every change is sent to the camera.
 */
interface MevoSettingsRepository {
    /**
     * Emits the full list of known cameras' settings, not one camera's.
     */
    fun observeSettings(): Observable<List<MevoSettings>>

    fun observeById(id: String): Flow<MevoSettings>

    /**
     * Returns null when no settings are held for the id.
     */
    operator fun get(id: String): MevoSettings?

    fun getAll(): Single<List<MevoSettings>>

    /**
     * Suspends until the settings for the id are obtained, and returns them rather than null.
     */
    suspend fun fetchSettings(id: String): MevoSettings

    fun saveSettings(settings: MevoSettings): Completable

    fun updateSettings(id: String, map: Map<String, Any>): Completable

    /**
     * Unlike updateSettings, gives back the camera's ResponseSetSettings reply to the change map.
     */
    fun sendSettings(id: String, map: Map<String, Any>): Single<ResponseSetSettings>

    fun updateIfChanged(settings: MevoSettings): Completable

    fun setMode(id: String, mode: Int): Completable

    fun setConfig(id: String, config: MevoNetworkConfig): Completable

    fun remove(id: String): Completable

    /**
     * Gives the crop region as a NormalizedRect, which MevoSettingsHolder2 maps to the camera's
     * crop rect.
     */
    fun getCropRegion(id: String): Single<NormalizedRect>

    suspend fun setCameraName(id: String, name: String)

    suspend fun setCameraPassword(id: String, password: String)

    suspend fun setEnabled(id: String, enabled: Boolean)

    suspend fun setLedMode(id: String, mode: LedMode)

    suspend fun setLedBrightness(id: String, brightness: Double)

    suspend fun setLedBackBrightness(id: String, brightness: Double)

    suspend fun setIdentifyAnimation(id: String, color: AnimationColor)

    suspend fun setPowerButtonAction(id: String, action: PowerButtonAction)

    suspend fun setPowerSaving(id: String, enabled: Boolean)

    suspend fun setAutoTurnOff(id: String, enabled: Boolean)

    suspend fun setResetCropOnDisconnect(id: String, enabled: Boolean)

    suspend fun setSystemSound(id: String, volume: SystemSoundVolume)

    suspend fun setOtgEnabled(id: String, enabled: Boolean)
}
