package com.ralvalix.multicam.gfx.logo

import android.Manifest
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.content.DialogInterface
import android.provider.MediaStore
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import com.ralvalix.ce.common_ui.domain.model.gfx.GfxLogo
import com.ralvalix.ce.common_ui.presentation.navigation.PersistentNavHostFragment
import com.ralvalix.ce.gfx.GfxProcessor
import com.ralvalix.ce.ui.main.MainActivity
import com.ralvalix.ce.ui.production.gfx.GfxListFragment
import com.ralvalix.ce.ui.production.gfx.listActivateAndDelete
import com.ralvalix.multicam.R
import com.ralvalix.multicam.gfx.editor.GfxImageEditFragment
import com.ralvalix.multicam.gfx.gallery.ImageGalleryFragment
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import testenv.awaitUntil
import testenv.meetCameraRequirements
import testenv.openProductionScreen
import testenv.openTab
import testenv.serveDiscoveryService
import unnamed.AlignType
import unnamed.GfxItemRepository
import java.io.File
import java.io.OutputStream

/**
 * A logo from the program's start: the graphics tab's add button opens the type chooser, whose logo row opens the logo editor, which (with no picture yet)
 * opens the gallery of the device's pictures; the picked one goes through the crop editor, is placed bottom-right
 * and saved into the graphics processor; the graphics tab then lists it, activates it into the mixer and deletes it.
 * A picture that can't be decoded shows the editor's unable-to-load dialog.
 */
@RunWith(RobolectricTestRunner::class)
class LogoDetailFragmentTest {

    /**
     * From the program's start with one picture of [write]'s bytes in the device's media store: the graphics tab's add
     * button, the type chooser's logo row and the gallery's pick; gives the activity and its root host's current screen.
     */
    private fun pickPicture(write: (OutputStream) -> Unit): Pair<MainActivity, () -> Fragment?> {
        meetCameraRequirements()
        serveDiscoveryService()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val picture = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "picture.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        })!!
        app.contentResolver.openOutputStream(picture)!!.use(write)

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        val screen: () -> Fragment? = { root.childFragmentManager.primaryNavigationFragment }
        val gallery = { root.childFragmentManager.fragments.filterIsInstance<ImageGalleryFragment>().firstOrNull() }
        awaitUntil { activity.viewModel.noInputsEvent.value != null }
        // The graphics tab's add button opens the type chooser.
        (openProductionScreen(activity).openTab(R.id.gfxListFragment) as GfxListFragment).binding.addButton.performClick()
        awaitUntil { (screen() as? GfxTypeFragment)?.binding?.assetListView?.findViewHolderForAdapterPosition(3) != null }
        (screen() as GfxTypeFragment).binding.assetListView.findViewHolderForAdapterPosition(3)!!.itemView.performClick()

        awaitUntil { gallery()?.binding?.imageListView?.findViewHolderForAdapterPosition(0) != null }
        gallery()!!.binding.imageListView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return activity to screen
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picture is decoded for real
    fun aPictureThatCannotBeDecodedShowsTheUnableToLoadDialog() {
        val (activity, screen) = pickPicture { it.write("not a picture".toByteArray()) }
        awaitUntil { screen() is GfxImageEditFragment && (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.unable_to_load_image_message), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Its only way out leaves the editor.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitUntil { screen() !is GfxImageEditFragment }
    }

    @Test
    fun aLogoIsMadeFromAPictureOfTheDevice() {
        // One picture in the device's media store.
        val (activity, screen) = pickPicture { Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        awaitUntil { (screen() as? GfxImageEditFragment)?.binding?.editorView?.isReady() == true }
        (screen() as GfxImageEditFragment).binding.doneButton.performClick()

        awaitUntil { (screen() as? LogoDetailFragment)?.viewModel?.viewState?.value?.imagePath?.endsWith(".png") == true }
        val editor = screen() as LogoDetailFragment
        editor.binding.root.findViewById<RadioButton>(R.id.layoutRight)!!.performClick()
        editor.binding.root.findViewById<RadioButton>(R.id.layoutBottom)!!.performClick()
        // The saving spinner repeats forever: from here frames run only as the looper clock is advanced.
        ShadowChoreographer.setPaused(true)
        editor.binding.btnSave.performClick()

        val repository = GlobalContext.get().get<GfxItemRepository>()
        awaitUntil { runBlocking { repository.fetchAllItems() }.isNotEmpty() }
        val logo = runBlocking { repository.fetchAllItems() }.single() as GfxLogo
        assertEquals(AlignType.BOTTOM_RIGHT, logo.align)
        // The cropped picture has the logo's shape, at least at its output size.
        val cropped = BitmapFactory.decodeFile(editor.viewModel.viewState.value!!.imagePath)
        assertEquals(cropped.width * GfxProcessor.logoHeight1080, cropped.height * GfxProcessor.logoWidth1080)
        assertTrue(cropped.width >= GfxProcessor.logoWidth1080)
        assertTrue(File(logo.slidesDir, "0.png").exists())
        // The saved graphic is listed in the graphics tab, activated into the mixer and deleted.
        listActivateAndDelete(activity, logo.id)
    }
}
