/*
 * Checks removing a scene row through MevoSceneDependencies, with the real graph and a shadowed
 * native mixer. Two cameras each get an input and a scene, and the mixer gets scenes 1 and 2.
 * Scene B is then removed, and the test checks the mixer, the input repository and the live row
 * list.
 */
package unnamed

import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.data.JniSceneSettings
import com.ralvalix.ce.ui.SceneManager
import nativelib.ShadowMulticamMixer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow

/** The scenes list's remove action (ScenesListViewModel.removeSceneFromUiUseCase). */
@RunWith(RobolectricTestRunner::class)
class MevoSceneDependenciesTest {

    private val koin = GlobalContext.get()

    @Test
    fun removingASceneTakesItsSceneOffTheMixerAndItsCameraOutOfTheList() {
        val sceneManager = koin.get<SceneManager>().apply { init() }
        // The mixer is initialised with the scene manager's native instance, so sceneManager.init
        // must run first.
        val mixer = koin.get<MulticamMixer>().apply { init(sceneManager.nativeInstance) }
        val inputs = koin.get<MevoInputRepository>()
        listOf("SN-A", "SN-B").forEach { serial ->
            val inputId = inputs.add(MevoInput(0, serial, ConnectionState.CONNECTED, false, 0, false))
            koin.get<SceneRepository>().addScene(MevoScene(0, inputId, serial))
        }
        // Mixer ids 1 and 2 pair with the serials in the order in which their scenes were added.
        listOf(1 to "SN-A", 2 to "SN-B").forEach { (id, serial) -> mixer.addScene(id, JniSceneSettings(serial)) }
        // SmallScenesDependencies is invoked as a function that returns the row stream, and
        // blockingFirst reads its current list.
        val rows = koin.get<SmallScenesDependencies>()()
        val sceneB = rows.blockingFirst().single { it.mevoSerialNumber == "SN-B" }

        koin.get<MevoSceneDependencies>().removeSceneFromUi(sceneB).blockingAwait()

        val shadow = Shadow.extract<ShadowMulticamMixer>(mixer)
        assertFalse(shadow.hasScene(2))
        assertTrue(shadow.hasScene(1))
        assertNull(inputs.getByMevoId("SN-B"))
        // Reading the same stream again shows the list after the removal.
        assertEquals(listOf("SN-A"), rows.blockingFirst().map { it.mevoSerialNumber })
    }
}
