package com.ralvalix.ce.ui.production.audio_mixer

import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.allViews
import camera.CameraStandIn
import androidx.recyclerview.widget.RecyclerView
import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.ui.main.MainActivity
import com.ralvalix.multicam.R
import nativelib.ShadowMulticamMixer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import testenv.awaitUntil
import testenv.awaitValue
import testenv.connectStandIn
import testenv.meetCameraRequirements
import testenv.serveDiscoveryService
import unnamed.CameraManager
import unnamed.ConnectionState
import unnamed.MevoInput
import unnamed.MevoInputRepository
import testenv.openProductionScreen
import testenv.openTab

/**
 * The audio tab from the program's start: the production screen's audio tab routes GoBack to the inner host's
 * audio mixer, which lists the inputs (each row its camera's name and gain); a row's action button (the callbacks' onGainChanged) reaches the mixer,
 * and its gain bar, released, sends the gain to the input's camera.
 */
@RunWith(RobolectricTestRunner::class)
class AudioMixerFragmentTest {

    @Test
    fun theAudioTabListsTheInputsAndARowsButtonMutesItsSourceInTheMixerAndItsGainBarReachesTheCamera() {
        val koin = GlobalContext.get()
        val camera = CameraStandIn().start(0).also { it.settings["sound_gain_control"] = 20.0 }
        val serial = camera.settings["serial_number"] as String
        connectStandIn(camera)
        val mixer = koin.get<MulticamMixer>()
        meetCameraRequirements()
        serveDiscoveryService()
        // The main screen's production service runs the engine the camera's source is added to.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val id = koin.get<MevoInputRepository>().add(MevoInput(0, serial, ConnectionState.CONNECTED, false, 0, false))
        mixer.addSource(id, serial, "127.0.0.1", "127.0.0.1", 0, 0, 0, false, 0)
        val mixerScreen = openProductionScreen(activity).openTab(R.id.audioMixerFragment) as AudioMixerFragment
        val list = mixerScreen.binding.recyclerView
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        assertEquals(1, awaitValue(1) { adapter.itemCount })

        val row = adapter.createViewHolder(list, adapter.getItemViewType(0))
        // The row shows its camera's name and gain (label and bar).
        awaitUntil { adapter.bindViewHolder(row, 0); row.itemView.findViewById<TextView>(R.id.gainValue)!!.text.toString() == "20.0 dB" }
        assertTrue(row.itemView.allViews.any { it is TextView && it.text.toString() == "Stand-in camera" })
        assertEquals(200, row.itemView.findViewById<SeekBar>(R.id.gainSeekBar)!!.progress)
        row.itemView.findViewById<View>(R.id.actionButton)!!.performClick()
        awaitUntil { Shadow.extract<ShadowMulticamMixer>(mixer).isSourceMuted(id) }

        val gainBar = row.itemView.findViewById<SeekBar>(R.id.gainSeekBar)!!
        gainBar.progress = 500
        shadowOf(gainBar).onSeekBarChangeListener.onStopTrackingTouch(gainBar)
        awaitUntil { (camera.settings["sound_gain_control"] as? Number)?.toDouble()?.let { Math.abs(it - 50.0) < 0.001 } == true }
        koin.get<CameraManager>().removeCamera(serial)
        camera.stop()
    }
}
