/*
 * Inflates fragment_production outside any fragment and binds it to the ProductionViewModel from
 * the Koin graph. It then checks that the mixer's recording state reaches the capture and mute
 * buttons through the view model. The steps come in a fixed order: the RecorderInfoProvider
 * override is loaded before the mixer and view model are fetched, and the scene manager is
 * initialised before the mixer takes its native instance. Each check calls executePendingBindings
 * inside its poll, because binding updates are otherwise deferred to the next frame.
 */
package com.ralvalix.ce.ui.production

import android.os.ParcelFileDescriptor
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.capture.RecordingConfig
import com.ralvalix.ce.ui.SceneManager
import com.ralvalix.multicam.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testenv.awaitValue
import unnamed.FragmentProductionBinding
import unnamed.ProductionFragmentBinding
import unnamed.RecorderInfoProvider
import java.io.File

/** The production screen inflated through DataBindingUtil (multicam mapper) with its view model from the graph. */
@RunWith(RobolectricTestRunner::class)
class ProductionScreenBindingTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun theScreenShowsTheRecordingAndItsMuteButtonMutesTheAudio() {
        // Every read of fileDescriptor opens record.mp4 afresh in the temporary folder (create,
        // read-write); size is 1 shl 30 = 1,073,741,824 bytes and maxSize 4 shl 30 =
        // 4,294,967,296.
        val phoneFile = object : RecorderInfoProvider {
            override val fileDescriptor: Int
                get() = ParcelFileDescriptor.open(File(folder.root, "record.mp4"), ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_READ_WRITE).fd
            override val size = 1L shl 30
            override val maxSize = 4L shl 30
        }
        // override = true replaces the app's own RecorderInfoProvider definition; it is loaded
        // before anything that injects the provider is fetched below.
        loadKoinModules(module(override = true) { single<RecorderInfoProvider> { phoneFile } })
        val koin = GlobalContext.get()
        // init() runs inside apply before nativeInstance is read, so the mixer is initialised with
        // an already initialised scene manager.
        val mixer = koin.get<MulticamMixer>().apply { init(koin.get<SceneManager>().apply { init() }.nativeInstance) }
        val viewModel = koin.get<ProductionViewModel>()

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Material widgets in the layout need a MaterialComponents-derived theme to inflate, so
        // the inflater gets this wrapper rather than the bare activity.
        val context = ContextThemeWrapper(activity, com.google.android.material.R.style.Theme_MaterialComponents_NoActionBar)
        val binding = DataBindingUtil.inflate<FragmentProductionBinding>(LayoutInflater.from(context), R.layout.fragment_production, null, false)
        // Checks that DataBindingUtil returns the generated ProductionFragmentBinding
        // implementation for the FragmentProductionBinding type.
        assertEquals(ProductionFragmentBinding::class, binding::class)
        // Without a lifecycle owner, LiveData used in binding expressions is not observed and the
        // buttons would never change state.
        binding.lifecycleOwner = activity
        binding.viewModel = viewModel

        // The recording is started on the mixer directly, not through the view model, so
        // captureButton turns activated only once the view model has picked up the mixer's state.
        mixer.startRecording(RecordingConfig(1920, 1080, 8000, 128, 600))
        assertEquals(true, awaitValue(true) { binding.executePendingBindings(); binding.captureButton.isActivated })

        // Audio on: the mute toggle shows it; a click mutes it through the view model.
        assertEquals(true, awaitValue(true) { binding.executePendingBindings(); binding.captureNamedButton.isActivated })
        // The click runs the button's binding into the view model; activation drops to false only
        // after the muted state flows back through the binding.
        binding.captureNamedButton.performClick()
        assertEquals(false, awaitValue(false) { binding.executePendingBindings(); binding.captureNamedButton.isActivated })
    }
}
