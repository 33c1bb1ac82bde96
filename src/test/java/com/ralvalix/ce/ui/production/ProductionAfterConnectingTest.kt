/*
 * Drives the app from its start: a CameraStandIn is connected from the camera list, then the
 * production screen is opened, and the tests check its onboarding slides, per-source debug
 * statistics and SD-card recording. Each test instance starts and announces its own camera under a
 * serial derived from System.nanoTime, and after the test it removes that camera from
 * CameraManager and stops it. openProductionAfterConnecting is the shared path: it waits for the
 * camera's row and taps its actionButton, then waits for CONNECTED in MevoInputRepository. It then
 * taps a settings button and waits until ProductionFragment is the nav host's primary fragment.
 * All waits go through awaitUntil and awaitValue rather than fixed sleeps.
 */
package com.ralvalix.ce.ui.production

import android.Manifest
import android.content.DialogInterface
import android.os.Looper
import android.os.UserHandle
import android.os.storage.StorageManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import camera.CameraStandIn
import com.ralvalix.ce.common_ui.presentation.navigation.PersistentNavHostFragment
import com.ralvalix.ce.golive.presentation.record.RecordFragment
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.StorageVolumeBuilder
import io.reactivex.schedulers.Schedulers
import testenv.awaitUntil
import testenv.openCameraListFromStart
import testenv.awaitValue
import unnamed.AppSettingsRepository
import unnamed.CameraConnection
import unnamed.CameraManager
import unnamed.CaptureState
import unnamed.ConnectionState
import unnamed.MevoInputRepository
import unnamed.MevoSettingsRepository
import unnamed.RecordSettingsRepository
import unnamed.RecordingInfo
import unnamed.StringListAdapter
import testenv.phoneOnLoopbackWifi

