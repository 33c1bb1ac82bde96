package com.ralvalix.multicam.gfx.lowerthird

import android.Manifest
import android.content.ContentValues
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.provider.MediaStore
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.ralvalix.ce.common_ui.domain.model.gfx.GfxLowerThird
import com.ralvalix.ce.common_ui.presentation.navigation.PersistentNavHostFragment
import com.ralvalix.ce.ui.main.MainActivity
import com.ralvalix.ce.ui.production.gfx.listActivateAndDelete
import com.ralvalix.multicam.R
import com.ralvalix.multicam.gfx.editor.GfxImageEditFragment
import com.ralvalix.multicam.gfx.gallery.ImageGalleryFragment
import com.ralvalix.multicam.gfx.layout.GfxLayoutFragment
import kotlinx.coroutines.runBlocking
import nativelib.ShadowGfxProcessor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import unnamed.AlignType
import unnamed.GfxItemRepository
import unnamed.ProductionAction
import java.io.File

/**
 * The lower third editor from the program's start: EditLowerThird opens it on the root host; the format and colour
 * controls and the text dialog edit the graphic, its image is picked in the gallery and cropped; "next" opens the position screen with it,
 * where it is moved to the right and saved into the graphics processor; the graphics tab then lists, activates and deletes it.
 */
@RunWith(RobolectricTestRunner::class)
class LowerThirdDetailFragmentTest {

    private fun openEditor(): Pair<MainActivity, LowerThirdDetailFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        // The start's no-inputs check ends on the camera list; the editor is opened after it (its late navigation would replace it).
        awaitUntil { activity.viewModel.noInputsEvent.value != null }
        assertTrue(activity.navigationEventHandler.handleEvent(ProductionAction.ProductionCommand.EditLowerThird("")))
        awaitUntil { root.childFragmentManager.primaryNavigationFragment is LowerThirdDetailFragment }
        return activity to root.childFragmentManager.primaryNavigationFragment as LowerThirdDetailFragment
    }

    @Test
    fun aOneLineLowerThirdStaysOneLineAfterSave() {
        ShadowChoreographer.setPaused(true)
        meetCameraRequirements()
        serveDiscoveryService()
        val (activity, editor) = openEditor()
        val root = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        // A new lower third is one-line; only the title is typed.
        editor.binding.gfxPreviewView.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.inputField1)!!.setText("Jane Doe")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitUntil { editor.viewModel.viewState.value!!.let { it.titleText.toString() == "Jane Doe" && !it.twoLine } }
        editor.binding.nextButton.performClick()
        awaitUntil { root.childFragmentManager.primaryNavigationFragment is GfxLayoutFragment }
        (root.childFragmentManager.primaryNavigationFragment as GfxLayoutFragment).binding.saveButton.performClick()

        // Read back from the graphics processor, it is still one-line.
        val repository = GlobalContext.get().get<GfxItemRepository>()
        awaitUntil { runBlocking { repository.fetchAllItems() }.isNotEmpty() }
        assertFalse((runBlocking { repository.fetchAllItems() }.single() as GfxLowerThird).hasSubtitle)
    }

    @Test
    fun aNewTwoLineLowerThirdIsEditedPositionedAndSaved() {
        // The position screen's saving spinner repeats forever: frames run only as the looper clock is advanced.
        ShadowChoreographer.setPaused(true)
        ShadowGfxProcessor.lastLowerThirdPreviewTitle = null
        meetCameraRequirements()
        serveDiscoveryService()
        // One picture in the device's media store, for the image.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val picture = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "picture.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        })!!
        app.contentResolver.openOutputStream(picture)!!.use {
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val (activity, editor) = openEditor()
        val root = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment

        with(editor.binding) {
            formatTwoLine.performClick()
            // One option of each group at a time: "one line" after "two lines" is taken.
            formatOneLine.performClick()
            assertTrue(!editor.viewModel.viewState.value!!.twoLine && formatText.checkedButtonId == R.id.formatOneLine)
            formatTwoLine.performClick()
            formatWithImage.performClick()
            colorWhite.performClick()
        }
        // With no title yet, the preview asks for one with the code's hint.
        awaitUntil { ShadowGfxProcessor.lastLowerThirdPreviewTitle == app.getString(R.string.gfx_add_text_hint) }
        // The texts are typed in the editor's own dialog (a tap on the preview); its filter drops the emoji.
        editor.binding.gfxPreviewView.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.inputField1)!!.setText("Jane \uD83D\uDE00Doe")
        dialog.findViewById<EditText>(R.id.inputField2)!!.setText("Host")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // A preview is rendered by the graphics processor for the typed texts.
        awaitUntil { ShadowGfxProcessor.lastLowerThirdPreviewTitle == "Jane Doe" }
        // The image: picked in the gallery, cropped in the image editor, back in the lower third.
        editor.binding.imageValue.performClick()
        val gallery = { root.childFragmentManager.fragments.filterIsInstance<ImageGalleryFragment>().firstOrNull() }
        awaitUntil { gallery()?.binding?.imageListView?.findViewHolderForAdapterPosition(0) != null }
        gallery()!!.binding.imageListView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val screen = { root.childFragmentManager.primaryNavigationFragment }
        awaitUntil { (screen() as? GfxImageEditFragment)?.binding?.editorView?.isReady() == true }
        (screen() as GfxImageEditFragment).binding.doneButton.performClick()
        awaitUntil { screen() === editor && editor.viewModel.viewState.value!!.imagePath.endsWith(".png") }
        // Back from the crop editor, "with image" stays on.
        assertTrue(editor.viewModel.viewState.value!!.withImage && editor.binding.formatImage.checkedButtonId == R.id.formatWithImage)
        editor.binding.nextButton.performClick()
        awaitUntil { root.childFragmentManager.primaryNavigationFragment is GfxLayoutFragment }

        val position = root.childFragmentManager.primaryNavigationFragment as GfxLayoutFragment
        position.binding.layoutRight.performClick()
        position.binding.saveButton.performClick()
        val repository = GlobalContext.get().get<GfxItemRepository>()
        awaitUntil { runBlocking { repository.fetchAllItems() }.isNotEmpty() }
        val saved = runBlocking { repository.fetchAllItems() }.single() as GfxLowerThird
        assertEquals("Jane Doe", saved.titleText.toString())
        assertEquals("Host", saved.subtitleText.toString())
        assertTrue(saved.hasSubtitle)
        assertEquals(Color.WHITE, saved.textColor)
        assertEquals(AlignType.BOTTOM_RIGHT, saved.align)
        assertTrue(File(saved.slidesDir, "0.png").exists())
        // The saved graphic is listed in the graphics tab, activated into the mixer and deleted.
        listActivateAndDelete(activity, saved.id)
    }
}
