/*
 * Only kind 0 has an action; any other kind ignores the click. The image file is written on an IO
 * thread, and the outcome is handled on the main thread.
 */
package unnamed

import android.graphics.Paint
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.ralvalix.multicam.gfx.editor.GfxImageEditFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * The image editor's buttons; kind 0 is "done": the edited image is written to the fragment's
 * cache file and its path handed back under REQUEST_KEY / KEY_PATH.
 */
class ButtonClickListener(private val kind: Int, private val fragment: GfxImageEditFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val editor = fragment.binding.editorView
                // Loading is cleared only on failure, since a success leaves the screen.
                fragment.setLoading(true)
                // The saver gets the output crop rect, the frame and display rects, the target
                // path, the image transform and a bitmap-filtering Paint, and emits the written
                // File. The subscription is kept on the fragment.
                fragment.disposable = Observable.create(
                    ImageFileSaver<File>(
                        fragment, editor.getOutputCropRect(), editor.frameRect, editor.displayRect,
                        fragment.cacheFilePath, editor.imageTransform(), Paint(Paint.FILTER_BITMAP_FLAG)
                    )
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ file ->
                        fragment.setFragmentResult(
                            GfxImageEditFragment.REQUEST_KEY,
                            bundleOf(GfxImageEditFragment.KEY_PATH to file.absolutePath)
                        )
                        // The result is set before popping, so the previous screen receives it
                        // once it is back on top.
                        fragment.findNavController().popBackStack()
                    }, {
                        fragment.setLoading(false)
                    })
            }
        }
    }
}
