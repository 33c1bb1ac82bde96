package unnamed

import timber.log.Timber
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.util.Size
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.ByteBuffer

class ThumbnailDataFetcher(
    private val resolver: ContentResolver,
    private val key: String,
    private val size: Size
) : DataFetcher<ByteBuffer> {

    override fun loadData(
        priority: Priority,
        callback: DataFetcher.DataCallback<in ByteBuffer>
    ) {
        // Every occurrence of the prefix is removed, which leaves the content uri.
        val uri = Uri.parse(key.replace("thumbnail://", ""))
        // The last path segment must be numeric on every API level, or toLong throws before any
        // load starts. For example, a uri ending in media/42 gives id 42.
        val id = uri.pathSegments.last().toLong()
        val bitmap: Bitmap? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                resolver.loadThumbnail(uri, size, null)
            } catch (e: IOException) {
                // A failed load is reported to the callback and gives a null bitmap.
                Timber.w("Failed to load thumbnail: uri=$uri")
                callback.onLoadFailed(e)
                null
            }
        } else {
            val thumbnail: Bitmap? = MediaStore.Images.Thumbnails.getThumbnail(
                resolver, id, MediaStore.Images.Thumbnails.MINI_KIND, null
            )
            val projection = arrayOf(
                MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.DATA
            )
            // Orientation is 0 when the query returns null or no row, and 1 when the EXIF read
            // throws IOException. Both values lead to no rotation.
            val orientation = resolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                MediaStore.Images.ImageColumns._ID + "=" + id,
                null,
                null
            )?.use { cursor ->
                val dataIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                if (cursor.moveToNext()) {
                    try {
                        val file = cursor.getString(dataIndex)
                        ExifInterface(file).getAttributeInt("Orientation", 1)
                    } catch (e: IOException) {
                        1
                    }
                } else {
                    0
                }
            } ?: 0
            // EXIF orientation mapped to a clockwise rotation in degrees
            val degrees = when (orientation) {
                // For example, orientation 6 gives 90 degrees. Values 1 and 2, and any value not
                // listed, leave the bitmap as it is.
                3, 4 -> 180
                5, 6 -> 90
                7, 8 -> 270
                else -> 0
            }
            var rotated = thumbnail
            if (degrees != 0) {
                try {
                    val matrix = Matrix()
                    matrix.setRotate(degrees.toFloat())
                    // This builds a new filtered, rotated bitmap. If it throws, including when the
                    // mini thumbnail is null, the error is logged only when the
                    // TransformationUtils tag allows error level, and the unrotated thumbnail is
                    // kept.
                    rotated = Bitmap.createBitmap(thumbnail!!, 0, 0, thumbnail.width, thumbnail.height, matrix, true)
                } catch (e: Exception) {
                    if (Log.isLoggable("TransformationUtils", Log.ERROR)) {
                        Log.e("TransformationUtils", "Exception when trying to orient image", e)
                    }
                }
            }
            rotated
        }
        // Only a non-null bitmap is encoded. PNG is lossless, so the quality argument 0 does not
        // change the output.
        bitmap?.also { bmp ->
            val buffer = ByteArrayOutputStream().apply {
                bmp.compress(Bitmap.CompressFormat.PNG, 0, this)
            }
            // ByteBuffer.wrap shares the encoded array instead of copying it.
            callback.onDataReady(ByteBuffer.wrap(buffer.toByteArray()))
        }
    }

    override fun getDataClass(): Class<ByteBuffer> = ByteBuffer::class.java
    override fun getDataSource(): DataSource = DataSource.REMOTE
    /**
     * loadData keeps no state between calls, so there is nothing to stop or release here.
     */
    override fun cancel() = Unit
    override fun cleanup() = Unit
}
