/*
 * Lets the user crop and rotate an image into an output of the size given by the navigation
 * arguments. Glide loads the source into a BitmapTarget that feeds the editor view, and the editor
 * controls drive that view. The companion helpers read the source's bounds, shrink them to fit the
 * free heap, and load a bitmap at that size synchronously. cacheFilePath names one PNG per
 * fragment instance under the external cache, and setLoading switches between the editor and a
 * progress view.
 */
package com.ralvalix.multicam.gfx.editor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import com.bridalio.utils.NormalizedRect
import com.ralvalix.ce.common_ui.presentation.BaseFragment
import com.ralvalix.multicam.R
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.UUID
import androidx.navigation.NavArgsLazy as ArgsLazy
import unnamed.BitmapTarget
import com.bumptech.glide.load.resource.bitmap.FitCenter as BitmapTransform
import unnamed.ButtonClickListener
import com.bumptech.glide.load.engine.DiskCacheStrategy as DiskCacheStrategies
import unnamed.GfxImageEditFragmentArgs
import unnamed.FragmentGfxImageEditBinding
import com.bumptech.glide.Glide
import unnamed.setupToolbar

class GfxImageEditFragment : BaseFragment<ImageEditViewModel, FragmentGfxImageEditBinding>(ImageEditViewModel::class) {
    /**
     * Holds ongoing work. onStop disposes it and sets it to null.
     */
    var disposable: Disposable? = null

    /**
     * Read on first access. It throws IllegalStateException if the fragment has no arguments.
     */
    private val args: GfxImageEditFragmentArgs by ArgsLazy(GfxImageEditFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * Fixed for each instance, so every read of cacheFilePath names the same file.
     */
    private val fileName = UUID.randomUUID().toString() + ".png"

    /**
     * Built on first use from the output width and height arguments, and given to the editor view
     * as its output crop.
     */
    private val cropRect: NormalizedRect by lazy {
        NormalizedRect(0f, 0f, args.outputWidth.toFloat(), args.outputHeight.toFloat(), true)
    }

    private lateinit var editorListener: BitmapTarget

    @LayoutRes
    override val layoutId = R.layout.fragment_gfx_edit_image

    val cacheFilePath: String
        get() {
            // Creates the gfx folder on each read if it is missing, before building the file path.
            val gfxCacheDir = File(requireContext().externalCacheDir, "gfx")
            if (!gfxCacheDir.exists()) {
                gfxCacheDir.mkdirs()
            }
            return File(gfxCacheDir.absolutePath, fileName).absolutePath
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(title = getString(R.string.photo_library_screen_title))

        binding.editorView.setOutputCropRect(cropRect)

        binding.resetButton.setOnClickListener { binding.editorView.state.reset() }
        binding.doneButton.setOnClickListener(ButtonClickListener(0, this))
        binding.rotateButton.setOnClickListener { binding.editorView.state.rotateCcw() }
        // The controls act on the editor view. The listener is removed in onDestroyView.
        binding.editorControls.setListener(binding.editorView)

        editorListener = BitmapTarget(this@GfxImageEditFragment, binding.editorView)
        // skipMemoryCache makes each open decode again, and FitCenter scales the image to fit the
        // target.
        Glide.with(this).asBitmap()
                .load(args.sourceImagePath)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategies.AUTOMATIC)
                .transform(BitmapTransform())
                .into(editorListener)
    }

    override fun onStop() {
        disposable?.dispose()
        disposable = null
        super.onStop()
    }

    override fun onDestroyView() {
        binding.editorControls.setListener(null)
        super.onDestroyView()
        // Clearing the target cancels a pending load so it does not deliver into the destroyed
        // view.
        Glide.with(this).clear(editorListener)
    }

    /**
     * While loading, only the progress view shows and the done button is disabled.
     */
    fun setLoading(loading: Boolean) {
        with(binding) {
            progressImageView.visibility = if (loading) View.VISIBLE else View.GONE
            controlLayout.visibility = if (loading) View.GONE else View.VISIBLE
            doneButton.isEnabled = !loading
            editorView.visibility = if (loading) View.GONE else View.VISIBLE
        }
    }

    companion object {
        /**
         * Here this is the companion object, so the name ends in Companion. REQUEST_KEY reuses it.
         */
        val TAG = this::class.qualifiedName!!
        val REQUEST_KEY = TAG
        const val KEY_PATH = "path"

        @JvmStatic
        fun getSourceRect(fragment: GfxImageEditFragment): NormalizedRect {
            val options = BitmapFactory.Options()
            // Bounds-only decoding fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true

            // use closes the stream even if decoding throws.
            fragment.requireActivity().contentResolver.openInputStream(Uri.parse(fragment.args.sourceImagePath)).use { stream ->
                BitmapFactory.decodeStream(stream, null, options)
            }

            // shrink the size when the full bitmap would not fit into the free heap
            val memory = (options.outHeight * options.outWidth *
                    if (options.inPreferredConfig == Bitmap.Config.RGB_565) 2L else 4L).toDouble()
            // maxMemory minus totalMemory is the heap the runtime can still take on.
            val runtime = Runtime.getRuntime()
            // Example: 4000x3000 at 4 bytes is 48 MB; with 20 MB free, the square root of 2.4 rounds
            // up to 2, so each side is divided by 2.
            val sizeScale = Math.ceil(Math.sqrt(memory / (runtime.maxMemory() - runtime.totalMemory()))).toInt()

            var height = options.outHeight.toFloat()
            var width = options.outWidth.toFloat()

            // One or less means the image already fits, so its size is kept.
            if (sizeScale > 0) {
                // A scale of 1 divides by 1, so the size stays the same. A scale of 3 turns
                // 3000x2000 into 1000x666.67.
                height /= sizeScale.toFloat()
                width /= sizeScale.toFloat()
            }
            // Returns a rect at the origin with the possibly reduced width and height.
            return NormalizedRect(0f, 0f, width, height)
        }

        @JvmStatic
        fun loadBitmap(fragment: GfxImageEditFragment, sourceRect: NormalizedRect): Bitmap {
            // Same options as the request in onViewCreated, so the editor and this helper decode
            // alike.
            val request = Glide.with(fragment).asBitmap()
                    .load(fragment.args.sourceImagePath)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategies.AUTOMATIC)
                    .transform(BitmapTransform())
            // The sizes are truncated to whole pixels for the submit call.
            val heightF = sourceRect.height().toInt()
            val widthF: Int = sourceRect.width().toInt()

            // Blocks the calling thread until the bitmap is ready. Glide rejects this call on the
            // main thread.
            return request.submit(widthF, heightF).get()
        }
    }
}
