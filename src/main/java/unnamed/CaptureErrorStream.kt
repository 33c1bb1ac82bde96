/*
 * Builds the stream of capture errors shown to the user from the multicam mixer's raw errors. Each
 * error is paired with the latest dev settings and dropped if it is a slow-connection error from
 * an input that connected recently. It is then converted by captureErrorMapper, dropped if the
 * settings hide network notifications, and finally stripped of the settings. Nothing is emitted
 * until both the mixer and the settings source have produced a value.
 */
package unnamed

import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.common_ui.data.model.golive.CaptureError
import io.reactivex.Observable
import unnamed.BiFunction
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

class CaptureErrorStream(
    private val multicamMixer: MulticamMixer,
    private val captureErrorMapper: CaptureErrorMapper,
    private val mevoInputRepository: MevoInputRepository,
    private val devSettingsRepository: CameraConnection,
) {
    fun observeCaptureErrors(): Observable<CaptureErrorResult> {
        // With combineLatest, a new settings value re-pairs the last error, so that error can pass
        // through the filters again.
        return Observable.combineLatest(
            multicamMixer.captureError,
            devSettingsRepository.get().toObservable(),
            ErrorSettingsCombiner,
        )
            // Ignore slow-connection errors from an input that connected less than the timeout ago
            .filter {
                val error = it.first
                if (error is MulticamMixer.CaptureError2.SlowCameraConnection) {
                    val mevoInput = mevoInputRepository.get(error.inputId)
                    // An input missing from the repository counts as connected at time 0, so its
                    // slow-connection errors pass this filter.
                    val lastConnectionTime = mevoInput?.lastConnectionTime ?: 0L
                    // Example: an input connected at 1 000 000 ms with an error at 1 004 000 ms
                    // gives 4 000 < 10 000, so the error is dropped; at 1 012 000 ms it passes.
                    System.currentTimeMillis() - lastConnectionTime >= ERROR_TIMEOUT_MILLIS
                } else {
                    true
                }
            }
            .map {
                val error = it.first
                val captureError = captureErrorMapper.convert(error)
                Pair(captureError, it.second)
            }
            // Drop bad-network errors when the dev settings hide them
            .filter {
                if (it.second.hideNetworkNotifications) {
                    val isError = it.first.error is CaptureError.SlowCameraConnection
                    // The RTMP warning is matched by equality, unlike the type check on the line
                    // above.
                    val isRtmpWarning = it.first.error == CaptureError.Streamer.RtmpSlowConnection
                    !isError && !isRtmpWarning
                } else {
                    true
                }
            }
            .map(FirstErrorMapper)
    }

    /**
     * Keeps the raw error and the settings together so the later stages can read both.
     */
    private object ErrorSettingsCombiner : BiFunction<MulticamMixer.CaptureError2, DevSettings, Pair<MulticamMixer.CaptureError2, DevSettings>> {
        override fun apply(error: MulticamMixer.CaptureError2, devSettings: DevSettings): Pair<MulticamMixer.CaptureError2, DevSettings> {
            return Pair(error, devSettings)
        }
    }

    /**
     * Drops the settings once filtering is done and leaves only the converted error.
     */
    private object FirstErrorMapper : Function<Pair<CaptureErrorResult, DevSettings>, CaptureErrorResult> {
        override fun apply(captureErrorAndSettings: Pair<CaptureErrorResult, DevSettings>): CaptureErrorResult {
            return captureErrorAndSettings.first
        }
    }

    companion object {
        /**
         * Grace period of 10 seconds, or 10 000 ms, after an input connects.
         */
        private val ERROR_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(10)
    }
}

// MainViewModel's name for it (MainViewModelFactory passes this class in that slot).
typealias ObserveErrorUseCase = CaptureErrorStream
