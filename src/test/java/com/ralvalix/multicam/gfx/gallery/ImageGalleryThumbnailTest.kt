/*
 * Checks that a gallery item's thumbnail address loads into its row's ImageView through GlideApp.
 * The test writes one PNG through MediaStoreStandIn, registered under the media store authority.
 * It then starts MainActivity and reaches the gallery through the type chooser. It loads the
 * single listed item's thumbnail with a listener that records either the failure or the DataSource
 * in an AtomicReference. The test polls that reference, then asserts the data source and the
 * drawable type.
 */
package com.ralvalix.multicam.gfx.gallery

import android.Manifest
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.provider.MediaStore
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ralvalix.ce.common_ui.presentation.navigation.PersistentNavHostFragment
import com.ralvalix.ce.ui.main.MainActivity
import com.ralvalix.multicam.R
import com.ralvalix.multicam.gfx.type.GfxTypeFragment
import media.MediaStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testenv.awaitUntil
import testenv.meetCameraRequirements
import testenv.serveDiscoveryService
import unnamed.GlideApp
import unnamed.ProductionAction
import java.util.concurrent.atomic.AtomicReference

/**
 * The gallery's pictures carry `thumbnail://` addresses; one loads through GlideApp (the generated module registers
 * the app's thumbnail loader, which asks the media store for a thumbnail) into the gallery's row.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // ContentResolver.loadThumbnail decodes through ImageDecoder
class ImageGalleryThumbnailTest {

    @Test
    fun aThumbnailAddressLoadsIntoTheGalleryRow() {
        meetCameraRequirements()
        serveDiscoveryService()
        // Registering the provider under MediaStore.AUTHORITY routes the app resolver's insert and
        // openOutputStream calls to MediaStoreStandIn.
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        val app = RuntimeEnvironment.getApplication()
        // The read permission is granted before MainActivity exists, so it is in place whenever
        // the gallery queries the store.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // Empty ContentValues are enough here. The !! fails the test if the provider returns no
        // Uri.
        val picture = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())!!
        app.contentResolver.openOutputStream(picture)!!.use {
            // A 640x480 ARGB bitmap is written as PNG. The quality value has no effect because PNG
            // is lossless.
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }

        // The gallery opens from the type chooser's logo row (the logo editor has no picture yet).
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        val types = { root.childFragmentManager.primaryNavigationFragment as? GfxTypeFragment }
        val gallery = { root.childFragmentManager.fragments.filterIsInstance<ImageGalleryFragment>().firstOrNull() }
        // The start's no-inputs event must be posted before the command is sent.
        awaitUntil { activity.viewModel.noInputsEvent.value != null }
        // handleEvent returns true only when the command was handled.
        assertTrue(activity.navigationEventHandler.handleEvent(ProductionAction.ProductionCommand.OpenAddAssetDummy2))
        // Adapter position 3 is the fourth row of the type chooser. Its holder exists only after
        // the list has laid out, hence the wait.
        awaitUntil { types()?.binding?.assetListView?.findViewHolderForAdapterPosition(3) != null }
        types()!!.binding.assetListView.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        awaitUntil { gallery()?.binding?.imageListView?.findViewHolderForAdapterPosition(0) != null }

        // single() fails unless exactly one image is listed, matching the one inserted picture.
        val item = gallery()!!.viewModel.images.value!!.single()
        assertEquals("thumbnail://$picture", item.thumbnail)
        val row = gallery()!!.binding.imageListView.findViewHolderForAdapterPosition(0)!!.itemView as ConstraintLayout
        // The row's first child is taken as its image view.
        val image = row.getChildAt(0) as ImageView
        // Without the thumbnail loader no loader takes a thumbnail:// address and the load fails.
        val source = AtomicReference<Any>()
        // The listener runs alongside Glide's normal handling. Both callbacks return false, so the
        // target still receives the image or the error as usual.
        GlideApp.with(gallery()!!).load(item.thumbnail).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                // GlideException may be null. The fallback string still makes the reference
                // non-null, so the wait below ends.
                source.set(e ?: "failed")
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                source.set(dataSource)
                return false
            }
        }).into(image)
        awaitUntil { source.get() != null }
        // The thumbnail fetcher's bytes (it calls its data REMOTE), shown in the row.
        assertEquals(DataSource.REMOTE, source.get())
        // A BitmapDrawable shows that the decoded bytes reached the row's ImageView.
        assertTrue(image.drawable is BitmapDrawable)
    }
}
