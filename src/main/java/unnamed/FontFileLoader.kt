/*
 * Reads a font file at a path relative to fontsDir and passes it to TempFileTransformer together
 * with the matching fonts/ asset path.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.functions.Function
import java.io.File

class FontFileLoader(private val app: FontFileLoader2,
                     private val fontsDir: String) : Function<String, Any> {

    override fun apply(fontPath: String): Any {
        val file = File(fontsDir, fontPath)
        // fromCallable defers the read until subscription. flatMap runs with unbounded
        // concurrency.
        return Observable.fromCallable(ReadFileCallable(file))
                .flatMap(TempFileTransformer(app.context, "fonts/$fontPath", file), false, Int.MAX_VALUE)
    }
}
