/*
 * Drives the app's real screens from MainActivity to create an over-the-shoulder graphic, then
 * reads the stored item back from the repository. Navigation finishes asynchronously, so each step
 * polls the nav host's primary fragment until the expected screen is shown. The picker's colour at
 * position 4 and the typed text are checked twice: first in the editor's view state, then in the
 * single saved GfxOverShoulder.
 */
package com.ralvalix.multicam.gfx.overshoulder

import android.Manifest
import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.ralvalix.ce.common_ui.colorpicker.ColorPickerFragment
import com.ralvalix.ce.common_ui.domain.model.gfx.GfxOverShoulder
import com.ralvalix.ce.common_ui.presentation.navigation.PersistentNavHostFragment
import com.ralvalix.ce.ui.main.MainActivity
import com.ralvalix.multicam.R
import com.ralvalix.multicam.gfx.layout.GfxLayoutFragment
import com.ralvalix.multicam.gfx.type.GfxTypeFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import testenv.awaitUntil
import testenv.meetCameraRequirements
import testenv.serveDiscoveryService
import unnamed.GfxItemRepository
import unnamed.ProductionAction

/**
 * An over-the-shoulder graphic from the program's start: the type chooser's over-the-shoulder row opens the editor,
 * whose colour button picks the background colour in the colour picker and whose text is typed in its dialog; "next" opens the position screen, which saves it.
 */
@RunWith(RobolectricTestRunner::class)
class OverShoulderDetailFragmentTest {

    @Test
    fun anOverTheShoulderWithABackgroundColourIsSaved() {
        // Camera requirements, the discovery service and the storage permission are all set up
        // before the activity is built.
        meetCameraRequirements()
        serveDiscoveryService()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        // This is a lambda, not a value, because every navigation replaces the primary navigation
        // fragment and the current screen must be read again at each step.
        val screen = { root.childFragmentManager.primaryNavigationFragment }
        // The navigation command is sent only after the main view model has published its
        // no-inputs event.
        awaitUntil { activity.viewModel.noInputsEvent.value != null }
        // handleEvent returns true when it handled the command; the next wait expects
        // GfxTypeFragment to be the screen it opens.
        assertTrue(activity.navigationEventHandler.handleEvent(ProductionAction.ProductionCommand.OpenAddAssetDummy2))
        // Waiting for a view holder at position 2 makes sure the chooser list is laid out before
        // that row is clicked.
        awaitUntil { (screen() as? GfxTypeFragment)?.binding?.assetListView?.findViewHolderForAdapterPosition(2) != null }
        (screen() as GfxTypeFragment).binding.assetListView.findViewHolderForAdapterPosition(2)!!.itemView.performClick()

        awaitUntil { screen() is OverShoulderDetailFragment }
        val editor = screen() as OverShoulderDetailFragment
        editor.binding.colorButton.performClick()
        // A holder at position 4 exists only after the picker is the primary screen and its list
        // is laid out.
        awaitUntil { (screen() as? ColorPickerFragment)?.binding?.assetListView?.findViewHolderForAdapterPosition(4) != null }
        val picker = screen() as ColorPickerFragment
        // The colour is read from the picker's own list before the click, so the later checks
        // compare against the exact value, not a literal.
        val colour = picker.viewModel.colors.value!![4]
        picker.binding.assetListView.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        // The identity check shows the picker returned to the same editor instance rather than a
        // new one, and that its state now carries the picked colour.
        awaitUntil { screen() === editor && editor.viewModel.viewState.value?.backgroundColor == colour }
        // The text is typed in the editor's own dialog (a tap on the preview); its filter drops the emoji.
        editor.binding.gfxPreviewView.performClick()
        // The latest dialog is the one the preview tap just opened.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.inputField)!!.setText("On \uD83C\uDF99air")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The wait compares the string form of the text, and the saved item is compared the same
        // way below.
        awaitUntil { editor.viewModel.viewState.value?.text.toString() == "On air" }

        // The action button is the editor's "next", which leads to GfxLayoutFragment.
        editor.binding.actionButton.performClick()
        awaitUntil { screen() is GfxLayoutFragment }
        // The position screen's saving spinner repeats forever: frames run only as the looper clock is advanced.
        ShadowChoreographer.setPaused(true)
        (screen() as GfxLayoutFragment).binding.saveButton.performClick()
        // The repository is resolved from the app's Koin graph, the same graph that serves the
        // screens.
        val repository = GlobalContext.get().get<GfxItemRepository>()
        // Saving is asynchronous, so the test polls; runBlocking calls the suspending fetch from
        // test code.
        awaitUntil { runBlocking { repository.fetchAllItems() }.isNotEmpty() }
        // single() fails if more than one item is stored, so exactly one graphic must have been
        // saved.
        val saved = runBlocking { repository.fetchAllItems() }.single() as GfxOverShoulder
        assertEquals(colour, saved.backgroundColor)
        assertEquals("On air", saved.text.toString())
    }
}
