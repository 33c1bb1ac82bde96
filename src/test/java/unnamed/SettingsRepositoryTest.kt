/*
 * Checks that SettingsRepository updates its cached settings and notifies observers before it
 * tries to send a change to the camera. No camera is connected, so each setter ends in the
 * exception that sendFails expects. The cached state is then read back with the index operator.
 * The second test shows that setSystemSound writes a boolean switch for one id and a volume number
 * for another, and that the two ids differ only in their model part.
 */
package unnamed

import com.bridalio.connection.ConnectionUtils
import com.bridalio.mevo.client.controller.api.model.KeyValue
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingsRepositoryTest {

    private val context = RuntimeEnvironment.getApplication()

    /** As the graph wires it: the repository over the camera manager. */
    private val repository = SettingsRepository(CameraManager(context, ConnectionUtils(context)))

    /**
     * Stores the settings and blocks until the save completes, so that later setters find an entry
     * under id.
     */
    private fun saved(id: String, values: Map<String, Any>): MevoSettings {
        val settings = MevoSettings(id, map = KeyValue(values))
        repository.saveSettings(settings).blockingAwait()
        return settings
    }

    private fun sendFails(block: suspend () -> Unit) {
        // No camera is connected in the camera manager, so each send ends in an error.
        val error = runCatching { runBlocking { block() } }.exceptionOrNull()
        // Only a NullPointerException passes. A send that succeeds, or one that fails in any other
        // way, fails the test.
        assertTrue(error is NullPointerException)
    }

    @Test
    fun aChangeIsCachedAndObservedBeforeItIsSent() {
        val id = "AB002X0001"
        saved(id, mapOf("led_mode" to 0L, "power_options" to 0b0100L))
        val observed = repository.observeSettings().test()

        sendFails { repository.setLedMode(id, LedMode.STEALTH_MODE) }
        sendFails { repository.setPowerSaving(id, true) }
        sendFails { repository.setCameraName(id, "Stage left") }

        val settings = repository[id]!!
        assertEquals(LedMode.STEALTH_MODE, settings.getLedMode())
        // Power saving sets the mask 3 in the power options and keeps the other bits.
        assertEquals(0b0111, settings.map.getInteger("power_options", 0))
        assertEquals("Stage left", settings.getCameraName())
        // The observer's latest emission holds exactly one settings object, already carrying the
        // new name.
        assertEquals("Stage left", observed.values().last().single().getCameraName())
    }

    @Test
    fun systemSoundIsAnOnOffSwitchOnModel004() {
        saved("AB004X0001", emptyMap())
        saved("AB002X0001", emptyMap())

        sendFails { repository.setSystemSound("AB004X0001", SystemSoundVolume.LOW) }
        sendFails { repository.setSystemSound("AB002X0001", SystemSoundVolume.LOW) }

        // With LOW, the 004 id turns into an off switch, while the 002 id gets a volume of 0.5.
        assertEquals(false, repository["AB004X0001"]!!.map.getBoolean("system_sound_on"))
        assertEquals(0.5, repository["AB002X0001"]!!.map.getDouble("system_sounds_volume"))
    }
}
