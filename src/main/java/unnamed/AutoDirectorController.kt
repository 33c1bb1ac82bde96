/*
 * Pushes an auto-director config to the multicam mixer, built by zipping the stored config with
 * the selected transition settings through ConfigCombiner. Both Singles must succeed before the
 * combined value reaches doOnSuccess, and the subscription is kept in a composite disposable. The
 * mixer is updated only when the stored config is enabled, with enabled replaced by the requested
 * value.
 */
package unnamed

import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.data.JniAutoDirectorConfig
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import unnamed.BiFunction
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit

class AutoDirectorController(
  private val repository: ConfigRepository,
  private val multicamMixer: MulticamMixer,
  private val getSelectedTransitionTypeUseCase: TransitionSettingsProvider,
) {
  private val disposables = CompositeDisposable()

  fun setAutoDirectorEnabled(value: Boolean) {
    Single.zip(
      repository.get(),
      getSelectedTransitionTypeUseCase.getSettingsWithTransitions(),
      ConfigCombiner
    )
      .doOnSuccess { v ->
        if (v.enabled) {
          multicamMixer.updateAutoDirectorConfig(v.copy(enabled = value))
        }
      }
      .subscribeSafe(onSuccess = {})
      .addTo(disposables)
  }


  /**
   * Flattens both inputs into the native config: seconds become milliseconds (timeSec 5 gives
   * 5000), enums are sent as ordinals, and feathering is divided by 100 (50 gives 0.5f).
   */
  private object ConfigCombiner :
    BiFunction<AutoDirectorConfig, VideoTransition, JniAutoDirectorConfig> {
    override fun apply(
      config: AutoDirectorConfig,
      selectedTransitionType: VideoTransition
    ) = JniAutoDirectorConfig(
      config.enabled,
      TimeUnit.SECONDS.toMillis(config.timeSec.toLong()),
      selectedTransitionType.type.ordinal,
      selectedTransitionType.durationMs,
      selectedTransitionType.color,
      selectedTransitionType.direction.ordinal,
      selectedTransitionType.reverse,
      selectedTransitionType.flipflop,
      (selectedTransitionType.feathering / 100.0).toFloat()
    )
  }
}
