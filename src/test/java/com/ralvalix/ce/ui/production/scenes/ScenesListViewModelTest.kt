/*
 * Exercises ScenesListViewModel with the scene manager and mixer taken from the Koin graph and
 * initialised when each test instance is built. One test registers two scenes, switches the
 * program scene through the view model's use case and checks that the mixer and the row flags
 * follow. The other enables the auto director in its config store, runs the service controller and
 * reads the config the mixer shadow last received. It expects that config to be disabled after the
 * controller runs and enabled again once the view model resumes the auto director.
 */
package com.ralvalix.ce.ui.production.scenes

import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.data.JniSceneSettings
import com.ralvalix.ce.ui.SceneManager
import nativelib.ShadowMulticamMixer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import testenv.awaitValue
import unnamed.AutoDirectorConfigStore
import unnamed.MevoScene
import unnamed.SceneRepository
import unnamed.ServiceControllerHolder

@RunWith(RobolectricTestRunner::class)
class ScenesListViewModelTest {

    private val koin = GlobalContext.get()
    /**
     * JUnit builds a new instance for each test method, so this init and the mixer's run once per
     * test. The scene manager comes first because the mixer needs its native instance.
     */
    private val sceneManager = koin.get<SceneManager>().apply { init() }
    private val mixer = koin.get<MulticamMixer>().apply { init(sceneManager.nativeInstance) }

    @Test
    fun switchingSceneInTheScenesListMakesItTheProgramSceneAndMarksItsRow() {
        val scenes = koin.get<SceneRepository>()
        // The repository scenes use ids 3 and 4, while the mixer scenes below use 1 and 2. Both
        // sets are keyed by the same serials.
        scenes.addScene(MevoScene(0, 3, "SN-A"))
        scenes.addScene(MevoScene(0, 4, "SN-B"))
        listOf(1 to "SN-A", 2 to "SN-B").forEach { (id, serial) -> mixer.addScene(id, JniSceneSettings(serial)) }

        val viewModel = koin.get<ScenesListViewModel>()
        assertEquals(listOf("SN-A", "SN-B"), awaitValue(listOf("SN-A", "SN-B")) { viewModel.sceneList.value!!.map { it.title } })

        // Id 2 is the mixer scene for SN-B, so the second row is the one expected to become the
        // program scene.
        viewModel.switchSceneUseCase.switchScene(2).blockingAwait()
        assertEquals(2, awaitValue(2) { mixer.pgmSceneUpdatedSubject.value })
        assertEquals(listOf(false, true), awaitValue(listOf(false, true)) { viewModel.sceneList.value!!.map { it.isPgmScene } })
    }

    @Test
    fun theAutoDirectorPausedForCropIsResumedByTheScenesListWhileItIsOn() {
        koin.get<AutoDirectorConfigStore>().setEnabled(true).blockingAwait()
        // Reads the enabled flag of the last auto-director config the mixer shadow received. It is
        // null while no config has been sent.
        val sent = { Shadow.extract<ShadowMulticamMixer>(mixer).autoDirectorConfig()?.enabled }
        val viewModel = koin.get<ScenesListViewModel>()

        // The holder is invoked as a function returning a Completable. After it completes, the
        // mixer is expected to hold a disabled config even though the store says enabled.
        koin.get<ServiceControllerHolder>()().blockingAwait()
        assertEquals(false, awaitValue(false) { sent() })
        viewModel.resumeAutoDirector()
        assertEquals(true, awaitValue(true) { sent() })
    }
}
