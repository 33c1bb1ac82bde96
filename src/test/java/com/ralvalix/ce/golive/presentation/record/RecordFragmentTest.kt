package com.ralvalix.ce.golive.presentation.record

import android.Manifest
import android.os.Looper
import android.os.ParcelFileDescriptor
import androidx.navigation.NavController
import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.common_ui.presentation.navigation.PersistentNavHostFragment
import com.ralvalix.ce.ui.main.MainActivity
import com.ralvalix.ce.ui.production.ProductionViewModel
import com.ralvalix.multicam.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testenv.awaitUntil
import testenv.awaitValue
import testenv.meetCameraRequirements
import testenv.serveDiscoveryService
import unnamed.ProductionAction
import unnamed.RecorderInfoProvider
import java.io.File

/**
 * The record setup screen reached from the program's start (NavigationEventHandler's OpenMevoList ->
 * nav_main's record destination), on the mixer stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class RecordFragmentTest {

    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var controller: NavController

    private fun openRecordScreen(): RecordFragment {
        meetCameraRequirements()
        serveDiscoveryService()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        awaitUntil { activity.viewModel.noInputsEvent.value != null }
        val handler = activity.navigationEventHandler
        assertTrue(handler.handleEvent(ProductionAction.ProductionCommand.OpenMevoList))
        shadowOf(Looper.getMainLooper()).idle()
        controller = handler.findRootNavController()!!
        assertEquals(R.id.recordFragment, controller.currentDestination!!.id)
        val host = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as RecordFragment
    }

    @Test
    fun theRecordButtonRecordsThePhoneFileOnTheMixerAndStopEndsIt() {
        val file = File(folder.root, "record.mp4")
        loadKoinModules(module(override = true) {
            single<RecorderInfoProvider> {
                object : RecorderInfoProvider {
                    override val fileDescriptor: Int
                        get() = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_READ_WRITE).fd
                    override val size = 1L shl 30
                    override val maxSize = 4L shl 30
                }
            }
        })
        val koin = GlobalContext.get()
        val mixer = koin.get<MulticamMixer>()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val fragment = openRecordScreen()

        fragment.binding.goLiveButton.performClick()
        assertEquals(true, awaitValue(true) { mixer.isRecording() })
        // The screen closes once the start is under way.
        assertEquals(R.id.cameraListFragment, awaitValue(R.id.cameraListFragment) { controller.currentDestination!!.id })

        koin.get<ProductionViewModel>().stopRecording()
        assertEquals(false, awaitValue(false) { mixer.isRecording() })
        assertTrue(file.readText().startsWith("stand-in recording "))
    }

    @Test
    fun recordingNeedsATargetTheSwitchesStore() {
        val fragment = openRecordScreen()
        val binding = fragment.binding

        binding.recordToSdSwitch.isChecked = false
        binding.recordToPhoneSwitch.isChecked = false
        assertEquals(false, awaitValue(false) { fragment.viewModel.viewState.value!!.recordToPhone })
        assertEquals(false, awaitValue(false) { binding.goLiveButton.isEnabled })

        binding.recordToPhoneSwitch.isChecked = true
        assertEquals(true, awaitValue(true) { binding.goLiveButton.isEnabled })
        assertEquals(true, fragment.viewModel.viewState.value!!.recordToPhone)
    }
}
