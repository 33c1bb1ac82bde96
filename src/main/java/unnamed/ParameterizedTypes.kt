/*
 * Static helpers in four groups: reactive request accounting, one-time terminal signalling and
 * scalar fast paths for Observer and Subscriber; reflection Type building, comparison and
 * resolution; JSON helpers; and Android view formatting and screen-color sampling. The object
 * keeps no state of its own. Callers own the atomics and error holders and pass them in.
 * emitNextAndComplete, completeWithLast and emitErrorOnce must share the same once counter and
 * ErrorHolder, so the counter settles which thread delivers the single terminal signal.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import com.ralvalix.multicam.R
import io.reactivex.ObservableSource
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.ProtocolViolationException
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.util.Objects
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.roundToInt
import org.json.JSONObject

object ParameterizedTypes {

    /**
     * Adds n to the outstanding request count in a CAS retry loop and returns the count before the
     * add. Example: requested 5 and n 3 stores 8 and returns 5. Requested Long.MAX_VALUE - 1 and n
     * 10 saturates to Long.MAX_VALUE.
     */
    @JvmStatic
    fun addRequested(requested: AtomicLong, n: Long): Long {
        var r: Long
        var u: Long
        do {
            r = requested.get()
            // Long.MAX_VALUE means unbounded demand, so it is returned without writing.
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE
            }
            // Recomputed on each retry because another thread may change the count between get and
            // compareAndSet.
            u = saturatedAdd(r, n)
        } while (!requested.compareAndSet(r, u))
        return r
    }

    /**
     * Sets the text through the format_1f string resource with num as its only argument.
     */
    @JvmStatic
    fun TextView.float1f(num: Float) {
        this.text = context.getString(R.string.format_1f, num)
    }

    /**
     * Finds a collection's element type by resolving its java.util.Collection supertype against
     * context, narrowing a wildcard to its first upper bound, then taking the first type argument.
     * A raw collection gives Object. Example: List<String> gives String. A non-collection makes
     * getSupertypeArgument throw.
     */
    @JvmStatic
    fun getCollectionItemType(context: Type, contextRawType: Class<*>): Type {
        var collectionType = getSupertypeArgument(context, contextRawType, MutableCollection::class.java)
        if (collectionType is WildcardType) {
            collectionType = collectionType.upperBounds[0]
        }
        return if (collectionType is ParameterizedType) {
            collectionType.actualTypeArguments[0]
        } else Any::class.java
    }

    /**
     * Fast path for flat-mapping a synchronously computable source. If source is a Callable, its
     * value is mapped to an inner source, that source is subscribed here, and the method returns
     * true. Otherwise it returns false and the caller must subscribe normally. Every error or
     * empty branch calls onSubscribe before the terminal signal, as the Observer protocol
     * requires.
     */
    @JvmStatic
    fun <T, R> subscribeScalarObservable(
        source: ObservableSource<T>,
        subscriber: Observer<in R>,
        mapper: Mapper<in T, out ObservableSource<out R>>
    ): Boolean {
        if (source is Callable<*>) {
            var t: Any?
            try {
                t = (source as Callable<*>).call()
            } catch (ex: Throwable) {
                // Fatal JVM errors escape here. Any other failure goes to the subscriber after an
                // empty disposable.
                throwIfFatal(ex)
                subscriber.onSubscribe(EmptyDisposable.INSTANCE)
                subscriber.onError(ex)
                return true
            }

            // A null value is treated as an empty source, so the subscriber only completes.
            if (t == null) {
                subscriber.onSubscribe(EmptyDisposable.INSTANCE)
                subscriber.onComplete()
                return true
            }

            var other: ObservableSource<out R>
            try {
                other = Objects.requireNonNull(mapper.apply(t as T), "The mapper returned a null ObservableSource")
            } catch (ex: Throwable) {
                throwIfFatal(ex)
                subscriber.onSubscribe(EmptyDisposable.INSTANCE)
                subscriber.onError(ex)
                return true
            }

            // A scalar inner source skips a full subscription, and its value is wrapped in a
            // ScalarDisposable.
            if (other is Callable<*>) {
                var u: Any?
                try {
                    u = (other as Callable<*>).call()
                } catch (ex: Throwable) {
                    throwIfFatal(ex)
                    subscriber.onSubscribe(EmptyDisposable.INSTANCE)
                    subscriber.onError(ex)
                    return true
                }

                if (u == null) {
                    subscriber.onSubscribe(EmptyDisposable.INSTANCE)
                    subscriber.onComplete()
                    return true
                }
                val sd = ScalarDisposable(subscriber, u)
                subscriber.onSubscribe(sd)
                // The disposable reaches the subscriber through onSubscribe before run() is
                // invoked on it.
                sd.run()
            } else {
                // A non-scalar inner source is subscribed with the original subscriber, so its
                // signals arrive unchanged.
                other.subscribe(subscriber)
            }
            return true
        }
        return false
    }

    /**
     * Same fast path as subscribeScalarObservable for Publisher and Subscriber, with
     * EmptySubscription in place of EmptyDisposable.
     */
    @JvmStatic
    fun <T, R> subscribeScalarPublisher(
        source: Publisher<T>,
        subscriber: Subscriber<in R>,
        mapper: Mapper<in T, out Publisher<out R>>
    ): Boolean {
        if (source is Callable<*>) {
            var t: Any?
            try {
                t = source.call()
            } catch (ex: Throwable) {
                throwIfFatal(ex)
                subscriber.onSubscribe(EmptySubscription.INSTANCE)
                subscriber.onError(ex)
                return true
            }

            if (t == null) {
                subscriber.onSubscribe(EmptySubscription.INSTANCE)
                subscriber.onComplete()
                return true
            }

            var other: Publisher<out R>
            try {
                other = Objects.requireNonNull(mapper.apply(t as T), "The mapper returned a null Publisher")
            } catch (ex: Throwable) {
                throwIfFatal(ex)
                subscriber.onSubscribe(EmptySubscription.INSTANCE)
                subscriber.onError(ex)
                return true
            }

            if (other is Callable<*>) {
                var u: Any?
                try {
                    u = other.call()
                } catch (ex: Throwable) {
                    throwIfFatal(ex)
                    subscriber.onSubscribe(EmptySubscription.INSTANCE)
                    subscriber.onError(ex)
                    return true
                }

                if (u == null) {
                    subscriber.onSubscribe(EmptySubscription.INSTANCE)
                    subscriber.onComplete()
                    return true
                }
                // Unlike the Observable variant, u is not emitted here. It is only placed in the
                // ScalarSubscription passed to onSubscribe.
                val sd = ScalarSubscription(subscriber, u)
                subscriber.onSubscribe(sd)
            } else {
                other.subscribe(subscriber)
            }
            return true
        }
        return false
    }

    /**
     * Creates a ParameterizedType with a null owner. An empty args array throws
     * IllegalArgumentException naming raw.
     */
    @JvmStatic
    fun newParameterizedType(raw: Type, vararg args: Type): ParameterizedType {
        require(!args.isEmpty()) { Strings.concat("Missing type arguments for ", raw) }
        return TypeUtils.ParameterizedTypeImpl(null, raw, *args)
    }

    @JvmStatic
    fun newRunnableDisposable(): Disposable {
        return RunnableDisposable(RxFunctions.emptyRunnable)
    }

    /**
     * The overflow check assumes both operands are non-negative, and any negative sum is reported
     * as Long.MAX_VALUE. Example: Long.MAX_VALUE + 1 wraps negative and becomes Long.MAX_VALUE.
     */
    @JvmStatic
    fun saturatedAdd(a: Long, b: Long): Long {
        val u = a + b
        return if (u < 0) Long.MAX_VALUE else u
    }

    /**
     * Only the caller that moves once away from 0 sends the terminal signal: onError with the
     * collected errors, or onComplete if there are none. If emitNextAndComplete is mid-onNext,
     * once is already 1, so this call only raises it and leaves termination to that thread.
     */
    @JvmStatic
    fun completeWithLast(actual: Observer<*>, once: AtomicInteger, errors: ErrorHolder) {
        if (once.getAndIncrement() == 0) {
            val ex = ErrorHelper.terminate(errors)
            if (ex != null) {
                actual.onError(ex)
            } else {
                actual.onComplete()
            }
        }
    }

    /**
     * Claims once 0→1 to emit value. Example: while onNext runs, completeWithLast raises once to 2
     * and returns. The decrement here leaves 1, so this thread sends onComplete. If once was
     * already non-zero, the value is not emitted.
     */
    @JvmStatic
    fun <T> emitNextAndComplete(actual: Observer<in T>, value: T, once: AtomicInteger, errors: ErrorHolder) {
        // The plain get() avoids a CAS when another signal is already active or done.
        if (once.get() == 0 && once.compareAndSet(0, 1)) {
            actual.onNext(value)
            // A result of 0 frees once for a later terminal call. A non-zero result means a
            // terminal call arrived during onNext.
            if (once.decrementAndGet() != 0) {
                val ex = ErrorHelper.terminate(errors)
                if (ex != null) {
                    actual.onError(ex)
                } else {
                    actual.onComplete()
                }
            }
        }
    }

    /**
     * Scales by densityDpi / 160 without rounding. Example: 10 dp at 480 dpi gives 30 px.
     */
    @JvmStatic
    fun dpToPx(dp: Float, context: Context): Float {
        val resources = context.resources
        val metrics = resources.displayMetrics
        val px = dp * (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
        return px
    }

    /**
     * Divides progress by 100 and formats with the default locale and one decimal. Example: 75
     * shows 0.8, because 0.75 rounds half-up.
     */
    @JvmStatic
    fun TextView.bindFeathering(progress: Int) {
        val value = (progress).toDouble() / 100.0
        this.text = String.format("%1.1f", value)
    }

    /**
     * Treats progress as milliseconds and passes seconds to format_1f_sec. Example: 1500 passes
     * 1.5.
     */
    @JvmStatic
    fun TextView.bindCrossFadeDurationMillis(progress: Int) {
        val value = (progress).toDouble() / 1000f

        this.text = context.getString(R.string.format_1f_sec, value)
    }

    /**
     * Same as bindCrossFadeDurationMillis, except the seconds value passed to the resource is a
     * Float.
     */
    @JvmStatic
    fun TextView.seekBarProgressToFloatS(progress: Int) {
        val value = (progress).toFloat() / 1000f

        this.text = context.getString(R.string.format_1f_sec, value)
    }

    /**
     * Uses Double.toString instead of a resource or locale. Example: 1000 shows 1.0 and 1 shows
     * 0.001.
     */
    @JvmStatic
    fun TextView.seekBarProgressToFloat(progress: Int) {
        val value = (progress).toDouble() / 1000f

        this.text = value.toString()
    }

    /**
     * Subtracts n produced items in a CAS loop and returns the new count, leaving an unbounded
     * count untouched. Example: requested 5 and n 2 returns 3. Requested 2 and n 5 reports -3 to
     * RxPlugins.onError, then stores and returns 0.
     */
    @JvmStatic
    fun subtractRequested(requested: AtomicLong, n: Long): Long {
        var r: Long
        var u: Long
        do {
            r = requested.get()
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE
            }
            u = r - n
            if (u < 0L) {
                RxPlugins.onError(IllegalStateException(Strings.concatLong("More produced than requested: ", u)))
                u = 0L
            }
        } while (!requested.compareAndSet(r, u))
        return u
    }

    /**
     * Adds ex to the shared holder. If no signal is in progress (once was 0), this call terminates
     * with the combined error. If a value is being emitted, the error stays in errors for
     * emitNextAndComplete to deliver. When addThrowable returns false, ex goes only to
     * RxPlugins.onError.
     */
    @JvmStatic
    fun emitErrorOnce(actual: Observer<*>, ex: Throwable, once: AtomicInteger, errors: ErrorHolder) {
        if (ErrorHelper.addThrowable(errors, ex)) {
            if (once.getAndIncrement() == 0) {
                actual.onError(ErrorHelper.terminate(errors))
            }
        } else {
            RxPlugins.onError(ex)
        }
    }

    /**
     * The shift amount is 32 minus the leading zeros of x - 1. Example: x 5 gives 1 shl 3 = 8, and
     * x 8 gives 8. x 1 gives 1 shl 0 = 1. x 0 gives a shift of 32, which Int masks to 0, so the
     * result is also 1.
     */
    @JvmStatic
    fun nextPowerOfTwo(x: Int): Int {
        return 1 shl 32 - Integer.numberOfLeadingZeros(x - 1)
    }

    /**
     * Sets next only if upstream is still null, then returns true. Otherwise next is disposed and
     * false returned. The ProtocolViolationException naming consumer is reported only if upstream
     * does not already hold DISPOSED. So a late disposable arriving after disposal is discarded
     * silently.
     */
    @JvmStatic
    fun setOnce(upstream: AtomicReference<Disposable>, next: Disposable, consumer: Class<*>): Boolean {
        Objects.requireNonNull(next, "next is null")
        if (!upstream.compareAndSet(null, next)) {
            next.dispose()
            if (upstream.get() !== DisposableStatus.DISPOSED) {
                val name = consumer.name
                RxPlugins.onError(
                    ProtocolViolationException(
                        "It is not allowed to subscribe with a(n) " + name +
                                " multiple times. Please create a fresh instance of " + name +
                                " and subscribe that to the target source instead."
                    )
                )
            }
            return false
        }
        return true
    }

    /**
     * Rethrows VirtualMachineError, ThreadDeath and LinkageError so the onError routing in callers
     * never swallows them. Any other throwable returns normally.
     */
    @JvmStatic
    fun throwIfFatal(t: Throwable) {
        if (t is VirtualMachineError) {
            throw t
        } else if (t is ThreadDeath) {
            throw t
        } else if (t is LinkageError) {
            throw t
        }
    }

    /**
     * A wildcard argument contributes its own upper bounds, so ? extends X becomes ? extends X
     * again instead of a nested wildcard.
     */
    @JvmStatic
    fun newWildcardType(context: Type): WildcardType {
        val supperBound = if (context is WildcardType) context.upperBounds else arrayOf(context)
        return TypeUtils.WildcardTypeImpl(supperBound, TypeUtils.objectClass)
    }

    /**
     * Reduces a Type to a Class. A parameterized type gives its raw type, a type variable gives
     * Object, and a wildcard gives its first upper bound. A generic array gives the array class of
     * its component, e.g. List<String>[] gives List[]. null or other Type implementations throw
     * IllegalArgumentException.
     */
    @JvmStatic
    fun getRawClass(type: Type?): Class<*> {
        return when (type) {
            is Class<*> -> {
                type
            }
            is ParameterizedType -> {
                type.rawType as Class<*>
            }
            is GenericArrayType -> {
                // The zero-length array exists only to obtain its class. The recursion peels one
                // array dimension per call.
                java.lang.reflect.Array.newInstance(getRawClass(type.genericComponentType), 0).javaClass
            }
            is TypeVariable<*> -> {
                Any::class.java
            }
            is WildcardType -> {
                getRawClass(type.upperBounds[0])
            }
            else -> {
                val className = if (type == null) "null" else type.javaClass.name
                throw IllegalArgumentException(
                    "Expected a Class, ParameterizedType, or GenericArrayType, but <$type> is of type $className"
                )
            }
        }
    }

    /**
     * Runs the TypeUtils lookup only when contextRawType is supertype or a subtype of it.
     * Otherwise it throws IllegalArgumentException with no message, which is how
     * getCollectionItemType rejects non-collections.
     */
    @JvmStatic
    fun getSupertypeArgument(context: Type, contextRawType: Class<*>, supertype: Class<*>): Type {
        return if (supertype.isAssignableFrom(contextRawType)) {
            TypeUtils.resolve(
                context,
                contextRawType,
                TypeUtils.getGenericSupertype(context, contextRawType, supertype)
            )
        } else {
            throw IllegalArgumentException()
        }
    }

    /**
     * Returns null both when the key is absent and when it maps to JSON null, so getString runs
     * only on a present non-null value.
     */
    @JvmStatic
    fun JSONObject.optStringOrNull(key: String): String? {
        return if (this.has(key) && !this.isNull(key)) {
            this.getString(key)
        } else {
            null
        }
    }

    /**
     * Builds a path from the first pathLen scope entries, starting at $. Example: types [1, 3],
     * index 2 at position 0 and key "name" at position 1 give $[2].name. Other type values add
     * nothing, and a null key leaves only the dot.
     */
    @JvmStatic
    fun buildJsonPath(pathLen: Int, tokenTypes: IntArray, pathKeys: Array<String?>, pathIndices: IntArray): String {
        val sb: StringBuilder = Strings.newBuilderWithChar('$')
        for (i in 0 until pathLen) {
            // scopes 1 and 2 append an index, scopes 3 to 5 a key
            when (tokenTypes[i]) {
                1, 2 -> {
                    sb.append('[')
                    sb.append(pathIndices[i])
                    sb.append(']')
                }
                3, 4, 5 -> {
                    sb.append('.')
                    pathKeys[i]?.let {
                        sb.append(it)
                    }
                }
            }
        }
        return sb.toString()
    }

    /**
     * Inverse of seekBarProgressToFloat: 1.25 becomes 1250 after rounding to the nearest integer,
     * and the SeekBar clamps it to its own range.
     */
    @JvmStatic
    fun AppCompatSeekBar.floatToSeekBarProgress(value: Float) {
        val valueInt = (value * 1000).roundToInt()
        this.progress = valueInt
    }

    /**
     * Alpha of the result out of 255, so the returned color is nearly opaque.
     */
    private const val MANUALLY_DIMMED_IMAGE_ALPHA = 242

    /**
     * Reduces the root view's drawing cache to one unfiltered pixel and keeps its hue and
     * saturation, with brightness fixed at 0.3. Falls back to black when the cache is null or
     * empty, or when scaling runs out of memory. With the black fallback, the result is gray with
     * channels near 0.3 × 255.
     */
    @JvmStatic
    fun getDarkenedScreenColor(activity: Activity): Int {
        var defaultColor = Color.BLACK
        // getting the scaled screenshot of the activity and analyzing the color of pixel
        var screenshot: Bitmap? = null
        var isScreenshotSuccessful = false
        val view = activity.findViewById<View>(android.R.id.content).rootView
        // The old flag is saved so the cache is switched off afterwards only if this method turned
        // it on.
        val statusValue = view.isDrawingCacheEnabled
        view.isDrawingCacheEnabled = true
        view.buildDrawingCache(true)

        val sourceBmp = view.drawingCache
        if (sourceBmp != null && sourceBmp.width > 0 && sourceBmp.height > 0) {
            try {
                // 1 pixel is more than enough
                screenshot = Bitmap.createScaledBitmap(sourceBmp, 1, 1, false)
                isScreenshotSuccessful = true
            } catch (e: OutOfMemoryError) {
                MixpanelLog.e("MixpanelAPI.ActImgUtils", "Not enough memory to produce scaled image, returning a null screenshot")
            }
        }
        if (!statusValue) {
            view.isDrawingCacheEnabled = false
        }
        if (isScreenshotSuccessful) {
            // The !! holds because isScreenshotSuccessful is set only after screenshot is
            // assigned.
            defaultColor = screenshot!!.getPixel(0, 0)
        }
        val hsv = FloatArray(3)
        Color.colorToHSV(defaultColor, hsv)
        hsv[2] = 0.3f //value for 70% darkening
        return Color.HSVToColor(MANUALLY_DIMMED_IMAGE_ALPHA, hsv)
    }

    /**
     * Compares types structurally, recursing into components and owners. A Class and a
     * GenericArrayType are equal when their components match, in either order. Type variables
     * match only when they share the same declaring object and name.
     */
    @JvmStatic
    fun typesEqual(a: Type?, b: Type?): Boolean {
        if (a === b) return true
        if (a is Class<*>) {
            if (b is GenericArrayType) {
                // A non-array class has a null componentType, which never matches a non-null
                // generic component.
                return typesEqual(a.componentType, b.genericComponentType)
            }
            return a == b
        }
        if (a is ParameterizedType) {
            if (b !is ParameterizedType) return false
            // For ParameterizedTypeImpl the arguments are read from typeArguments. They are
            // compared with contentEquals, so each element pair uses equals, not typesEqual.
            val aArg = if (a is TypeUtils.ParameterizedTypeImpl) a.typeArguments else a.actualTypeArguments
            val bArg = if (b is TypeUtils.ParameterizedTypeImpl) b.typeArguments else b.actualTypeArguments
            return typesEqual(a.ownerType, b.ownerType) && a.rawType == b.rawType && aArg.contentEquals(bArg)
        }
        if (a is GenericArrayType) {
            return if (b is Class<*>) {
                typesEqual(b.componentType, a.genericComponentType)
            } else {
                if (b !is GenericArrayType) return false
                typesEqual(a.genericComponentType, b.genericComponentType)
            }
        }
        if (a is WildcardType) {
            if (b !is WildcardType) return false
            return a.upperBounds.contentEquals(b.upperBounds) &&
                    a.lowerBounds.contentEquals(b.lowerBounds)
        }
        if (a is TypeVariable<*>) {
            if (b !is TypeVariable<*>) return false
            return a.genericDeclaration === b.genericDeclaration &&
                    a.name == b.name
        }
        return false // This isn't a type we support.
    }
}
