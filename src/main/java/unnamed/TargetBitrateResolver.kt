/*
 * Resolves an Int value in milliseconds from three settings sources. computeTargetBitrate zips the
 * dev settings, the latency config read from app settings and the input quality into one Single.
 * BitrateCalculator then combines them: an enabled dev override wins; otherwise a table keyed by
 * latency config and input quality ordinal picks the value.
 */
package unnamed

import io.reactivex.Single
import io.reactivex.functions.Function3 as Combiner

class TargetBitrateResolver(
    private val getDevSettingsUseCase:      DevSettingsSource,
    private val getLatencyConfigUseCase:    AppSettingsRepositoryHolder,
    private val getInputQualityUseCase:     AppSettingsLoader
)
{
    fun computeTargetBitrate(): Single<Int>
    {
        val devSettings = getDevSettingsUseCase.getSettings()
        // Only the latencyConfig field of the loaded app settings is used.
        val latencyConfig = getLatencyConfigUseCase.appSettingsRepository.get().map { it.latencyConfig }
        val inputQuality = getInputQualityUseCase.loadAppSettings()
        // zip subscribes to all three sources and emits once each has succeeded. An error from any
        // of them, or an exception from the calculator, fails the returned Single.
        return Single.zip(devSettings, latencyConfig, inputQuality, BitrateCalculator.instance)
    }

    /** Source latency in ms: the dev override if enabled, else chosen by latency config and input quality order. */
    private class BitrateCalculator<T1 : Any, T2 : Any, T3 : Any, R : Any> : Combiner<DevSettings, DisplayConfig, VideoResolution, Int>
    {
        override fun apply(devSettings: DevSettings, latencyConfig: DisplayConfig, inputQuality: VideoResolution)
        : Int
        {
            // With the override on, mvtpSourceLatencyMs is returned as is. Latency config and
            // quality are not consulted, so an out-of-range ordinal does not throw on this path.
            return if (devSettings.overrideMvtpSourceLatency) devSettings.mvtpSourceLatencyMs
            else when (latencyConfig)
            {
                // Example: HIGH with ordinal 2 gives 400, and MEDIUM with ordinal 4 gives 900.
                // Ordinals above 4 throw NoWhenBranchMatchedException, which fails the zipped
                // Single.
                DisplayConfig.HIGH    -> when (inputQuality.ordinal)
                {
                    0, 1        -> 600
                    2           -> 400
                    3, 4        -> 300
                    else        -> throw NoWhenBranchMatchedException()
                }
                DisplayConfig.MEDIUM  -> when (inputQuality.ordinal)
                {
                    0, 1        -> 1400
                    2           -> 1100
                    3, 4        -> 900
                    else        -> throw NoWhenBranchMatchedException()
                }
                // The LOW values of 1200, 800 and 700 fall between the HIGH and MEDIUM values for
                // each quality group.
                DisplayConfig.LOW     -> when (inputQuality.ordinal)
                {
                    0, 1        -> 1200
                    2           -> 800
                    3, 4        -> 700
                    else        -> throw NoWhenBranchMatchedException()
                }
            }
        }
        companion object {
            /**
             * One stateless instance is shared by every call.
             */
            val instance = BitrateCalculator<DevSettings, DisplayConfig, VideoResolution, Int>()
        }
    }
}
