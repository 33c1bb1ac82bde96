package com.ralvalix.ce.presentation.mevo_details

import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import camera.CameraStandIn
import com.ralvalix.ce.common_ui.presentation.navigation.PersistentNavHostFragment
import com.ralvalix.ce.ui.main.MainActivity
import com.ralvalix.multicam.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testenv.awaitUntil
import testenv.connectStandIn
import testenv.meetCameraRequirements
import testenv.serveDiscoveryService
import unnamed.CameraAdjustment
import unnamed.CameraManager
import unnamed.ConnectionState
import unnamed.MevoInput
import unnamed.MevoInputRepository
import unnamed.PresetType
import unnamed.ProductionAction

/** The camera details screen opens through the main graph for a connected camera; a value picked for an adjustment and each tapped preset's values reach the camera once. */
@RunWith(RobolectricTestRunner::class)
class MevoDetailsFragmentTest {

    /**
     * Builds one iq_presets entry in the shape the camera reports. Only the name, brightness and
     * contrast vary; the other five keys hold the same values in every preset, so two presets from
     * here differ only in brightness and contrast.
     */
    private fun preset(name: String, brightness: Double, contrast: Double) = mapOf("name" to name, "brightness_level" to brightness,
        "contrast_level" to contrast, "saturation_level" to 1.0, "digital_effect" to 0, "ev_correction" to 0.0, "exposure_mode" to 0, "white_balance_preset" to 2)

    // A Mevo Plus (model 002) on its "normal" preset values (white balance daylight), offering "normal", "stage" and "vivid".
    private val camera = CameraStandIn().start(0).also {
        it.settings["serial_number"] = "SI0020012345"
        // The "normal" preset without its name key is copied into the camera's current settings,
        // so those settings equal that preset exactly; the first check below relies on this match
        // to find "normal" selected.
        it.settings.putAll(preset("normal", 0.0, 1.0) - "name")
        // Stage (-0.3, 1.2) and Vivid (0.4, 1.4) are the values later expected in the camera's
        // brightness_level and contrast_level after each tap.
        it.settings["iq_presets"] = listOf(preset("normal", 0.0, 1.0), preset("stage", -0.3, 1.2), preset("vivid", 0.4, 1.4))
    }
    private val serial get() = camera.settings["serial_number"] as String

    @After
    fun stop() {
        GlobalContext.get().get<CameraManager>().removeCamera(serial)
        camera.stop()
    }

    /**
     * Looks only at the RecyclerView's attached children, so a row scrolled out of the laid-out
     * range is not found and the result is null; this is why the test scrolls before searching.
     * The first row whose textId view shows exactly the given text wins.
     */
    private fun row(list: RecyclerView, textId: Int, text: String) =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(textId)?.text == text }

    @Test
    fun opensFromTheGraphAndSendsAPickedAdjustmentAndATappedPresetToTheCamera() {
        meetCameraRequirements()
        serveDiscoveryService()
        connectStandIn(camera)
        GlobalContext.get().get<MevoInputRepository>().add(MevoInput(0, serial, ConnectionState.CONNECTED, false, 0, false))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // handleEvent must report the navigation event as handled; a false result fails the test
        // here rather than in a later wait.
        assertTrue(activity.navigationEventHandler.handleEvent(ProductionAction.ProductionCommand.ProductionToMevoDetails(serial, 1)))
        val host = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        // The navigation transaction completes asynchronously, so the test polls for the primary
        // fragment of the root host until it is the details screen.
        awaitUntil { host.childFragmentManager.primaryNavigationFragment is MevoDetailsFragment }
        val fragment = host.childFragmentManager.primaryNavigationFragment as MevoDetailsFragment
        // The camera's values are the "normal" preset's, so that one is selected.
        awaitUntil { fragment.viewModel.presets.value!!.singleOrNull { it.selected }?.type == PresetType.NORMAL }

        // The camera's white balance, preset 2, is named on its row.
        awaitUntil {
            // The scroll is repeated on every poll because the adapter's list can change while the
            // values load; it brings the white balance row into the attached range so that row()
            // can find it.
            fragment.binding.adjustmentListView.scrollToPosition(fragment.viewModel.adjustments.value!!.indexOfFirst { it is CameraAdjustment.WhiteBalancePreset })
            row(fragment.binding.adjustmentListView, R.id.nameView, "White balance")?.findViewById<TextView>(R.id.valueView)?.text == "Daylight"
        }
        // Scrolls back to the top so the Exposure mode row is attached again before it is searched
        // for.
        fragment.binding.adjustmentListView.scrollToPosition(0)
        // Tapping the exposure mode row opens the picker on the camera's value.
        awaitUntil { row(fragment.binding.adjustmentListView, R.id.nameView, "Exposure mode") != null }
        row(fragment.binding.adjustmentListView, R.id.nameView, "Exposure mode")!!.performClick()
        // The popup's content is a ViewGroup whose first child is the wheel picker.
        val picker = (fragment.adjustmentPopup!!.contentView as android.view.ViewGroup).getChildAt(0) as NumberPicker
        assertEquals(listOf("Auto", "Shutter priority", "Manual"), picker.displayedValues.toList())
        // picker.value is an index into displayedValues, so the camera's exposure_mode 0 shows as
        // "Auto".
        assertEquals("Auto", picker.displayedValues[picker.value])
        // Scrolling the wheel to "Shutter priority" sends exposure_mode 1 to the camera.
        shadowOf(picker).onValueChangeListener.onValueChange(picker, 0, 1)
        awaitUntil(60) { camera.settings["exposure_mode"] == 1.0 }
        // The popup is dismissed so the following taps reach the preset list and not the popup.
        fragment.adjustmentPopup!!.dismiss()

        awaitUntil { row(fragment.binding.presetListView, R.id.presetTypeText, "Stage") != null }
        // Stage is found by its visible label; tapping it must send that preset's brightness and
        // contrast.
        row(fragment.binding.presetListView, R.id.presetTypeText, "Stage")!!.performClick()
        // Both values must arrive, -0.3 and 1.2, which shows the whole preset was sent and not
        // only one field.
        awaitUntil(60) { camera.settings["brightness_level"] == -0.3 && camera.settings["contrast_level"] == 1.2 }
        // Selection follows the camera's new values, so exactly one preset, Stage, is marked
        // selected.
        awaitUntil { fragment.viewModel.presets.value!!.singleOrNull { it.selected }?.type == PresetType.STAGE }

        // A second preset tapped is what the camera keeps: each tap sends its values once.
        awaitUntil { fragment.binding.presetListView.scrollToPosition(PresetType.VIVID.ordinal); row(fragment.binding.presetListView, R.id.presetTypeText, "Vivid") != null }
        // Vivid is tapped after scrolling to its ordinal, since the preset rows follow the
        // PresetType order.
        row(fragment.binding.presetListView, R.id.presetTypeText, "Vivid")!!.performClick()
        // 0.4 is Vivid's brightness; before this point the camera still held Stage's -0.3.
        awaitUntil(60) { camera.settings["brightness_level"] == 0.4 }
        awaitUntil { fragment.viewModel.presets.value!!.singleOrNull { it.selected }?.type == PresetType.VIVID }
        // Every map built by preset() has a digital_effect key, so the filter keeps the commands
        // that carry a whole preset. Exactly [-0.3, 0.4] means one command per tap in tap order,
        // and none for the initial "normal" selection.
        assertEquals(listOf(-0.3, 0.4), camera.commands.filter { "digital_effect" in it }.map { it["brightness_level"] })
        // The camera keeps the last tapped preset's brightness.
        assertEquals(0.4, camera.settings["brightness_level"])
    }
}
