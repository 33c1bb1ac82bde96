/*
 * Checks two transition view models taken from the app's Koin graph. An edge-wipe change must
 * reach storage, reappear when the view model is fetched again and reach the mixer. A cross-fade
 * change must be undone by reset. Both tests rely on awaitValue to poll LiveData while idling the
 * main looper.
 */
package com.ralvalix.multicam.settings.presentation.transition_type

import androidx.lifecycle.LiveData
import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.ui.SceneManager
import com.ralvalix.multicam.settings.presentation.transition_type.crossfade.CrossFadeViewModel
import com.ralvalix.multicam.settings.presentation.transition_type.edgewipe.EdgeWipeViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import unnamed.AppSettingsRepository
import unnamed.CrossFadeApplyAction
import unnamed.DeviceStore
import unnamed.EdgeWipeSaveLambda
import nativelib.ShadowMulticamMixer
import unnamed.VideoTransition.TransitionType
import unnamed.dataOrNull

@RunWith(RobolectricTestRunner::class)
class TransitionSettingsViewModelTest {

    private val koin get() = GlobalContext.get()

    /**
     * Adds a no-op forever observer so the LiveData becomes active, then polls every 20 ms, idling
     * the main looper, until a non-null value passes accept or 60 s elapse. On timeout it returns
     * the last value unchecked, and throws NullPointerException if that is still null.
     */
    private fun <T> awaitValue(data: LiveData<T>, accept: (T) -> Boolean = { true }): T {
        data.observeForever { }
        val deadline = System.currentTimeMillis() + 60_000
        while ((data.value == null || !accept(data.value!!)) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        return data.value!!
    }

    @Test
    fun aChangedEdgeWipeSettingIsStoredShownAgainAndSentToTheMixer() = runBlocking {
        // The scene manager is initialised first because the mixer's init takes its native
        // instance.
        val sceneManager = koin.get<SceneManager>().apply { init() }
        val mixer = koin.get<MulticamMixer>().apply { init(sceneManager.nativeInstance) }
        // EDGE_WIPE is made the selected type before the view model is fetched.
        koin.get<AppSettingsRepository>().setTransitionType(TransitionType.EDGE_WIPE).blockingAwait()
        val viewModel = koin.get<EdgeWipeViewModel>()
        val shown = awaitValue(viewModel.alignmentResult).dataOrNull()!!

        // Saves feathering 30 through the save lambda, starting from the values first shown.
        EdgeWipeSaveLambda(viewModel, shown, 30)()

        // The view model is fetched from the graph again and must show 30 once its load completes.
        assertEquals(30, awaitValue(koin.get<EdgeWipeViewModel>().uiState) { it.feathering == 30 }.feathering)
        assertEquals(30, koin.get<DeviceStore>().loadTransitions().first { it.type == TransitionType.EDGE_WIPE }.feathering)
        // Feathering 30 must reach the mixer as 0.3f, the stored percentage over 100.
        assertEquals(0.3f, Shadow.extract<ShadowMulticamMixer>(mixer).autoDirectorConfig().separateTransition)
    }

    @Test
    fun resetPutsTheCrossFadeDurationBackToItsPreset() = runBlocking {
        val viewModel = koin.get<CrossFadeViewModel>()
        val shown = awaitValue(viewModel.settings).dataOrNull()!!
        // Sets the cross-fade duration to 2000 ms and waits for the state to show it, so the reset
        // below starts from a changed value.
        CrossFadeApplyAction(viewModel, shown, 2000)()
        assertEquals(2000, awaitValue(viewModel.settingsState) { it.transition.durationMs == 2000 }.transition.durationMs)

        viewModel.resetCrossFadeSettingsUseCase.execute()

        // 500 ms is the preset the reset must restore, read through a view model fetched again
        // from the graph.
        assertEquals(500, awaitValue(koin.get<CrossFadeViewModel>().settingsState) { it.transition.durationMs == 500 }.transition.durationMs)
    }
}
