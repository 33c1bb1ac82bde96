/*
 * Consumer that deletes every file it was given each time it receives a value.
 */
package unnamed

import timber.log.Timber

import io.reactivex.functions.Consumer
import java.io.File

class OldFileCleaner<T>(val files: Array<out File>) : Consumer<T> {
    override fun accept(t: T) {
        // The value must be a String or null. Any other type makes the cast throw before any file
        // is deleted.
        Timber.d("checkOldFiles: zippedFile: ${t as String?}")
        files.forEach {
            Timber.d("checkOldFiles: delete: ${it.name} as lod file")
            it.delete()
        }
    }
}
