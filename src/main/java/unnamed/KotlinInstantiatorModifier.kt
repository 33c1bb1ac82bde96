/*
 * Hooks into Jackson's instantiator lookup. For Kotlin classes it wraps the default
 * StdValueInstantiator in a KotlinValueInstantiator that carries the reflection cache and the
 * three null-handling flags. For any other class it returns the default unchanged.
 */
package unnamed

import com.fasterxml.jackson.databind.BeanDescription
import com.fasterxml.jackson.databind.DeserializationConfig
import com.fasterxml.jackson.databind.deser.ValueInstantiator
import com.fasterxml.jackson.databind.deser.ValueInstantiators
import com.fasterxml.jackson.databind.deser.std.StdValueInstantiator

class KotlinInstantiatorModifier(
  private val cache: ReflectionCache,
  private val nullIsSameAsDefault: Boolean,
  private val nullToEmptyCollection: Boolean,
  private val nullToEmptyMap: Boolean
) : ValueInstantiators {
  override fun findValueInstantiator(
    deserConfig: DeserializationConfig,
    beanDescriptor: BeanDescription,
    defaultInstantiator: ValueInstantiator
  ): ValueInstantiator {
    var instantiator = defaultInstantiator
    val beanClass = beanDescriptor.beanClass
    if (isKotlinClass(beanClass)) {
      // The wrapper is built from a StdValueInstantiator, so any other default type fails here
      // with IllegalStateException instead of being wrapped.
      if (defaultInstantiator !is StdValueInstantiator) error("KotlinValueInstantiator requires that the default ValueInstantiator is StdValueInstantiator")
      instantiator = KotlinValueInstantiator(
          defaultInstantiator, cache, nullIsSameAsDefault, nullToEmptyCollection, nullToEmptyMap
      )
    }
    return instantiator
  }
}
