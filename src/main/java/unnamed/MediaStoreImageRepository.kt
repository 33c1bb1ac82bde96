/*
 * Lists device images as thumbnail items, newest first, by querying MediaStore for image IDs on
 * the dispatcher from dispatcherProvider.io(). Each row's ID becomes a content URI and a reference
 * string. The list is filled inside the dispatched block and returned once that block ends.
 */
package unnamed

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.os.Build
import android.provider.MediaStore

class MediaStoreImageRepository(
    context: Context,
    val dispatcherProvider: DispatcherProvider
) : ImageRepository {

    val contentResolver: ContentResolver = context.contentResolver

    override suspend fun loadRecentImages(): List<ThumbnailItem> {
        val items = mutableListOf<ThumbnailItem>()
        // Android Q and later address the external volume by name, while older releases use the
        // legacy external content URI.
        val queryUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
        val projection = arrayOf(MediaStore.Images.Media._ID)
        val sortOrder = "${MediaStore.Images.Media.DATE_ADDED} DESC"

        CoroutineLaunchUtils.withContext(dispatcherProvider.io()) {
            // A null cursor skips the loop, so the method returns an empty list; use closes the
            // cursor once the rows are read.
            contentResolver.query(
                queryUri,
                projection,
                null,
                null,
                sortOrder
            )?.use { cursor ->
                val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(idColumn)
                    val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
                    // The thumbnail reference is the content URI under the "thumbnail://" scheme
                    items += ThumbnailItem(uri, "thumbnail://$uri")
                }
            }
        }
        return items
    }
}
