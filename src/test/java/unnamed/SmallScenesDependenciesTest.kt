/*
 * Checks the rows SmallScenesDependencies emits: one row per camera scene in SceneRepository,
 * titled by serial, with isPgmScene marking the scene the mixer shows. The scene manager is
 * initialised first, because the mixer's init takes its native instance. Scenes are then added to
 * both the repository and the mixer, under ids 1 and 2, before the rows are observed.
 */
package unnamed

import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.data.JniSceneSettings
import com.ralvalix.ce.ui.SceneManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import testenv.awaitValue

/** The scenes list's observe use case (what ScenesListViewModel shows). */
@RunWith(RobolectricTestRunner::class)
class SmallScenesDependenciesTest {

    private val koin = GlobalContext.get()

    @Test
    fun rowsAreTheCameraScenesWithTheProgramMarkFollowingTheSceneSwitch() {
        val sceneManager = koin.get<SceneManager>().apply { init() }
        val mixer = koin.get<MulticamMixer>().apply { init(sceneManager.nativeInstance) }
        val scenes = koin.get<SceneRepository>()
        scenes.addScene(MevoScene(0, 3, "SN-A"))
        scenes.addScene(MevoScene(0, 4, "SN-B"))
        listOf(1 to "SN-A", 2 to "SN-B").forEach { (id, serial) -> mixer.addScene(id, JniSceneSettings(serial)) }
        val rows = koin.get<SmallScenesDependencies>()().test()

        // Switching to scene 2 should move the program mark from the SN-A row to the SN-B row.
        koin.get<TransitionMixerHolder>().switchScene(2).blockingAwait()

        // The mixer tells its program scene on the main thread.
        assertEquals(listOf(false, true), awaitValue(listOf(false, true)) { rows.values().lastOrNull()?.map { it.isPgmScene } })
        assertEquals(listOf("SN-A", "SN-B"), rows.values().last().map { it.title })
        // Disposing ends this subscription on the graph's shared use case.
        rows.dispose()
    }
}
