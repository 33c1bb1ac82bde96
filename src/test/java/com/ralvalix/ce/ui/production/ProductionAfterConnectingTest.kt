package com.ralvalix.ce.ui.production

import android.os.Looper
import android.os.UserHandle
import android.os.storage.StorageManager
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import camera.CameraStandIn
import com.ralvalix.ce.common_ui.presentation.navigation.PersistentNavHostFragment
import com.ralvalix.multicam.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.StorageVolumeBuilder
import testenv.awaitUntil
import testenv.openCameraListFromStart
import testenv.awaitValue
import unnamed.AppSettingsRepository
import unnamed.CameraConnection
import unnamed.CameraManager
import unnamed.ConnectionState
import unnamed.MevoInputRepository
import unnamed.StringListAdapter
import testenv.phoneOnLoopbackWifi

/** From the start: a camera connected from the list, then the list header opens the production screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class ProductionAfterConnectingTest {

    private val koin = GlobalContext.get()
    private val camera = CameraStandIn().start(0).apply {
        settings["serial_number"] = "MC0029${System.nanoTime() % 100_000_000}"
        settings["camera_name"] = "Slides ${settings["serial_number"]}"
        announce()
    }

    @After
    fun stop() {
        koin.get<CameraManager>().removeCamera(camera.settings["serial_number"] as String)
        camera.stop()
    }

    private fun openProductionAfterConnecting(): ProductionFragment {
        phoneOnLoopbackWifi()
        val list = openCameraListFromStart()
        val host = list.parentFragment as PersistentNavHostFragment
        val rows = { list.binding.fragmentCameraList.children }
        val row = { rows().firstOrNull { it.findViewById<TextView>(R.id.nameTextView)?.text == camera.settings["camera_name"] } }
        awaitUntil { row() != null }
        row()!!.findViewById<View>(R.id.actionButton)!!.performClick()
        awaitUntil { koin.get<MevoInputRepository>().getByMevoId(camera.settings["serial_number"] as String)?.state == ConnectionState.CONNECTED }
        rows().first { it.findViewById<View>(R.id.btnSettings) != null }.findViewById<View>(R.id.btnSettings)!!.performClick()
        awaitUntil { host.childFragmentManager.primaryNavigationFragment is ProductionFragment }
        return host.childFragmentManager.primaryNavigationFragment as ProductionFragment
    }

    @Test
    fun theSlidesShowAfterConnectingAndTheLastTapClosesThemForGood() {
        val production = openProductionAfterConnecting()
        val layout = production.binding.mainLayout
        awaitUntil { layout.findViewById<View>(R.id.slide_container) != null }
        val hint = layout.findViewById<TextView>(R.id.hint)!!
        val action = layout.findViewById<TextView>(R.id.action)!!
        val texts = listOf("Tap + to add a camera or a graphic.", "Tap Go live to stream your program.", "Tap Record to save your program.")
        texts.forEachIndexed { i, text ->
            assertEquals(text, awaitValue(text) { hint.text.toString() })
            if (i < 2) assertEquals("Next", action.text.toString()) else assertEquals("Got it", action.text.toString())
            action.performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(layout.findViewById(R.id.slide_container))
        assertNull(layout.findViewById(R.id.dark_background))
        // The last slide's exit scene brings the go-live button back.
        assertEquals(1f, awaitValue(1f) { production.binding.goLiveNamedButton.alpha })
        // Saved: the next visit to the screen does not show them again.
        awaitUntil { koin.get<AppSettingsRepository>().get().blockingGet().isPostConnectionSlidesShowed }
    }

    @Test
    fun theProgramNameTurnsOnEachSourcesStatistics() {
        // The phone's primary volume, which the stats ticker's free space entry reads (as ProductionFragmentTest).
        shadowOf(koin.get<StorageManager>()).addStorageVolume(StorageVolumeBuilder("primary",
            RuntimeEnvironment.getApplication().filesDir, "Phone", UserHandle.getUserHandleForUid(0), "mounted").setIsPrimary(true).build())
        // Debug statistics are on in the dev options; the view model stops the subscription while they are off.
        val devSettings = koin.get<CameraConnection>()
        devSettings.saveSettings(devSettings.get().blockingGet().copy(showDebugStatistics = true)).blockingAwait()
        val production = openProductionAfterConnecting()
        val debugList = production.binding.debugInfoListView.adapter as StringListAdapter
        production.binding.pgmCameraText.performClick()
        // The mixer's per-source statistics, labelled with the connected camera's name.
        awaitUntil { debugList.items.any { it.startsWith("${camera.settings["camera_name"]}:\nSyncDiffMs") } }
        production.binding.pgmCameraText.performClick()
        assert(production.viewModel.debugStatsDisposable!!.isDisposed)
    }
}
