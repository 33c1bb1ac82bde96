/*
 * Accepts any Long only while the app context holds write external storage permission; the value
 * itself is ignored.
 */
package unnamed

import android.Manifest

class StoragePermissionFilter(
    private val holder: LogFileManager
) : Filter2<Long> {

    override fun test(it: Long): Boolean {
        return holder.appContext.isPermissionGranted(
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }
}
