/*
 * Creates numbered MP4 entries in the device video collection and hands back a writable file
 * descriptor for each recording. startRecording finds the highest existing title, inserts the next
 * one and stores the pending uri, file and start time. finalizeRecording then writes duration and
 * either pending state or size, and clears those three fields. Android Q and later use a pending
 * row under a relative path; older versions write an absolute file path in the public movies
 * folder.
 */
package unnamed

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

class MevoRecordingStore(context: Context) {
    val resolver = context.applicationContext.contentResolver
    /**
     * Set from the insert in startRecording until finalizeRecording clears it.
     */
    var _pendingUri: Uri? = null
    /**
     * Only set before Android Q, where the entry points at a real file path.
     */
    var _pendingFile: File? = null
    /**
     * Set once the descriptor is open; the basis of the stored duration.
     */
    var _startTime: Long? = null

    companion object {
        val RELATIVE_PATH = Environment.DIRECTORY_MOVIES + File.separator + "Camlet"
    }

    fun finalizeRecording() {
        // No pending uri means there is nothing to finalize.
        _pendingUri?.let { uri ->
            val duration = _startTime?.let { System.currentTimeMillis() - it } ?: 0L
            val cv = ContentValues()
            if (supportsScopedStorage()) {
                // Setting IS_PENDING to 0 makes the entry visible to other apps.
                cv.put(MediaStore.Video.Media.IS_PENDING, 0)
                cv.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis())
                cv.put(MediaStore.Video.Media.DURATION, duration)
            } else {
                // Before Q the size comes from the written file, and DATE_MODIFIED is stored in
                // seconds.
                cv.put(MediaStore.Video.Media.SIZE, _pendingFile?.length())
                cv.put(MediaStore.Video.Media.DATE_MODIFIED, TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()))
                cv.put(MediaStore.Video.Media.DURATION, duration)
            }
            val rows = resolver.update(uri, cv, null, null)
            Logger.debug("Finalizing uri: $uri; rows updated: $rows")
            // Clearing the state means a later startRecording won't finalize this entry again.
            _pendingUri = null
            _pendingFile = null
            _startTime = null
        }
    }

    /**
     * Example: 7 gives CAMLET_REC_0007; numbers past 9999 keep all their digits.
     */
    fun buildFileName(fileIndex: Int) = "CAMLET_REC_" + "%04d".format(fileIndex)

    /**
     * Takes the third underscore-separated part up to a space, so CAMLET_REC_0007 gives
     * CAMLET_REC_0008; null or any parse failure falls back to number 1.
     */
    fun nextFileName(lastFileName: String?): String =
            try {
                (lastFileName!!.split("_")[2].split(" ")[0].toInt() + 1).let { buildFileName(it) }
            } catch (e: Exception) {
                buildFileName(1)
            }

    /**
     * Pending rows and relative paths are only used from Android Q on.
     */
    fun supportsScopedStorage() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    @Throws(IOException::class)
    fun startRecording(): Int {
        // An entry still open is finalized first, so at most one recording is pending.
        if (_pendingUri != null) {
            Logger.warn("File already opened. Closing...")
            finalizeRecording()
        }
        val projection = arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.TITLE, MediaStore.MediaColumns.DATE_ADDED)
        // Matches titles that start with CAMLET_REC_; sorting titles descending puts the highest
        // zero-padded number first.
        val selectionArgs = arrayOf("CAMLET_REC_%")
        val selection = "${MediaStore.MediaColumns.TITLE} LIKE ?"
        val uri = if (supportsScopedStorage()) {
            MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        } else {
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        }
        // Only the first row sets prevName; at most five further rows are logged before the loop
        // stops.
        var firstIteration = true
        var prevName: String? = null
        val cursor = resolver.query(uri, projection, selection, selectionArgs, "${MediaStore.MediaColumns.TITLE} DESC")
        var skippedCount = 0
        while (cursor != null && cursor.moveToNext()) {
            val id = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
            val name = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.TITLE))
            val date = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED))
            val contentUri = ContentUris.withAppendedId(uri, id)
            if (!firstIteration) {
                skippedCount++
                Logger.debug("Previous file: name=$name; uri=$contentUri; date=$date")
                if (skippedCount == 5) break
                continue
            }

            prevName = name
            firstIteration = false
            Logger.debug("Last file: name=$name; uri=$contentUri; date=$date")
            Logger.debug("Next file name: ${nextFileName(prevName)}")
        }
        // With a null cursor, prevName stays null and numbering starts at 1.
        cursor?.close()
        val fileName = nextFileName(prevName)
        val displayName = "$fileName.mp4"
        Logger.debug("File name: $fileName; displayName=$displayName; relativePath=${RELATIVE_PATH}")

        val cv = ContentValues().apply {
            put(MediaStore.Video.Media.TITLE, fileName)
            put(MediaStore.Video.Media.DISPLAY_NAME, displayName)
            put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
            // MediaStore date columns are stored in seconds.
            put(MediaStore.Video.Media.DATE_ADDED, TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()))
            if (supportsScopedStorage()) {
                put(MediaStore.Video.Media.RELATIVE_PATH, RELATIVE_PATH)
                // The entry stays hidden while IS_PENDING is 1, until finalizeRecording clears it.
                put(MediaStore.Video.Media.IS_PENDING, 1)
            } else {
                @Suppress("deprecation")
                val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Camlet")
                // Before Q the directory is created here, and the file's absolute path goes into
                // DATA.
                if (!dir.exists()) dir.mkdirs()
                val file = File(dir, displayName)
                _pendingFile = file
                put(MediaStore.Video.Media.DATA, file.absolutePath)
            }
        }
        val newUri = resolver.insert(uri, cv) ?: throw IOException("Failed to insert content")
        _pendingUri = newUri
        Logger.debug("Inserted uri: $newUri")
        try {
            val pfd = resolver.openFileDescriptor(newUri, "w") ?: throw IOException("Failed to open file descriptor")
            // detachFd gives ownership of the raw descriptor to the caller, who must close it.
            val fd = pfd.detachFd()
            Logger.debugFormat("File descriptor opened: fd=$fd %s", if (supportsScopedStorage()) "" else "path=${_pendingFile?.absolutePath}")
            // The start time is set only after the descriptor has opened.
            return fd.also { _startTime = System.currentTimeMillis() }
        } catch (e: IOException) {
            // On failure, the inserted row and any pre-Q file are deleted before the error is
            // rethrown.
            _pendingUri?.let { resolver.delete(it, null, null) }
            _pendingFile?.delete()
            throw e
        }
    }
}
