/*
 * Works as a Glide target for the image editor screen. When a bitmap arrives, the fragment's
 * loading state is switched off and the bitmap is passed to the editor view. When loading fails, a
 * non-cancelable alert is shown, and its positive button pops the navigation back stack.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.ralvalix.multicam.R
import com.ralvalix.multicam.gfx.editor.GfxImageEditFragment

/**
 * Loads a bitmap into the GFX image editor and shows an error dialog when loading fails.
 */
internal class BitmapTarget(
    private val fragment: GfxImageEditFragment,
    view: View
) : CustomViewTarget<View, Bitmap>(view) {

    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        val bitmap = resource
        val binding = fragment.binding
        fragment.setLoading(false)
        binding.editorView.setBitmap(bitmap)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        fragment.showDialogIfNeeded(
            fragment.showAlertDialog(
                R.string.unable_to_load_image,
                R.string.unable_to_load_image_message,
                positiveAction = { fragment.findNavController().popBackStack() },
                cancelable = false
            )
        )
    }

    /**
     * Nothing is released here, so clearing the request leaves the editor's current bitmap in
     * place.
     */
    override fun onResourceCleared(placeholder: Drawable?) {

    }
}
