package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import com.bridalio.utils.NormalizedRect
import com.ralvalix.multicam.gfx.editor.GfxImageEditFragment
import io.reactivex.ObservableEmitter
import java.io.File
import java.io.FileOutputStream
import kotlin.math.max

/**
 * Renders the source image through a transform into a bitmap of the output size, writes it as PNG
 * to outputPath and emits that file once.
 */
class ImageFileSaver<T>(val fragment: GfxImageEditFragment,
                     val outputRect: NormalizedRect,
                     val sourceRect: NormalizedRect,
                     val displayRect: NormalizedRect,
                     val outputPath: String,
                     val transform: Matrix,
                     val paint: Paint) : ObservableDestinationSource<File> {
    override fun subscribe(emitter: ObservableEmitter<File>) {

        val computedMatrix = Matrix()

        try {
            // wait until the capture view is ready
            while (!fragment.binding.editorView.isReady()) {
                Thread.sleep(200)
            }

            // The output is enlarged to at least the constructor's source size, so the later scale
            // ratios are never below one.
            if (outputRect.width() < sourceRect.width() || outputRect.height() < sourceRect.height()) {
                //Enlarge the requested output bounds to at least the source size
                outputRect.setWidth(sourceRect.width())
                outputRect.setHeight(sourceRect.height())
            }

            // This local shadows the constructor's sourceRect; the later this.sourceRect refers to
            // the constructor value.
            val sourceRect = GfxImageEditFragment.getSourceRect(fragment)

            // An empty source area is reported as an OutOfMemoryError rather than loading a
            // bitmap.
            if (sourceRect.isEmpty) {
                emitter.onError(OutOfMemoryError())
                return
            }

            val loadedBitmap = GfxImageEditFragment.loadBitmap(fragment, sourceRect)

            //Compute scale of bitmap
            val scale = max(
                displayRect.width() / loadedBitmap.width, displayRect.height() / loadedBitmap.height )


            //prepare destination bitmap
            val outputBmp = Bitmap.createBitmap(outputRect.width().toInt(), outputRect.height().toInt(), Bitmap.Config.ARGB_8888)

            Logger.log("Test $outputRect $outputPath")

            // prepare matrix that will convert pixels of the bitmap
            computedMatrix.set(transform)
            // The larger of the two ratios is applied first, so the loaded bitmap fills the
            // display area on both axes.
            computedMatrix.preScale(scale, scale)
            computedMatrix.postScale(outputRect.width() / this.sourceRect.width(),
                outputRect.height() / this.sourceRect.height()) // scale to the size of selected rect
            // Translating last moves the origin to the output centre, so the drawn image is
            // positioned around the centre.
            computedMatrix.postTranslate( // matrix should start from center of destination bitmap
                outputRect.centerX(), outputRect.centerY());


            // Draw the bitmap to the destination bitmap
            val canvas = Canvas(outputBmp)
            // Drawing must happen before recycle, since a recycled bitmap cannot be drawn.
            canvas.drawBitmap(loadedBitmap, computedMatrix, paint)

            //clear loaded bitmap of source image
            loadedBitmap.recycle()

            val file = File(outputPath)

            if (!file.exists()) {
                file.createNewFile()
            }

            //write the destination bitmap to the file
            FileOutputStream(file).use { out ->
                outputBmp.compress(Bitmap.CompressFormat.PNG, 100, out)
            }

            emitter.onNext(file)
            emitter.onComplete()
        } catch (e: Exception) {
            Logger.logError(e)
            emitter.onError(e)
        }
    }
}
