/*
 * Jackson deserializer lookup that offers SequenceDeserializer for one type and declines all
 * others.
 */
package unnamed

import com.fasterxml.jackson.databind.BeanDescription
import com.fasterxml.jackson.databind.DeserializationConfig
import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.deser.Deserializers
import kotlin.sequences.Sequence

// Makes sure that SequenceDeserializer is used for kotlin.sequences.Sequence.
class SequenceDeserializers : Deserializers.Base() {

  /**
   * Returns SequenceDeserializer only when type.F() is true and type.c is Sequence; returning null
   * lets Jackson consult its other deserializer sources for this type.
   */
  override fun findBeanDeserializer(type: JavaType, config: DeserializationConfig?, beanDesc: BeanDescription?): JsonDeserializer<*>? {
    if (type.F()) {
      if (type.c == Sequence::class.java) {
        return SequenceDeserializer
      }
    }
    return null
  }

}
