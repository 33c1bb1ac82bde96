/*
 * Keeps the JVM class name of each Kotlin class in a concurrent map, so later calls for the same
 * class read the stored name.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

internal object ClassNameCache {
  private val cache = ConcurrentHashMap<kotlin.reflect.KClass<*>, String>()

  fun getFullName(kClass: kotlin.reflect.KClass<*>): String {
    var name = cache[kClass]
    if (name == null) {
      name = kClass.java.name
      cache[kClass] = name
    }

    return name
  }
}
