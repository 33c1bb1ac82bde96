/*
 * Gathers unrelated stateless helpers for cursor columns, database builders and dispatchers, file
 * hashing, RecyclerView scrollbar math, image header probing, tracing checks, logging and path
 * animation. The three scroll methods share one shape: each returns 0 when there are no children,
 * no items or a missing edge child. Each also switches between counting items and estimating
 * pixels through the smooth-scrollbar flag. The image helpers make sure the stream supports mark
 * before handing it to a getter, then ask each parser in list order until one gives a known
 * answer. isTracing caches its reflective lookups in the two public fields it shares with nothing
 * else.
 */
package unnamed

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.graphics.Path
import android.graphics.PointF
import android.net.Uri
import android.os.Trace
import android.provider.MediaStore
import android.util.Log
import android.util.Property
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

object CursorUtil {

  /**
   * Looks up a column index, falling back to the backtick-quoted column name.
   */
  fun getColumnIndexSafe(
    c: Cursor,
    columnName: String
  ): Int {
    val index = c.getColumnIndex(columnName)
    if (index >= 0) return index
    // When neither the plain nor the backtick-quoted name exists, this throws
    // IllegalArgumentException rather than returning -1.
    return c.getColumnIndexOrThrow("`$columnName`")
  }


  fun <T : AppDatabase> createDatabaseBuilder(
    context: Context,
    klass: Class<T>,
    name: String
  ): AppDatabase.Builder<T> {
    // Trimming drops every char up to and including space, so a name made only of spaces or
    // control characters is rejected like an empty one.
    return if (name.trim { it <= ' ' }.isNotEmpty()
    ) {
      AppDatabase.Builder(context, klass, name)
    } else {
      throw IllegalArgumentException(
        "Cannot build a database with null or empty name." +
            " If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder"
      )
    }
  }

  // Dispatchers are created once and cached in the database's backing field map.
  fun getQueryDispatcher(roomDatabase: AppDatabase): CoroutineDispatcher {
    // Each key holds its own dispatcher, so query and transaction work run on their own executors,
    // and later calls reuse the same instance.
    return roomDatabase.backingFieldMap.getOrPut(
      "QueryDispatcher"
    ) {
      ExecutorDispatcher(roomDatabase.queryExecutor)
    } as CoroutineDispatcher
  }

  fun getTransactionDispatcher(roomDatabase: AppDatabase): CoroutineDispatcher {
    return roomDatabase.backingFieldMap.getOrPut(
      "TransactionDispatcher"
    ) {
      ExecutorDispatcher(roomDatabase.transactionExecutor)
    } as CoroutineDispatcher
  }

  // Int.MIN_VALUE stands for an unspecified (original) size.
  fun isWithinLimits(targetSize: Int, maxSize: Int): Boolean {
    // Both sizes must be set and fit 512 by 384; for example 512 and 384 gives true, while 513 and
    // 100 gives false.
    return (targetSize != Int.MIN_VALUE
        && maxSize != Int.MIN_VALUE &&
        (targetSize <= 512 && maxSize <= 384))
  }

  fun checkArgument(expression: Boolean, errorMessage: String?) {
    if (!expression) {
      throw IllegalArgumentException(errorMessage)
    }
  }

  @Throws(IOException::class, NoSuchAlgorithmException::class)
  fun fileMd5(path: String?): String {
    val file = File(path)
    // use closes the stream even when reading or hashing throws.
    BufferedInputStream(FileInputStream(file), 1024).use { bis ->
      val messageDigest = MessageDigest.getInstance("MD5")
      var length: Int
      val bytes = ByteArray(1024)
      // read returns -1 only at end of stream; the length check skips zero-byte reads so no empty
      // update is made.
      do {
        length = bis.read(bytes)
        if (length > 0) {
          messageDigest.update(bytes, 0, length)
        }
      } while (length != -1)
      // The signum of 1 keeps the digest positive, but toString(16) drops leading zeros. The result
      // is padded with zeros to 32 characters.
      return BigInteger(1, messageDigest.digest()).toString(16).padStart(32, '0')
    }
  }