/** From the start: a camera connected from the list, then the list header opens the production screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class ProductionAfterConnectingTest {

    /**
     * Read when the test class is built, so the global Koin context must already exist by then.
     */
    private val koin = GlobalContext.get()
    /**
     * The settings are set before announce(); the tests match the list row by camera_name and look
     * the camera up in repositories by serial_number.
     */
    private val camera = CameraStandIn().start(0).apply {
        // The modulo keeps up to eight varying digits after the fixed prefix, so serials differ
        // between test instances.
        settings["serial_number"] = "MC0029${System.nanoTime() % 100_000_000}"
        settings["camera_name"] = "Slides ${settings["serial_number"]}"
        announce()
    }

    @After
    fun stop() {
        // Unregisters this camera from CameraManager by its serial, then stops CameraStandIn.
        koin.get<CameraManager>().removeCamera(camera.settings["serial_number"] as String)
        camera.stop()
    }

    private fun openProductionAfterConnecting(): ProductionFragment {
        phoneOnLoopbackWifi()
        val list = openCameraListFromStart()
        val host = list.parentFragment as PersistentNavHostFragment
        // Both are lambdas, so every call re-reads the list's current children instead of holding
        // views found earlier.
        val rows = { list.binding.fragmentCameraList.children }
        val row = { rows().firstOrNull { it.findViewById<TextView>(R.id.nameTextView)?.text == camera.settings["camera_name"] } }
        awaitUntil { row() != null }
        row()!!.findViewById<View>(R.id.actionButton)!!.performClick()
        awaitUntil { koin.get<MevoInputRepository>().getByMevoId(camera.settings["serial_number"] as String)?.state == ConnectionState.CONNECTED }
        // After connecting, the first row that has btnSettings is clicked, and that click is what
        // opens the production screen here.
        rows().first { it.findViewById<View>(R.id.btnSettings) != null }.findViewById<View>(R.id.btnSettings)!!.performClick()
        awaitUntil { host.childFragmentManager.primaryNavigationFragment is ProductionFragment }
        return host.childFragmentManager.primaryNavigationFragment as ProductionFragment
    }

    @Test
    fun theSlidesShowAfterConnectingAndTheLastTapClosesThemForGood() {
        val production = openProductionAfterConnecting()
        val layout = production.binding.mainLayout
        // The slides appear only after the screen has settled, so their container is awaited
        // before any view inside it is looked up.
        awaitUntil { layout.findViewById<View>(R.id.slide_container) != null }
        val hint = layout.findViewById<TextView>(R.id.hint)!!
        val action = layout.findViewById<TextView>(R.id.action)!!
        val texts = listOf("Tap + to add a camera or a graphic.", "Tap Go live to stream your program.", "Tap Record to save your program.")
        // For each of the three slides the hint text must match; the first two show Next and the
        // last shows Got it, and each tap on action moves on, the third closing the slides.
        texts.forEachIndexed { i, text ->
            assertEquals(text, awaitValue(text) { hint.text.toString() })
            if (i < 2) assertEquals("Next", action.text.toString()) else assertEquals("Got it", action.text.toString())
            action.performClick()
        }
        // Idling lets the close finish, after which both the slide container and the dark
        // background are gone from the layout.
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
        // Copies the current settings with only showDebugStatistics changed, and blocks until the
        // copy is stored before the screen opens.
        devSettings.saveSettings(devSettings.get().blockingGet().copy(showDebugStatistics = true)).blockingAwait()
        val production = openProductionAfterConnecting()
        // The adapter is read once; its items are checked live in the wait below.
        val debugList = production.binding.debugInfoListView.adapter as StringListAdapter
        // The first tap on the program name starts the statistics subscription; the second must
        // leave debugStatsDisposable set and disposed.
        production.binding.pgmCameraText.performClick()
        // The mixer's per-source statistics, labelled with the connected camera's name.
        awaitUntil { debugList.items.any { it.startsWith("${camera.settings["camera_name"]}:\nSyncDiffMs") } }
        production.binding.pgmCameraText.performClick()
        assert(production.viewModel.debugStatsDisposable!!.isDisposed)
    }

    @Test
    fun recordStartsTheCamerasSdBackupAndStopOnTheDialogEndsItAndTheRecordingState() {
        // A camera with an SD card and the firmware's multicam recording (features group 0: bits 1 and 12).
        camera.settings["has_sd_card"] = true
        camera.settings["features"] = listOf(4098.0)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val production = openProductionAfterConnecting()
        val serial = camera.settings["serial_number"] as String
        // Reads the latest viewState on each call; its muteState is compared with CaptureState
        // values.
        val state = { production.viewModel.viewState.value!!.muteState }

        // The capture button opens the record screen: phone and SD backup on, the backup at 480p, then Record.
        production.binding.captureButton.performClick()
        // Idling completes the navigation, so the record screen is the primary fragment of the
        // production screen's parent host.
        shadowOf(Looper.getMainLooper()).idle()
        val record = (production.parentFragment as PersistentNavHostFragment).childFragmentManager.primaryNavigationFragment as RecordFragment
        // Runs on an io thread and blocks until done, so 480p is stored before the SD switch is
        // turned on.
        koin.get<RecordSettingsRepository>().setBackupQuality(RecordingInfo.QUALITY_480p).subscribeOn(Schedulers.io()).blockingAwait()
        record.binding.recordToSdSwitch.isChecked = true
        // Both the SD flag and 480p must be in the record view state before goLiveButton is
        // clicked.
        awaitUntil { record.viewModel.viewState.value!!.let { it.recordToSdCard && it.recordToSdCardQuality == RecordingInfo.QUALITY_480p } }
        record.binding.goLiveButton.performClick()

        // The camera is told to record at that size, and the screen follows its recording_notification.
        awaitUntil { camera.commands.any { it["command"] == "start_recording" } }
        // Width and height are compared as doubles, the form in which the camera's recorded
        // commands hold numbers.
        val start = camera.commands.first { it["command"] == "start_recording" }
        assertEquals(listOf(864.0, 480.0), listOf(start["width"], start["height"]))
        // The camera's recording flag has to reach MevoSettingsRepository before the screen's
        // state is checked for ACTIVE.
        awaitUntil { koin.get<MevoSettingsRepository>()[serial]?.map?.getBoolean("recording", false) == true }
        assertEquals(CaptureState.ACTIVE, awaitValue(CaptureState.ACTIVE) { state() })

        // Stop on the "Stop recording?" dialog stops the camera, and the screen leaves its recording state.
        production.binding.captureButton.performClick()
        awaitUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitUntil { camera.commands.any { it["command"] == "stop_recording" } }
        assertEquals(CaptureState.IDLE, awaitValue(CaptureState.IDLE) { state() })
        // The default here is true, so a missing recording key fails the assertion instead of
        // passing on a default.
        assertEquals(false, koin.get<MevoSettingsRepository>()[serial]!!.map.getBoolean("recording", true))
    }
}
