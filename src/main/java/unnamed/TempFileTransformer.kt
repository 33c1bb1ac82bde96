/*
 * Given a temp file, subscribes to a FromCallableSource over a TempFileCallable of this
 * transformer, with StreamToFileWriter and PairStreamCloser as the two consumers, and returns the
 * Disposable.
 */
package unnamed

import android.content.Context
import io.reactivex.disposables.Disposable
import java.io.File

class TempFileTransformer<T, R>(
    val context: Context,
    val fileName: String,
    val outputFile: File
) : Mapper<File, Disposable> {
    override fun apply(tempFile: File): Disposable {
        val callable = TempFileCallable(this)
        return FromCallableSource(callable)
                .subscribe(StreamToFileWriter(this, tempFile), PairStreamCloser)
    }
}