  fun computeScrollExtent(
    state: RecyclerView.State, orientation: OrientationHelper,
    startChild: View?, endChild: View?, layoutManager: RecyclerView.LayoutManager,
    smoothScrollbarEnabled: Boolean
  ): Int {
    if (layoutManager.childCount == 0 || state.itemCount == 0 || startChild == null
      || endChild == null
    ) {
      return 0
    }
    // Without smooth scrolling the extent is the count of items spanned, inclusive; for example
    // positions 3 and 7 give 5.
    return if (!smoothScrollbarEnabled) {
      min(
        abs(
          layoutManager.getPosition(startChild) - layoutManager.getPosition(
            endChild
          )
        ) + 1,
        abs(
          layoutManager.getPosition(endChild) - layoutManager.getPosition(
            startChild
          )
        ) + 1
      )
    } else {
      // The pixel span from the start child's decorated start to the end child's decorated end is
      // capped at the helper's total space.
      val extent = (orientation.getDecoratedEnd(endChild)
          - orientation.getDecoratedStart(startChild))
      min(orientation.totalSpace, extent)
    }
  }

  fun computeScrollOffset(
    state: RecyclerView.State, orientation: OrientationHelper, startChild: View?,
    endChild: View?, layoutManager: RecyclerView.LayoutManager,
    smoothScrollbarEnabled: Boolean,
    reverseLayout: Boolean
  ): Int {
    if (layoutManager.childCount == 0 || state.itemCount == 0 || startChild == null
      || endChild == null
    ) {
      return 0
    }
    val minPosition: Int = min(
      layoutManager.getPosition(startChild),
      layoutManager.getPosition(endChild)
    )
    val maxPosition: Int = max(
      layoutManager.getPosition(startChild),
      layoutManager.getPosition(endChild)
    )
    // In reverse layout the items counted are those after the highest visible position; for
    // example 100 items with max position 20 give 79.
    val itemsBefore: Int = if (reverseLayout) max(
      0,
      state.itemCount - maxPosition - 1
    ) else max(0, minPosition)
    if (!smoothScrollbarEnabled) {
      return itemsBefore
    }
    val laidOutArea: Int = abs(
      orientation.getDecoratedEnd(endChild)
          - orientation.getDecoratedStart(startChild)
    )
    val itemRange: Int = (abs(
      layoutManager.getPosition(
        startChild
      ) - layoutManager.getPosition(endChild)
    ) + 1)
    // Spreads the laid-out pixels evenly over the visible items to estimate each row's size.
    val avgSizePerRow: Float = laidOutArea / itemRange.toFloat()
    // Adds how far the first child sits above the padded start; for example 500 px over 5 rows is
    // 100 each, and 10 rows before with the start child at -30 and zero padding gives 1030.
    return Math.round(
      itemsBefore * avgSizePerRow +
          (orientation.getStartAfterPadding() - orientation.getDecoratedStart(startChild))
    )
  }

  fun computeScrollRange(
    state: RecyclerView.State, orientation: OrientationHelper,
    startChild: View?, endChild: View?, layoutManager: RecyclerView.LayoutManager,
    smoothScrollbarEnabled: Boolean
  ): Int {
    if (layoutManager.childCount == 0 || state.itemCount == 0 || startChild == null
      || endChild == null
    ) {
      return 0
    }
    if (!smoothScrollbarEnabled) {
      // Matches the item-count units the non-smooth extent and offset use.
      return state.itemCount
    }
    // smooth scrollbar enabled. try to estimate better.
    val laidOutArea: Int = (orientation.getDecoratedEnd(endChild)
        - orientation.getDecoratedStart(startChild))
    val itemRange: Int = (abs(
      layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)
    ) + 1)

    val avgSizePerRow = laidOutArea / itemRange.toFloat()

