package com.ralvalix.ce.ui.production.audio_mixer

import camera.CameraStandIn
import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.ui.SceneManager
import nativelib.ShadowMulticamMixer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import testenv.awaitValue
import testenv.connectStandIn
import unnamed.CameraManager
import unnamed.ConnectionState
import unnamed.MevoInput
import unnamed.MevoInputRepository

@RunWith(RobolectricTestRunner::class)
class AudioMixerViewModelTest {

    private val koin = GlobalContext.get()

    @Test
    fun mutingAnInputInTheAudioMixerMutesTheMixersSource() {
        val sceneManager = koin.get<SceneManager>().apply { init() }
        // The mixer is initialised with the scene manager's native instance, so the scene
        // manager's init must run first.
        val mixer = koin.get<MulticamMixer>().apply { init(sceneManager.nativeInstance) }
        val inputs = koin.get<MevoInputRepository>()
        val id = inputs.add(MevoInput(0, "SN-A", ConnectionState.CONNECTED, false, 0, false))
        // The id returned by the repository is reused as the mixer source id; this is what lets
        // the view model's mute reach the same source.
        mixer.addSource(id, "SN-A", "127.0.0.1", "127.0.0.1", 0, 0, 0, false, 0)

        val viewModel = koin.get<AudioMixerViewModel>()
        // awaitValue gets the expected list and a lambda that reads the current names; the
        // assertion compares whatever it returns.
        assertEquals(listOf("SN-A"), awaitValue(listOf("SN-A")) { viewModel.audioSources.value!!.map { it.name } })

        // blockingAwait holds the test until the mute completes, so the shadow check below sees
        // its effect.
        viewModel.toggleMuteUseCase(id).blockingAwait()
        assertTrue(Shadow.extract<ShadowMulticamMixer>(mixer).isSourceMuted(id))
        assertEquals(listOf(true), awaitValue(listOf(true)) { viewModel.audioSources.value!!.map { it.muted } })
    }

    @Test
    fun movingAnInputsGainBarSendsTheGainToItsCamera() {
        val camera = CameraStandIn().start(0)
        val serial = camera.settings["serial_number"] as String
        try {
            connectStandIn(camera)
            val id = koin.get<MevoInputRepository>().add(MevoInput(0, serial, ConnectionState.CONNECTED, false, 0, false))

            koin.get<AudioMixerViewModel>().changeGainUseCase(id, 500).blockingAwait()
            // A gain of 500 arrives at the camera as 50.0, one tenth of the bar value, within
            // 0.001.
            assertEquals(50.0, (camera.settings["sound_gain_control"] as Number).toDouble(), 0.001)
        } finally {
            koin.get<CameraManager>().removeCamera(serial)
            camera.stop()
        }
    }
}
