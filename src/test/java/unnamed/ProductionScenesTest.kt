/*
 * Uses the graph's SceneManager, MulticamMixer and scene repository to check that added scenes are
 * listed with ids and textures, and that switching to a scene becomes the mixer's program scene. A
 * second test checks that the transition settings provider returns the stored preset for the
 * selected type.
 */
package unnamed

import android.os.Looper
import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.data.JniSceneSettings
import com.ralvalix.ce.ui.SceneManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.VideoTransition.TransitionDirection
import unnamed.VideoTransition.TransitionType

@RunWith(RobolectricTestRunner::class)
class ProductionScenesTest {

    private val koin = GlobalContext.get()

    @Test
    fun sceneComesUpAndSelectingItSwitchesTheMixersProgramScene() {
        val sceneManager = koin.get<SceneManager>().apply { init() }
        // init needs the scene manager's native instance, so SceneManager.init runs first.
        val mixer = koin.get<MulticamMixer>().apply { init(sceneManager.nativeInstance) }
        val scenes = koin.get<SceneRepository>()

        scenes.addScene(MevoScene(0, 3, "SN-A"))
        scenes.addScene(MevoScene(0, 4, "SN-B"))
        val listed = koin.get<SceneListUseCase>().getScenes().blockingFirst()
        // Scenes added with id 0 are listed as 1 and 2, in the order they were added.
        assertEquals(listOf(1, 2), listed.map { it.id })
        assertNotNull(listed[1].texture)
        // The cast to MevoScene throws if the use case lists any other scene type.
        listed.forEach { mixer.addScene(it.id, JniSceneSettings((it as MevoScene).serialNumber)) }

        koin.get<TransitionMixerHolder>().switchScene(2).blockingAwait()
        // The subject is read only after queued main-thread work has run.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, mixer.pgmSceneUpdatedSubject.value)
    }

    @Test
    fun theSwitchUsesTheStoredPresetOfTheTypeSelectedInTheSettings() = runBlocking {
        val dip = VideoTransition(TransitionType.DIP_TO_COLOR, 1500, 0xFF3366, TransitionDirection.Upwards, true, false, 20)
        koin.get<DeviceStore>().saveTransition(dip)
        koin.get<AppSettingsRepository>().setTransitionType(TransitionType.DIP_TO_COLOR).blockingAwait()

        // The preset is saved first and the type selected second, and the whole stored object must
        // come back equal.
        assertEquals(dip, koin.get<TransitionSettingsProvider>().getSettingsWithTransitions().blockingGet())
    }
}
