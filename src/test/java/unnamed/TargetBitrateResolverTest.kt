/*
 * Checks that TargetBitrateResolver's result follows the latency setting and input quality stored
 * in the app settings, and that a developer-settings override replaces it. The resolver is built
 * over the same repositories the test writes to, so each value saved through appSettings or
 * devSettings is read by the next computeTargetBitrate call.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TargetBitrateResolverTest {

    private val app = RuntimeEnvironment.getApplication()
    private val devSettings = DevSettingsRepository(app)
    private val appSettings: AppSettingsRepository = AppSettingsRepositoryImpl(SharedPrefsSettingsStore(app))
    private val resolver = TargetBitrateResolver(
        DevSettingsSource(devSettings), AppSettingsRepositoryHolder(appSettings), AppSettingsLoader(appSettings)
    )

    @Test
    fun sourceLatencyFollowsTheChosenLatencyAndInputQuality() {
        // Each setter is awaited so the stored value is in place before the resolver reads it.
        appSettings.setLatencyConfig(DisplayConfig.HIGH).blockingAwait()
        appSettings.setInputQuality(VideoResolution.P1080).blockingAwait()
        assertEquals(600, resolver.computeTargetBitrate().blockingGet())

        appSettings.setLatencyConfig(DisplayConfig.LOW).blockingAwait()
        appSettings.setInputQuality(VideoResolution.P720).blockingAwait()
        assertEquals(800, resolver.computeTargetBitrate().blockingGet())
    }

    @Test
    fun theDeveloperOverrideWins() {
        val settings = devSettings.get().blockingGet()
        devSettings.saveSettings(settings.copy(overrideMvtpSourceLatency = true, mvtpSourceLatencyMs = 250)).blockingAwait()
        assertEquals(250, resolver.computeTargetBitrate().blockingGet())
    }
}
