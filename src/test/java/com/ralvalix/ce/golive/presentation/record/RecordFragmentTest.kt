/*
 * Opens the record setup screen on MainActivity through the navigation handler and drives its
 * record button and target switches. openRecordScreen builds the activity only on its first call
 * and keeps it in started. A second call in the same test navigates again on that same activity
 * and refreshes controller. The recording test follows the mixer's error stream and record state,
 * then finds the result in MediaStore through the content resolver. The switch test checks that
 * recordToPhone and the button's enabled state follow the switches.
 */
package com.ralvalix.ce.golive.presentation.record

import android.Manifest
import android.content.ContentUris
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import androidx.navigation.NavController
import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.common_ui.presentation.navigation.PersistentNavHostFragment
import com.ralvalix.ce.ui.main.MainActivity
import com.ralvalix.ce.ui.production.ProductionViewModel
import com.ralvalix.multicam.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testenv.awaitUntil
import testenv.awaitValue
import testenv.meetCameraRequirements
import testenv.serveDiscoveryService
import unnamed.MevoRecordingStore
import unnamed.ProductionAction
import unnamed.RawCaptureState
import java.io.File

/**
 * The record setup screen reached from the program's start (NavigationEventHandler's OpenMevoList ->
 * nav_main's record destination), on the mixer stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class RecordFragmentTest {

    private lateinit var controller: NavController
    /**
     * Null until the first openRecordScreen call. Later calls reuse this activity instead of
     * setting up the camera requirements and a new activity again.
     */
    private var started: MainActivity? = null

    private fun openRecordScreen(): RecordFragment {
        val activity = started ?: run {
            meetCameraRequirements()
            serveDiscoveryService()
            Robolectric.buildActivity(MainActivity::class.java).setup().get().also { started = it }
        }
        // Waits until the main screen has emitted noInputsEvent before navigating.
        awaitUntil { activity.viewModel.noInputsEvent.value != null }
        val handler = activity.navigationEventHandler
        // A true return only means the handler accepted OpenMevoList; the navigation itself runs
        // when the main looper is idled next.
        assertTrue(handler.handleEvent(ProductionAction.ProductionCommand.OpenMevoList))
        shadowOf(Looper.getMainLooper()).idle()
        // Reassigned on every call from the handler's root controller.
        controller = handler.findRootNavController()!!
        assertEquals(R.id.recordFragment, controller.currentDestination!!.id)
        val host = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as RecordFragment
    }

    @Test
    fun theRecordButtonRecordsToThePhonesMediaStoreAndStopListsTheFile() {
        val koin = GlobalContext.get()
        val mixer = koin.get<MulticamMixer>()
        // Subscribed before anything records, so the failure from the blocked path is counted.
        val errors = mixer.captureError.test()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        // Movies/Camlet can't be made a folder: the app's store can't open the file, the recorder reports it and is idle again.
        val blocked = File(Environment.getExternalStorageDirectory(), MevoRecordingStore.RELATIVE_PATH)
        // mkdirs creates the folders above the recordings' path, and writeText then makes its last
        // element an ordinary file.
        blocked.parentFile!!.mkdirs()
        blocked.writeText("")
        openRecordScreen().binding.goLiveButton.performClick()
        // Exactly one capture error is expected for the single failed attempt.
        awaitUntil { errors.valueCount() == 1 }
        // The first emission of the record state must be IDLE after the failure.
        assertEquals(RawCaptureState.IDLE, mixer.observeRecordState().blockingFirst())

        // Once it can, Record again writes the recording through the app's own provider into the phone's media store.
        blocked.delete()
        // The second call reuses the started activity and navigates to the record screen again.
        openRecordScreen().binding.goLiveButton.performClick()
        assertEquals(true, awaitValue(true) { mixer.isRecording() })
        // Recording is stopped through the Koin ProductionViewModel rather than the screen's
        // button.
        koin.get<ProductionViewModel>().stopRecording()
        assertEquals(false, awaitValue(false) { mixer.isRecording() })

        // Listed as the app lists its recordings (no longer pending), with the stand-in recorder's bytes.
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        val videos = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        // Matches titles starting with CAMLET_REC_ on the primary external volume. The count of
        // one below means the failed attempt must not have left an entry.
        val id = resolver.query(videos, arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.TITLE),
            "${MediaStore.MediaColumns.TITLE} LIKE ?", arrayOf("CAMLET_REC_%"), null)!!.use {
            assertEquals(1, it.count)
            it.moveToFirst()
            // The title is checked exactly, not only by its prefix.
            assertEquals("CAMLET_REC_0001", it.getString(1))
            it.getLong(0)
        }
        val bytes = resolver.openInputStream(ContentUris.withAppendedId(videos, id))!!.use { it.reader().readText() }
        // The content itself is the assertion message, so a failure prints what was written.
        assertTrue(bytes, bytes.startsWith("stand-in recording ") && bytes.contains("duration "))
    }

    @Test
    fun recordingNeedsATargetTheSwitchesStore() {
        val fragment = openRecordScreen()
        val binding = fragment.binding

        // With both switches off, no recording target is left.
        binding.recordToSdSwitch.isChecked = false
        binding.recordToPhoneSwitch.isChecked = false
        assertEquals(false, awaitValue(false) { fragment.viewModel.viewState.value!!.recordToPhone })
        // Without a target the record button must become disabled.
        assertEquals(false, awaitValue(false) { binding.goLiveButton.isEnabled })

        // Turning the phone switch back on is by itself enough to enable the button.
        binding.recordToPhoneSwitch.isChecked = true
        assertEquals(true, awaitValue(true) { binding.goLiveButton.isEnabled })
        assertEquals(true, fragment.viewModel.viewState.value!!.recordToPhone)
    }
}
