/*
 * Loads a camera's video presets and applies a chosen preset by sending its image settings to the
 * camera. Loading first fills presetValues from the camera's settings. It then follows the
 * settings stream and, for each update that passes the filter, rebuilds the preset list through
 * helper objects that receive this repository. Choosing a preset records its type for that camera
 * in presetTypes and sends the values stored under the preset's name, so a load must already have
 * put that name into presetValues.
 */
package unnamed

import android.content.res.AssetManager
import com.ralvalix.ce.common_ui.domain.model.mevo.VideoPresetValues
import com.squareup.moshi.Moshi
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.Callable

class MevoPresetRepository(
  val assetManager: AssetManager,
  val mevoSettingsRepository: MevoSettingsRepository,
  val getMevoSettingsUseCase: MevoSettingsFinder
) : LocaleRepository {

  val moshi: Moshi = Moshi.Builder().build()
  /**
   * Preset values keyed by preset name, the same strings presetTypeToName returns; loadPresets
   * writes them and setPresetType reads them.
   */
  val presetValues: HashMap<String, VideoPresetValues> = hashMapOf()
  val presetValuesBackup = hashMapOf<String, VideoPresetValues>()
  /**
   * Chosen preset type per camera id; setPresetType writes it while holding this map's lock.
   */
  val presetTypes = hashMapOf<String, PresetType>()

  /**
   * Each value from getMevoById starts another subscription to observeSettings, and flatMap keeps
   * earlier ones active, so the emitted lists come from later settings updates rather than from
   * the first settings value.
   */
  override fun loadPresets(mevoId: String): Observable<List<MevoVideoPreset>> =
    getMevoSettingsUseCase.getMevoById(mevoId)
      .flatMapSingle { mevoSettings: MevoSettings ->
        Single.just(mevoSettings.map.containsNotNull("iq_presets"))
          .flatMap(IqPresetsLoader(this, mevoSettings))
      }.doOnNext { list ->
        list.forEach { preset -> presetValues[preset.name] = preset }
      }.flatMap {
        mevoSettingsRepository.observeSettings()
          .filter(ItemPresenceFilter(PresetLoadTask(this, mevoId)))
          .map(FirstMatchingItemMapper(PresetLoadTask(this, mevoId)))
      }.flatMapSingle { mevoSettings: MevoSettings ->
        Single.fromCallable(VideoPresetResolver(PresetLoadTask(this, mevoId), mevoSettings))
          .doOnSuccess(PresetValuesConsumer(PresetLoadTask(this, mevoId)))
          .map(PresetSettingsMapper(PresetLoadTask(this, mevoId)))
      }

  /**
   * The type is recorded under a lock before any settings are sent, so readers of the map see the
   * new type even if the send fails. The values are sent once, with the camera's current settings.
   */
  override fun setPresetType(mevoId: String, presetType: PresetType): Completable {
    return Completable.fromCallable(Callable<Unit> {
      synchronized(presetTypes) { presetTypes[mevoId] = presetType }
    }).andThen(getMevoSettingsUseCase.getMevoById(mevoId).firstOrError().flatMapCompletable {
      // The !! throws if no values are stored under the preset's name, for example before any load
      // has filled presetValues; the exception then ends the Completable with an error.
      mevoSettingsRepository.sendSettings(mevoId, with(presetValues[presetTypeToName(presetType)]!!) {
        // Here it is the camera's current settings. Their HDR flag picks which set of brightness,
        // contrast and saturation keys is sent, while the other four keys are always sent.
        val isHdr = it.isHdrEnabled()
        mutableMapOf<String, Any>(
          "digital_effect" to digitalEffect,
          "ev_correction" to evCorrection,
          "exposure_mode" to exposureMode,
          "white_balance_preset" to whiteBalancePreset
        ).also {
          if (isHdr) {
            it["hdr_brightness_level"] = hdrBrightnessLevel
            it["hdr_contrast_level"] = hdrContrastLevel
            it["hdr_saturation_level"] = hdrSaturationLevel
          } else {
            it["brightness_level"] = brightnessLevel
            it["contrast_level"] = contrastLevel
            it["saturation_level"] = saturationLevel
          }
        }
      }).toCompletable()
    })
  }

  /**
   * Maps each type to its key in presetValues; BW uses the name b&w.
   */
  fun presetTypeToName(presetType: PresetType): String {
    return when (presetType) {
      PresetType.NORMAL -> "normal"
      PresetType.CUSTOM -> "custom"
      PresetType.STAGE -> "stage"
      PresetType.BACK_LIT -> "back_lit"
      PresetType.OUTDOORS -> "outdoors"
      PresetType.HIGH_CONTRAST -> "high_contrast"
      PresetType.FLAT -> "flat"
      PresetType.BW -> "b&w"
      PresetType.VIVID -> "vivid"
      PresetType.SEPIA -> "sepia"
    }
  }

  /**
   * Reverses presetTypeToName for the known names; custom and any unrecognised string both give
   * CUSTOM.
   */
  fun nameToPresetType(name: String): PresetType {
    return when (name) {
      "normal" -> PresetType.NORMAL
      "b&w" -> PresetType.BW
      "flat" -> PresetType.FLAT
      "outdoors" -> PresetType.OUTDOORS
      "sepia" -> PresetType.SEPIA
      "stage" -> PresetType.STAGE
      "vivid" -> PresetType.VIVID
      "high_contrast" -> PresetType.HIGH_CONTRAST
      "back_lit" -> PresetType.BACK_LIT
      else -> PresetType.CUSTOM
    }
  }
}
