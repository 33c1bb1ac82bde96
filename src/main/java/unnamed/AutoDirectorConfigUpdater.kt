/*
 * Pushes the auto-director settings into the multicam mixer. updateConfig waits for both the
 * stored config and the selected transition settings, merges them into one JniAutoDirectorConfig
 * through ConfigCombiner, and passes the result to the mixer. The caller only learns of completion
 * or error.
 */
package unnamed

import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.data.JniAutoDirectorConfig
import io.reactivex.Completable
import io.reactivex.Single
import unnamed.BiFunction
import java.util.concurrent.TimeUnit

class AutoDirectorConfigUpdater(
    private val repository: ConfigRepository,
    private val getSelectedTransitionTypeUseCase: TransitionSettingsProvider,
    private val multicamMixer: MulticamMixer
) {
    /**
     * The result completes after both sources emit and the mixer call has returned. An error from
     * either source skips the mixer update.
     */
    fun updateConfig(): Completable {
        return Single.zip(
            repository.get(),
            getSelectedTransitionTypeUseCase.getSettingsWithTransitions(),
            ConfigCombiner
        )
            .doOnSuccess { config -> multicamMixer.updateAutoDirectorConfig(config) }
            .ignoreElement()
    }

    private object ConfigCombiner :
        BiFunction<AutoDirectorConfig, VideoTransition, JniAutoDirectorConfig> {
        override fun apply(config: AutoDirectorConfig, selectedTransitionType: VideoTransition): JniAutoDirectorConfig {
            // Seconds become milliseconds, so 5 becomes 5000. Feathering is divided by 100, so 50
            // becomes 0.5. The enum values travel as ordinals, so reordering those enums changes
            // the numbers the mixer receives.
            return JniAutoDirectorConfig(
                config.enabled,
                TimeUnit.SECONDS.toMillis(config.timeSec.toLong()),
                selectedTransitionType.type.ordinal,
                selectedTransitionType.durationMs,
                selectedTransitionType.color,
                selectedTransitionType.direction.ordinal,
                selectedTransitionType.reverse,
                selectedTransitionType.flipflop,
                selectedTransitionType.feathering.toDouble().div(100).toFloat()
            )
        }
    }
}

// The name its callers use (SendConfigOnTransitionUseCase, ApplyTransitionUseCase, ...: sendAutoDirectorConfigToMixerUseCase).
typealias AudioLevelMeter = AutoDirectorConfigUpdater
