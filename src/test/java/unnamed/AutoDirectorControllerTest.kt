/*
 * Checks that the switch set on AutoDirectorController reaches the native mixer's shadow only
 * while the stored config is enabled. The scene manager is initialised first because the mixer
 * takes its native instance.
 */
package unnamed

import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.data.JniAutoDirectorConfig
import com.ralvalix.ce.ui.SceneManager
import nativelib.ShadowMulticamMixer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow

@RunWith(RobolectricTestRunner::class)
class AutoDirectorControllerTest {

    private val koin = GlobalContext.get()

    @Test
    fun theSwitchReachesTheMixerOnlyWhileTheStoredConfigIsEnabled() {
        val sceneManager = koin.get<SceneManager>().apply { init() }
        val mixer = koin.get<MulticamMixer>().apply { init(sceneManager.nativeInstance) }
        val sent = { Shadow.extract<ShadowMulticamMixer>(mixer).autoDirectorConfig() }
        val config = koin.get<AutoDirectorConfigStore>()
        val controller = koin.get<AutoDirectorController>()

        controller.setAutoDirectorEnabled(true)
        // A fixed wait: with nothing stored as enabled, nothing has reached the mixer after half a
        // second.
        Thread.sleep(500)
        assertNull(sent())

        // Stored before the switch is sent; the stored 5 s reaches the mixer as 5000 ms.
        config.setEnabled(true).andThen(config.setTimeSec(5)).blockingAwait()
        controller.setAutoDirectorEnabled(false)
        val deadline = System.currentTimeMillis() + 60_000
        while (sent() == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // The selected transition is the settings' default (cut) with its stored preset.
        val cut = koin.get<TransitionSettingsProvider>().getSettingsWithTransitions().blockingGet()
        // The first field is the switch's false, not the stored true. Feathering is divided by
        // 100, so a stored 50 becomes 0.5f.
        assertEquals(
            JniAutoDirectorConfig(false, 5000, cut.type.ordinal, cut.durationMs, cut.color, cut.direction.ordinal, cut.reverse, cut.flipflop, cut.feathering / 100f),
            sent()
        )
    }
}
