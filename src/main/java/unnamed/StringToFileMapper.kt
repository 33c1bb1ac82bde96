/*
 * Rx Function that maps a path string to a File without touching disk.
 */
package unnamed

import java.io.File

object StringToFileMapper : io.reactivex.functions.Function<String, File> {
    override fun apply(fileName: String) = File(fileName)
}
