package com.ralvalix.ce.ui.production

import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.UserHandle
import android.os.storage.StorageManager
import android.widget.TextView
import androidx.navigation.NavController
import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.capture.RecordingConfig
import com.ralvalix.ce.common_ui.presentation.model.ProductionBottomTab
import com.ralvalix.ce.common_ui.presentation.navigation.PersistentNavHostFragment
import com.ralvalix.ce.ui.main.MainActivity
import com.ralvalix.multicam.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.StorageVolumeBuilder
import org.robolectric.Shadows.shadowOf
import testenv.awaitUntil
import testenv.awaitValue
import testenv.meetCameraRequirements
import testenv.serveDiscoveryService
import unnamed.ProductionAction
import unnamed.RecorderInfoProvider
import java.io.File

/**
 * The production screen reached from the program's start: the camera list's "open production" command goes through
 * NavigationEventHandler to nav_main's production destination, and its bottom tabs route their commands.
 */
@RunWith(RobolectricTestRunner::class)
class ProductionFragmentTest {

    @get:Rule
    val folder = TemporaryFolder()

    private fun openProductionScreen(): Pair<NavController, ProductionFragment> {
        meetCameraRequirements()
        serveDiscoveryService()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val handler = activity.navigationEventHandler
        val controller = handler.findRootNavController()!!
        // With no camera the start's no-inputs check returns to the camera list: under load it answers after the command.
        awaitUntil { activity.viewModel.noInputsEvent.value != null }

        assertTrue(handler.handleEvent(ProductionAction.ProductionCommand.SelectProductionTab(ProductionBottomTab.NONE)))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.productionContainerFragment, controller.currentDestination!!.id)
        val host = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        return controller to host.childFragmentManager.primaryNavigationFragment as ProductionFragment
    }

    @Test
    fun opensFromTheCameraListAndItsMoreTabOpensTheSettings() {
        val (controller, fragment) = openProductionScreen()
        assertTrue(fragment.binding.bottomNavigationView.isShown)

        // "More" is an action item: it dispatches SaveDraft, which the handler sends to the main settings.
        fragment.binding.bottomNavigationView.selectedItemId = R.id.more
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.mainSettingsFragment, controller.currentDestination!!.id)
    }

    @Test
    fun anEndedRecordingShowsTheSavedBanner() {
        val phoneFile = object : RecorderInfoProvider {
            override val fileDescriptor: Int
                get() = ParcelFileDescriptor.open(File(folder.root, "record.mp4"), ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_READ_WRITE).fd
            override val size = 1L shl 30
            override val maxSize = 4L shl 30
        }
        loadKoinModules(module(override = true) { single<RecorderInfoProvider> { phoneFile } })
        val koin = GlobalContext.get()
        val (_, fragment) = openProductionScreen()
        val mixer = koin.get<MulticamMixer>()

        mixer.startRecording(RecordingConfig(1920, 1080, 8000, 128, 600))
        fragment.viewModel.stopRecording()
        val title = fragment.binding.messageView.findViewById<TextView>(R.id.titleTextView)!!
        assertEquals("Recording was saved", awaitValue("Recording was saved") { title.text.toString() })
        assertTrue(fragment.binding.messageView.isShown)
    }

    @Test
    fun theStatsListShowsTheTickersRows() {
        // The phone's primary volume, which the free space entry reads (as ProductionStatsTest); the engine runs from the start.
        val koin = GlobalContext.get()
        shadowOf(koin.get<StorageManager>()).addStorageVolume(StorageVolumeBuilder("primary",
            RuntimeEnvironment.getApplication().filesDir, "Phone", UserHandle.getUserHandleForUid(0), "mounted").setIsPrimary(true).build())
        val (_, fragment) = openProductionScreen()
        // Each tick of the stats ticker (started on resume) fills the list: one row per stat, labelled by its type.
        val list = fragment.binding.goLiveStatsList
        awaitUntil { (0 until list.childCount).any { list.getChildAt(it).findViewById<TextView>(R.id.title)?.text == "INPUT BITRATE" } }
        assertTrue(list.isShown)
    }

    @Test
    fun aHighEngineLoadShowsTheLoadWarning() {
        val koin = GlobalContext.get()
        shadowOf(koin.get<StorageManager>()).addStorageVolume(StorageVolumeBuilder("primary",
            RuntimeEnvironment.getApplication().filesDir, "Phone", UserHandle.getUserHandleForUid(0), "mounted").setIsPrimary(true).build())
        val (_, fragment) = openProductionScreen()
        // The engine's load grows with its sources: seven camera sources take it to 75 %, the code's threshold.
        val mixer = koin.get<MulticamMixer>()
        for (id in 1..7) mixer.addSource(id, "SN$id", "127.0.0.1", "127.0.0.1", 0, 0, 0, false, 0)

        // The stats ticker reads the load; the high-load warning is shown in the message banner.
        val title = fragment.binding.messageView.findViewById<TextView>(R.id.titleTextView)!!
        val warning = fragment.getString(R.string.error_high_cpu_load)
        assertEquals(warning, awaitValue(warning) { title.text.toString() })
        assertTrue(fragment.binding.messageView.isShown)
    }
}
