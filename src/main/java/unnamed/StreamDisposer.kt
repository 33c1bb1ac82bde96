package unnamed

import io.reactivex.functions.Consumer
import java.io.FileOutputStream

/**
 * Closes the output stream of a file copy when the copy's stream ends.
 */
object StreamDisposer : Consumer<FileOutputStream> {
    override fun accept(outputStream: FileOutputStream) {
        outputStream.close()
    }
}