    // Estimates the full content length as average row size times item count; for example 100 px
    // rows and 50 items give 5000.
    return (avgSizePerRow * state.itemCount).toInt()
  }

  @Throws(IOException::class)
  fun getOrientation(
    parsers: List<ImageHeaderParser>,
    `is`: InputStream?, byteArrayPool: ArrayPool
  ): Int {
    if (`is` == null) {
      return ImageHeaderParser.UNKNOWN_ORIENTATION
    }
    // Parsers need to rewind, so a stream without mark support is wrapped in a buffered one backed
    // by the pooled arrays.
    val wrapper = if (`is`.markSupported()) `is` else RecyclableBufferedInputStream(
      `is`,
      byteArrayPool
    )
    // The mark stays valid for up to MARK_POSITION bytes of reading.
    wrapper.mark(MARK_POSITION)
    return getOrientationFrom(parsers, StreamOrientationGetter(wrapper, byteArrayPool))

  }

  @Throws(IOException::class)
  fun getOrientationFrom(
    parsers: List<ImageHeaderParser>,
    orientationGetter: OrientationGetter
  ): Int {
    val size: Int = parsers.size
    var i: Int = 0
    while (i < size) {
      // The first parser that gives a known orientation wins, so list order sets priority; an
      // empty list yields UNKNOWN_ORIENTATION.
      val type: Int = orientationGetter.getOrientation(parsers.get(i))
      if (type != ImageHeaderParser.UNKNOWN_ORIENTATION) {
        return type
      }
      i++
    }
    return ImageHeaderParser.UNKNOWN_ORIENTATION
  }

  /**
   * Caches for isTracing: the tag read by reflection and the isTagEnabled method, both unset until
   * the first reflective lookup.
   */
  var traceTagApp: Long = 0
  var isTagEnabledMethod: Method? = null

  @SuppressLint("NewApi")
  fun isTracing(): Boolean {

    try {
      // With nothing cached, the public Trace.isEnabled is used; if that API is missing at runtime
      // the error is swallowed and reflection is tried instead.
      if (isTagEnabledMethod == null) {
        return Trace.isEnabled()
      }
    } catch (e: NoSuchMethodError) {
      // Do nothing.
    } catch (e: NoClassDefFoundError) {
      // Do nothing.
    }

    var isTagEnabled = false

    try {
      if (isTagEnabledMethod == null) {
        // The field and method are looked up once and kept, so later calls only invoke.
        val traceTag = Trace::class.java.getField("TRACE_TAG_APP")
        traceTagApp = traceTag.getLong(null)
        isTagEnabledMethod = Trace::class.java.getMethod(
          "isTagEnabled",
          Long::class.javaPrimitiveType
        )
      }
      isTagEnabled = isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
    } catch (e: Exception) {
      // An exception thrown inside isTagEnabled is rethrown: a RuntimeException cause as is, any
      // other cause wrapped. Lookup failures are only logged, and the result stays false.
      if (e is InvocationTargetException) {
        if (e.cause is RuntimeException) {
          throw (e.cause as RuntimeException?)!!
        } else {
          throw RuntimeException(
            e.cause
          )
        }
      } else {
        Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
      }
    }
    return isTagEnabled
  }

  @Throws(IOException::class)
  fun getImageType(
    parsers: List<ImageHeaderParser>,
    `is`: InputStream?, byteArrayPool: ArrayPool
  ): ImageType {
    if (`is` == null) {
      return ImageType.UNKNOWN
    }
    val wrapper = if (`is`.markSupported()) `is` else RecyclableBufferedInputStream(
      `is`,
      byteArrayPool
    )
    wrapper.mark(MARK_POSITION)
    // Same flow as getOrientation, but the getter is given only the wrapped stream.
    return getTypeFrom(parsers, StreamImageTypeGetter((wrapper)))
  }

  @Throws(IOException::class)
  fun getTypeFrom(
    parsers: List<ImageHeaderParser>,
    imageTypeGetter: ImageTypeGetter
  ): ImageType {
    var i = 0
    val size: Int = parsers.size
    while (i < size) {
      val type: ImageType = imageTypeGetter.getType(parsers.get(i))
      // The first known type wins, so list order sets priority; an empty list gives UNKNOWN.
      if (type != ImageType.UNKNOWN) {
        return type
      }
      i++
    }
    return ImageType.UNKNOWN
  }

  fun isMediaStoreUri(uri: Uri?): Boolean {
    // True only for a non-null content-scheme URI whose authority is the MediaStore one.
    return (uri != null
        && ContentResolver.SCHEME_CONTENT == uri.scheme) && MediaStore.AUTHORITY == uri.authority
  }

  /**
   * 5 MiB, which is 5,242,880 bytes, the read limit passed to mark.
   */
  private const val MARK_POSITION = 5 * 1024 * 1024

  public fun logVerbose(
    tag: String,
    message: String
  ) {
    // The message is written only when the tag is loggable at verbose level, so by default it is
    // usually dropped.
    if (Log.isLoggable(tag, Log.VERBOSE)) {
      Log.v(tag, message)
    }
  }

  public fun logWarning(
    tag: String,
    message: String
  ) {
    if (Log.isLoggable(tag, Log.WARN)) {
      Log.w(tag, message)
    }
  }

  fun <T> animateAlongPath(
    target: T,
    property: Property<T, PointF>,
    path: Path
  ): ObjectAnimator {
    // With a null converter, the path itself supplies the PointF values, moving the target along
    // its outline over the animation.
    return ObjectAnimator.ofObject(target, property, null, path)
  }
}
