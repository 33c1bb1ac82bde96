/*
 * Stateless helpers that build strings with StringBuilder or concatenation, write values through
 * Moshi adapters, read from LiveData, Bundles and unsigned arrays, and do small integer and float
 * arithmetic. Most builder helpers append to a builder the caller has already started. They then
 * return the builder's whole contents, so earlier text is included in the result. No helper keeps
 * state, so calls can come in any order.
 */
package unnamed

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.bridalio.utils.NormalizedRect
import com.ralvalix.multicam.gfx.widget.GfxPreviewView
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.lang.reflect.Type
import java.util.LinkedHashMap
import java.util.Objects
import java.util.concurrent.Callable
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags

object Strings {
    /**
     * The Type is rendered through its toString, so a Class value prints with its "class " or
     * "interface " prefix rather than the bare name.
     */
    fun concatType(prefix: String, type: Type): String = prefix + type
    /**
     * The result is the whole builder, not just the appended part: a builder holding "n=" with 3
     * and ";" gives "n=3;".
     */
    fun appendIntAndString(sb: StringBuilder, i: Int, suffix: String) = sb.append(i).append(suffix).toString()
    fun appendLongAndString(sb: StringBuilder, l: Long, suffix: String) = sb.append(l).append(suffix).toString()
    fun appendFragmentAndString(sb: StringBuilder, f: Fragment, suffix: String) = sb.append(f).append(suffix).toString()
    /**
     * A null s appends the four letters "null", as StringBuilder does for a null string.
     */
    fun finish(sb: StringBuilder, s: String?, c: Char) = sb.append(s).append(c).toString()
    @JvmStatic fun finishWith(sb: StringBuilder, a: String, b: String) = sb.append(a).append(b).toString()
    fun appendThreeStrings(sb: StringBuilder, a: String, b: String, c: String) = sb.append(a).append(b).append(c).toString()
    fun appendListAndString(sb: StringBuilder, l: List<*>, s: String) = sb.append(l).append(s).toString()
    /**
     * The inflater comes from the parent's context, so inflated views take that context's theme.
     */
    fun inflater(parent: ViewGroup, unused: String) = LayoutInflater.from(parent.context)
    fun appendBooleanAndString(sb: StringBuilder, b: Boolean, suffix: String) = sb.append(b).append(suffix).toString()
    /**
     * A throwable with no message appends "null".
     */
    fun appendMessage(t: Throwable, sb: StringBuilder) = sb.append(t.message).toString()
    fun newBuilderWithChar(c: Char): StringBuilder = StringBuilder().append(c)
    /**
     * Capacity only presizes the buffer. Initial text longer than it still fits, because the
     * builder grows.
     */
    fun newBuilderWithCapacity(capacity: Int, initial: String): StringBuilder = StringBuilder(capacity).append(initial)
    @JvmStatic fun newBuilder(text: String): StringBuilder = StringBuilder().append(text)
    fun newBuilderWithInt(text: String, i: Int, rest: String): StringBuilder = StringBuilder().append(text).append(i).append(rest)
    fun newBuilderWithInts(text: String, i: Int, text2: String, j: Int, rest: String): StringBuilder = StringBuilder().append(text).append(i).append(text2).append(j).append(rest)
    fun newBuilderWithTwo(left: String, right: String): StringBuilder = StringBuilder().append(left).append(right)
    fun newBuilderWithThree(left: String, middle: String, right: String): StringBuilder = StringBuilder().append(left).append(middle).append(right)
    /**
     * Builds the zone from the first two rects and the enabled flag, then sets imageZone on that
     * new object before returning it.
     */
    fun zoneWith(rect: NormalizedRect, other: NormalizedRect, enabled: Boolean, color: Int, zone: NormalizedRect): GfxPreviewView.Zone =
        GfxPreviewView.Zone(rect, other, enabled).apply { imageZone = zone }
    /**
     * Any list already under key is replaced. The new empty list is returned, so callers fill the
     * same instance the map holds.
     */
    fun putNewLinkedList(map: LinkedHashMap<Any?, ArrayList<Any?>>, key: Any?): ArrayList<Any?> = ArrayList<Any?>().also { map[key] = it }
    fun putNewList(map: MutableMap<Any?, ArrayList<Any?>>, key: Any?): ArrayList<Any?> = ArrayList<Any?>().also { map[key] = it }
    /**
     * stepRange(0, 10, 3) yields 0, 3, 6, 9. A step of zero or less throws
     * IllegalArgumentException.
     */
    fun stepRange(first: Int, last: Int, step: Int): IntProgression = (first..last).step(step)
    fun writeDoubleValue(value: Double, adapter: JsonAdapter<Any>, writer: JsonWriter, name: String) { adapter.toJson(writer, value); writer.name(name) }
    fun writeIntValue(value: Int, adapter: JsonAdapter<Any>, writer: JsonWriter, name: String) { adapter.toJson(writer, value); writer.name(name) }
    /**
     * The composite disposes itemDisposable along with its other members. If the composite is
     * already disposed, the item is disposed at once.
     */
    @JvmStatic fun addTo(disposable: Disposable, ignored1: String, add: CompositeDisposable, ignored2: String, itemDisposable: Disposable) { add.add(itemDisposable) }
    /**
     * The message and index are joined before logging, so "frame " and 4 log "frame 4" under tag.
     */
    fun debugLog(message: String, index: Int, tag: String) { Log.d(tag, message + index) }
    /**
     * Subtracts before multiplying: value 5, quotient 1, multiplier 2, acc 3 give (4 * 2) + 3 =
     * 11.
     */
    fun scaleAndOffset(value: Float, quotient: Float, multiplier: Float, acc: Float): Float = ((value - quotient) * multiplier) + acc
    // The non-null parameter types make the null checks.
    fun checkNotNullStrings(first: String, firstName: String, second: String, secondName: String, third: String, thirdName: String) = Unit
    /**
     * An Int's hashCode is the Int itself, so index 3, offset 2, multiplier 4 give 20. A large
     * product wraps on overflow.
     */
    fun hashedScale(index: Int, offset: Int, multiplier: Int): Int = (index.hashCode() + offset) * multiplier
    fun appendStringCharString(sb: StringBuilder, prefix: String, marker: Char, suffix: String) { sb.append(prefix).append(marker).append(suffix) }
    /**
     * Throws NullPointerException while the LiveData holds no value, for example before anything
     * has been posted or set.
     */
    @JvmStatic fun <T> requireValue(data: LiveData<T>, name: String): T = data.value!!
    fun appendFourStrings(sb: StringBuilder, a: String, b: String, c: String, d: String) { sb.append(a).append(b).append(c).append(d) }
    /**
     * An index outside the sequence throws before f runs.
     */
    fun <R> applyCharAt(receiver: CharSequence, index: Int, f: Function1<Char, R>): R = f(receiver[index])
    /**
     * Passing an empty annotation set asks Moshi for the plain adapter of klass, with no qualifier
     * annotations.
     */
    fun adapterFor(moshi: Moshi, klass: Class<*>, name: String, values: String): JsonAdapter<Any> = moshi.adapter(klass, emptySet(), name)
    fun resolveParam(scope: InjectionScope, scopeName: String, params: InjectionParameters, paramsName: String, klass: Class<*>, index: Int): Any =
        params.elementAt<Any>(index, klass.kotlin)
    fun writeBooleanValue(value: Boolean, adapter: JsonAdapter<Any>, writer: JsonWriter, name: String) { adapter.toJson(writer, value); writer.name(name) }
    fun <R> applyUByte(receiver: UByteArray, index: Int, f: Function1<UByte, R>): R = f(receiver[index])
    /**
     * Setting the class loader before the lookup lets the bundle unparcel values whose classes
     * come from klass's loader.
     */
    fun containsArgument(bundle: Bundle, key: String, klass: Class<*>, name: String): Boolean = bundle.setClassLoader(klass.classLoader).let { bundle.containsKey(name) }
    fun <R> applyUInt(receiver: UIntArray, index: Int, f: Function1<UInt, R>): R = f(receiver[index])
    fun flagValue(flag: Flags.BooleanFlagField, index: Int, unused: String): Boolean = flag.get(index)
    fun <R> applyULong(receiver: ULongArray, index: Int, f: Function1<ULong, R>): R = f(receiver[index])
    fun adapterForType(moshi: Moshi, klass: Class<*>, name: String, values: String): JsonAdapter<Any> = moshi.adapter(klass, emptySet(), name)
    fun <R> applyUShort(receiver: UShortArray, index: Int, f: Function1<UShort, R>): R = f(receiver[index])
    /**
     * Throws NullPointerException carrying name as its message if t is null. Otherwise it returns
     * a callable built from rel.
     */
    fun wrapError(t: Throwable, name: String, rel: Throwable): Callable<Throwable> = Objects.requireNonNull(t, name).let { RxFunctions.justCallable(rel) }
    fun sourceWrapper(data: StreamMonitorResult, unused: String): JustSingle<StreamMonitorResult> = JustSingle(data)
    /**
     * Adds a leading space, then the view, its adapter, layout manager and context in one line,
     * for example " rv, adapter:A, layout:L, context:C".
     */
    fun appendRecyclerView(sb: StringBuilder, rv: RecyclerView): String = sb.append(" $rv, adapter:${rv.adapter}, layout:${rv.layoutManager}, context:${rv.context}").toString()
    fun appendClassName(klass: Class<*>, sb: StringBuilder): String = sb.append(klass.name).toString()
    fun appendClassNameAndString(klass: Class<*>, sb: StringBuilder, suffix: String): String = sb.append(klass.name).append(suffix).toString()
    /**
     * Multiplies before dividing so integer truncation happens once: index 3, target 10, range 4,
     * adjust 1 give 30 / 4 = 7, then 8. A range of 0 throws ArithmeticException.
     */
    fun scaleInt(index: Int, target: Int, range: Int, adjust: Int): Int = ((index * target / range) + adjust)
    /**
     * simpleName is empty for anonymous classes, so only the separator and suffix remain.
     */
    fun appendSimpleNames(klass: Class<*>, sb: StringBuilder, sep: String, suffix: String): String =
        sb.append(klass.simpleName).append(sep).append(klass.simpleName).append(suffix).toString()
    fun appendObjectClass(obj: Any, sb: StringBuilder, suffix: String): String = sb.append(obj.javaClass.name).append(suffix).toString()
    fun concatInt(prefix: String, value: Int): String = prefix + value
    fun concatIntString(prefix: String, value: Int, middle: String): String = prefix + value + middle
    fun concatIntStringInt(prefix: String, a: Int, middle: String, b: Int): String = prefix + a + middle + b
    fun concatLong(prefix: String, value: Long): String = prefix + value
    fun concatUri(prefix: String, value: Uri): String = prefix + value
    fun concatFragment(prefix: String, value: Fragment, suffix: String): String = prefix + value + suffix
    fun concatAlign(prefix: String, value: AlignType, suffix: String): String = prefix + value + suffix
    /**
     * A null value appends "null", so concat("id=", null) gives "id=null".
     */
    @JvmStatic fun concat(prefix: String, value: Any?): String = prefix + value
    /**
     * A negative b becomes a large UInt, and the addition wraps, so 10u with -3 gives 7u.
     */
    fun addUInt(a: UInt, b: Int): UInt = a + b.toUInt()
    fun concatTwo(left: String, right: String): String = left + right
    fun concatThree(a: String, b: String, c: String): String = a + b + c
}
