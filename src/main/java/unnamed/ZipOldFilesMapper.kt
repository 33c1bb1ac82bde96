/*
 * Maps old files to a Single: a non-empty array is zipped by ShellCommandSingle to a path derived
 * from the first file, with OldFileCleaner run on success, and an empty one emits "false".
 */
package unnamed

import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.internal.operators.single.SingleJust

import java.io.File

object ZipOldFilesMapper : RxFunction<Array<File>, Single<*>> {
    override fun apply(array: Array<File>) = if (array.isNotEmpty()) {
        val absolutePath = array[0].absolutePath
        // For example, with two files and a first file at /x/log.txt, the path becomes /x/log.zip
        // and then /x/log+.zip, while one file stays /x/log.zip.
        val zipPath = absolutePath
            .replace(".txt", ".zip")
            .replace(".zip", if (array.size > 1) "+.zip" else ".zip")

        Logger.d("checkOldFiles: try zip ${array.map { it.name }} to $zipPath")
        SingleCreate(ShellCommandSingle("", zipPath, array.toList()))
            .doOnSuccess(OldFileCleaner(array))
    } else {
        Logger.d("checkOldFiles: no work")
        SingleJust("false")
    }
}
