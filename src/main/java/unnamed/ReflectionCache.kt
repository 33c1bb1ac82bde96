/*
 * Holds six wl0 tables, each built with the constructor's size for both arguments, for Kotlin
 * reflection lookups and boolean or three-state results keyed by reflection objects.
 */
package unnamed

import java.lang.reflect.Constructor
import java.lang.reflect.Method
import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.jvm.kotlinFunction

internal class ReflectionCache constructor(size: Int) {

    private val classCache = wl0<Class<Any>, KClass<Any>>(size, size)
    private val constructorCache = wl0<Constructor<Any>, KFunction<Any>>(size, size)
    private val methodCache = wl0<Method, KFunction<*>>(size, size)
    private val visibilityCache = wl0<he0, Boolean>(size, size)
    private val resultCache = wl0<le0, CacheResult>(size, size)
    private val flagCache = wl0<me0, Boolean>(size, size)

    /**
     * The first lookup goes through the table's i. On a miss, the Java constructor is converted
     * with kotlinFunction. A null conversion is returned as is. Otherwise the key and the function
     * are passed to c, and c's non-null result is returned in place of the converted function.
     */
    fun getKotlinConstructor(key: Constructor<Any>): KFunction<Any>? {
        var constructor: KFunction<Any>? = constructorCache.i.get(key)
        if (constructor == null) {
            constructor = key.kotlinFunction
            if (constructor != null) {
                constructor = constructorCache.c(key, constructor) ?: constructor
            }
        }
        return constructor
    }

    /**
     * Wraps a nullable Boolean as true, false or unknown. The companion holds one shared instance
     * of each subclass, plus NONE, a null CacheResult.
     */
    sealed class CacheResult(val value: Boolean?) {
        class HitResult : CacheResult(true)
        class MissResult : CacheResult(false)
        class UnknownResult : CacheResult(null)

        companion object {
            val TRUE: CacheResult = HitResult()
            val FALSE: CacheResult = MissResult()
            val UNKNOWN: CacheResult = UnknownResult()
            val NONE: CacheResult? = null
        }
    }
}
