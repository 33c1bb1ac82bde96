/*
 * Checks that activating a gfx item makes it a gfx source of a MulticamMixer and that deactivating
 * removes it. A SceneManager and a mixer are built on one EglState, the store runs
 * UpdateGfxSourcesCoroutine in a background coroutine, and the test reads the mixer's sources
 * through ShadowMulticamMixer, polling because the update arrives on another thread.
 */
package unnamed

import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.common_ui.domain.model.gfx.GfxLogo
import com.ralvalix.ce.ui.SceneManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import nativelib.ShadowMulticamMixer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow

@RunWith(RobolectricTestRunner::class)
class UpdateGfxSourcesCoroutineTest {

    @Test
    fun anActivatedItemBecomesAMixerGfxSourceAndLeavesItWhenDeactivated() = runBlocking {
        val eglState = EglState().apply { initGL() }
        val sceneManager = SceneManager(eglState).apply { init() }
        val recordings = object : RecorderInfoProvider {
            override val fileDescriptor = -1
            override val size = 0L
            override val maxSize = 0L
        }
        val mixer = MulticamMixer(eglState, recordings).apply { init(sceneManager.nativeInstance) }
        val dispatchers = DispatcherProvider()
        val repository = DefaultGfxRepository(GfxRepository(RuntimeEnvironment.getApplication()))
        val store = GfxItemStore(mixer, MixerSettings(dispatchers, repository))
        val activate = UpdateGfxItemUseCase(dispatchers, repository)
        val sources = { Shadow.extract<ShadowMulticamMixer>(mixer).gfxSourceSlideFolders() }

        // runBlocking waits for its child coroutines before returning, so this job is kept on the
        // store and cancelled at the end of the test.
        store.subscription = launch(Dispatchers.Default) { UpdateGfxSourcesCoroutine(store)() }
        val id = repository.addItem(GfxLogo(align = AlignType.TOP_LEFT, sourceDir = "logo"))
        activate(UpdateGfxItemUseCase.Params(id, true))
        waitFor { sources().isNotEmpty() }
        // The mixer's source map is keyed by item id and holds that item's slidesDir.
        assertEquals(repository.findItem(id)!!.slidesDir, sources()[id])

        activate(UpdateGfxItemUseCase.Params(id, false))
        waitFor { sources().isEmpty() }
        store.subscription!!.cancel()
    }

    private suspend fun waitFor(condition: () -> Boolean) {
        // Up to the suites' 60 s limit: the source update runs on a worker thread.
        repeat(1200) {
            if (condition()) return
            delay(50)
        }
        // The final check makes a timeout fail with a message instead of returning silently.
        assertTrue("condition not reached", condition())
    }
}
