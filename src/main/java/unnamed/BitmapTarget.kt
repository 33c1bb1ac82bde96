package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import com.ralvalix.multicam.R
import com.ralvalix.multicam.gfx.editor.GfxImageEditFragment

/**
 * Loads a bitmap into the GFX image editor and shows an error dialog when loading fails.
 */
internal class BitmapTarget(
    private val owner: GfxImageEditListener,
    view: View
) : nw(view) {

    /**
     * Called with the loaded resource, which is expected to be a Bitmap; any other type fails the
     * cast.
     */
    override fun onResourceReady(
        resource: Any,
        transition: vw?
    ) {
        val bitmap = resource as Bitmap
        val fragment: GfxImageEditFragment = owner.`this$0`
        // Assumes the fragment's view binding still exists when loading finishes; a null binding
        // throws here.
        val binding = fragment._binding!! as FragmentGfxImageEditBinding
        // The loading state is cleared before the bitmap is handed to the editor.
        fragment.setLoading(false)
        binding.editorView.setBitmap(bitmap)
    }

    /**
     * The dialog is not cancelable, so the user must leave through its positive action.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        val fragment: GfxImageEditFragment = owner.`this$0`
        fragment.showDialog(
            fragment.createAlertDialog(
                R.string.unable_to_load_image,
                R.string.unable_to_load_image_message,
                positiveListener = ImageLoadErrorListener(fragment),
                cancelable = false
            )
        )
    }

    /**
     * No placeholder is shown while loading.
     */
    override fun onResourceCleared(placeholder: Drawable?) {

    }
}
