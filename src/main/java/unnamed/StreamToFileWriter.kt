/*
 * Turns an InputStream into an Observable chain built from a temp-file supplier, a stream writer
 * that starts at offset 0 and closes through StreamCloser, a rename mapper from the temp file to
 * the saver's output file, and a temp-file cleanup handler.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.functions.Function
import java.io.File
import java.io.InputStream

class StreamToFileWriter<T : Any, R : Any>(
    private val tempAppCacheFileSupplier: StreamFileSaver,
    private val tempFile: File
) : Function<InputStream, Observable<*>> {
    override fun apply(inputStream: InputStream): Observable<*> {
        // The output file is taken from the saver when apply runs, not at subscription time.
        val outputFile = tempAppCacheFileSupplier.outputFile
        return Observable.fromCallable(TempFileSupplier(tempFile))
            .C(TempFileStream(inputStream, 0L), StreamCloser)
            .flatMap(FileRenameMapper(tempFile, outputFile), false, Int.MAX_VALUE)
            .O(CopyCleanupHandler(tempFile))
    }
}
