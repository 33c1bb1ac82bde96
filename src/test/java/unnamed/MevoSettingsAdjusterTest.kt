/*
 * Checks MevoSettingsAdjuster in both directions: stored camera settings become CameraAdjustment
 * items, and applied adjustments become stored keys. The adjuster and its holder share one
 * SettingsRepository, so a saveSettings call or an applySettings write shows up on the
 * observeSettings stream.
 */
package unnamed

import com.bridalio.connection.ConnectionUtils
import com.bridalio.mevo.client.controller.api.model.KeyValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MevoSettingsAdjusterTest {

    private val context = RuntimeEnvironment.getApplication()
    private val repository = SettingsRepository(CameraManager(context, ConnectionUtils(context)))
    /**
     * Both constructor arguments wrap the same repository instance.
     */
    private val adjuster = MevoSettingsAdjuster(repository, MevoSettingsRepositoryHolder(repository))
    private val id = "AB002X0001"

    /**
     * single() throws if there is no adjustment of type T or there are several, so every lookup
     * also asserts that exactly one exists.
     */
    private inline fun <reified T : CameraAdjustment> List<CameraAdjustment>.of(): T = filterIsInstance<T>().single()

    @Test
    fun cameraSettingsBecomeAdjustmentsAndChangesBecomeSettings() {
        // HDR and stabilization are both on, exposure mode is 2, and the view angle is stored in
        // radians (87° is about 1.518).
        repository.saveSettings(MevoSettings(id, map = KeyValue(mapOf(
                "hdr_mode" to 1L,
                "image_stabilization_enabled" to 1L,
                "exposure_mode" to 2L,
                "brightness_level" to 0.1234,
                "view_angle" to Math.toRadians(87.0),
                "dewarp_level" to 0.8712
        )))).blockingAwait()
        // The TestObserver stays subscribed for the whole test, so values().last() is always the
        // newest adjustment list.
        val adjustments = adjuster.observeSettings(id).test()

        val first = adjustments.values().last()
        assertEquals(CameraAdjustment.HdrMode.Type.ON, first.of<CameraAdjustment.HdrMode>().type)
        // HDR is marked blocked by stabilization because both are on in the same map.
        assertTrue(first.of<CameraAdjustment.HdrMode>().blockedByEis)
        assertEquals(CameraAdjustment.ExposureMode.Type.MANUAL, first.of<CameraAdjustment.ExposureMode>().type)
        assertTrue(first.of<CameraAdjustment.IsoLimit>().isActive)
        // The stored 0.1234 is shown as exactly 0.12, with zero tolerance.
        assertEquals(0.12, first.of<CameraAdjustment.LevelSetting.BrightnessLevel>().value, 0.0)
        assertEquals(CameraAdjustment.ViewAngle.Type.NARROW, first.of<CameraAdjustment.ViewAngle>().type)

        // With HDR on, brightness goes to the hdr_ key; the change is cached before it is sent.
        adjuster.applySettings(id, CameraAdjustment.LevelSetting.BrightnessLevel(0.5, true)).test()
                .assertError(NullPointerException::class.java)
        // The value lands under hdr_brightness_level, not brightness_level, and is readable even
        // though the apply call itself errored.
        assertEquals(0.5, repository[id]!!.map.getDouble("hdr_brightness_level"))

        // Stabilization on with HDR on turns HDR off in the same change.
        adjuster.applySettings(id, CameraAdjustment.Eis(CameraAdjustment.Eis.Type.ON, true, true)).test()
        // The observer from the first step sees the change this apply caused.
        val after = adjustments.values().last()
        assertEquals(CameraAdjustment.HdrMode.Type.OFF, after.of<CameraAdjustment.HdrMode>().type)
        assertEquals(CameraAdjustment.Eis.Type.ON, after.of<CameraAdjustment.Eis>().type)
        assertFalse(after.of<CameraAdjustment.Eis>().blockedByHdr)
    }

    @Test
    fun aPresetFromTheCamerasListIsShownAndSentWithItsOwnId() {
        // Five presets with ids 0 to 4, so id 3 is "cloudy".
        val list = listOf("auto", "fluorescent", "daylight", "cloudy", "shade").mapIndexed { i, name -> mapOf("id" to i.toLong(), "name" to name) }
        repository.saveSettings(MevoSettings(id, map = KeyValue(mapOf(
                "white_balance_presets_list" to list,
                "white_balance_preset" to 3L
        )))).blockingAwait()
        val shown = adjuster.observeSettings(id).test().values().last().of<CameraAdjustment.WhiteBalancePreset>()
        assertEquals(3, adjuster.whiteBalancePresetValue(shown.type))
        // The id and the list index coincide here only because the ids were built from the
        // indexes.
        assertEquals(shown.supportedValues[3], shown.type)
    }
}
