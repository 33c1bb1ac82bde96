/*
 * Builds MainViewModel from the Koin graph with a shared SavedStateHandle, feeds the repositories
 * and mixer it reads, and checks what its LiveData streams deliver. Each test asks viewModel() for
 * its own instance. Outputs are read through the await extension, which drains the main looper and
 * polls every 20 ms for up to 3000 rounds. The monitor test swaps RxJava's computation scheduler
 * for a TestScheduler, so the 15-second span passes without real waiting, and it restores the
 * scheduler in finally.
 */
package com.ralvalix.ce.ui.main

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.capture.StreamingConfig
import com.ralvalix.ce.common_ui.data.model.golive.CaptureError
import com.ralvalix.ce.common_ui.data.model.golive.StartCaptureError
import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.ralvalix.ce.ui.SceneManager
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.Subject
import keystore.AndroidKeyStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import platforms.PlatformApiStandIn
import testenv.awaitUntil
import unnamed.AppSettingsRepository
import unnamed.AuthConfigRepository
import unnamed.CaptureErrorResult
import unnamed.CaptureStateRepository
import unnamed.MuxerFactory
import unnamed.PreferencesStore
import unnamed.PreparedDestinationRepository
import unnamed.PreparedStreamDestination
import unnamed.SealedItemState
import unnamed.YoutubeAuthConfig
import java.util.concurrent.TimeUnit

/**
 * The main screen's view model built by the app's graph.
 */
@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {

    /**
     * A getter, so each access reads the current global Koin context rather than one captured when
     * the test class is built.
     */
    private val koin get() = GlobalContext.get()
    /**
     * One handle per test instance: viewModel() passes it in, and the first-launch test reads the
     * firstLaunch key back from it.
     */
    private val handle = SavedStateHandle()

    private fun viewModel(): MainViewModel = koin.get { parametersOf(handle) }

    @Test
    fun aCaptureErrorOfTheMixerReachesTheErrorState() {
        val sceneManager = koin.get<SceneManager>().apply { init() }
        // The mixer is initialised with the scene manager's native instance, so the scene manager
        // has to be initialised first.
        val mixer = koin.get<MulticamMixer>().apply { init(sceneManager.nativeInstance) }
        val vm = viewModel()
        // The view model subscribes to the mixer's errors on an io thread; the error is raised after that.
        awaitUntil { (mixer.captureError as Subject<*>).hasObservers() }

        // The address given is not an RTMP one, and the expected result is
        // CaptureError.Streamer.WrongUrl with false as its second field.
        mixer.startStreaming(StreamingConfig(1280, 720, 4000, 1000, 6000, 128, "http://not-rtmp", "key"))

        assertEquals(CaptureErrorResult(CaptureError.Streamer.WrongUrl, false), vm.captureErrors.await()?.getContentIfNotHandled())
    }

    @Test
    fun aCaptureThatFailedToStartIsShown() {
        val vm = viewModel()
        // The error is pushed into CaptureStateRepository after the view model exists, and
        // startCaptureErrors must relay the same value.
        koin.get<CaptureStateRepository>().update(StartCaptureError.Stream.NoInternet)

        assertEquals(StartCaptureError.Stream.NoInternet, vm.startCaptureErrors.await()?.getContentIfNotHandled())
    }

    @Test
    fun aMonitorResultWithAnErrorStateIsShown() {
        // The stream monitor (the graph's MuxerFactory) polls a YouTube broadcast the platform
        // stand-in does not know: the result's state is Empty.
        val standIn = PlatformApiStandIn().start(PlatformApiStandIn.PORT)
        val clock = TestScheduler()
        // Every computation scheduler requested through RxJavaPlugins is now clock, so timed work
        // there fires only when the test advances it.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            AndroidKeyStoreStandIn.install()
            // The same access and refresh tokens are registered with PlatformApiStandIn and saved
            // as the YouTube auth config.
            standIn.signIn("access-0", "refresh-0")
            koin.get<AuthConfigRepository>().saveAuthConfig(YoutubeAuthConfig("access-0", "refresh-0")).blockingAwait()
            koin.get<PreparedDestinationRepository>()
                .store(PreparedStreamDestination("gone", "rtmp://127.0.0.1/live2", "key", GoLivePlatform.YOUTUBE)).blockingAwait()
            val vm = viewModel()
            // Drains the main looper so work the view model queued while being built runs before
            // the monitor starts.
            idle()
            koin.get<MuxerFactory>().start()
            // Moves the virtual clock forward 15 seconds, firing whatever the monitor scheduled on
            // the computation scheduler within that span.
            clock.advanceTimeBy(15, TimeUnit.SECONDS)

            assertEquals(SealedItemState.Empty, vm.streamStatus.await()?.getContentIfNotHandled())
        } finally {
            // Runs even when an assertion fails: stops the monitor, restores the default
            // schedulers for later tests and stops the local platform server.
            koin.get<MuxerFactory>().stop()
            RxJavaPlugins.reset()
            standIn.stop()
        }
    }

    @Test
    fun theAnalyticsQuestionComesOnTheSecondLaunchAndItsAnswerIsSaved() {
        // The splash counts the launches before the main screen starts.
        koin.get<AppSettingsRepository>().saveAppLaunchCounter(2).blockingAwait()
        val vm = viewModel()
        // Only non-null is checked, because the question is requested when the saved counter reads
        // 2.
        assertNotNull(vm.settingsRequested.await())

        // DialogChoiceHandler's positive choice.
        vm.setAnalyticsEnabled(true)
        // Up to 3000 reads 20 ms apart, about 60 seconds; the assertion below is what fails if the
        // flag never turns on.
        repeat(3000) { if (!koin.get<AppSettingsRepository>().get().blockingGet().shouldSendAnalytics) Thread.sleep(20) }
        assertTrue(koin.get<AppSettingsRepository>().get().blockingGet().shouldSendAnalytics)
    }

    @Test
    fun theFirstLaunchMutesTheAudioOnce() {
        // onCreate alone, with a fresh handle, must set muted in PreferencesStore and store false
        // under firstLaunch in the handle.
        viewModel().onCreate()

        assertTrue(koin.get<PreferencesStore>().observeMuted().blockingFirst())
        assertEquals(false, handle.get<Boolean>("firstLaunch"))
    }

    @Test
    fun withNoCameraInputsTheNoInputsEventComesOnStart() {
        val vm = viewModel()
        // No camera inputs are added, so onStart is expected to emit UiEvent.Idle on
        // noInputsEvent.
        vm.onStart()

        assertEquals(MainViewModel.UiEvent.Idle, vm.noInputsEvent.await()?.getContentIfNotHandled())
    }

    /**
     * Runs the tasks queued on the main looper so that posted work takes effect before a value is
     * read.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Returns the first non-null value, idling the looper before each check. After 3000 rounds of
     * 20 ms it returns the value as it stands, possibly null, and leaves the failure to the
     * caller's assertion.
     */
    private fun <T> LiveData<T>.await(): T? {
        repeat(3000) {
            idle()
            value?.let { return it }
            Thread.sleep(20)
        }
        return value
    }
}
