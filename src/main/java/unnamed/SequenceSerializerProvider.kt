/*
 * Plugs into Jackson serializer lookup so that Kotlin Sequence values get a dedicated serializer.
 */
package unnamed

import com.fasterxml.jackson.databind.BeanDescription
import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.SerializationConfig
import com.fasterxml.jackson.databind.ser.Serializers
import kotlin.sequences.Sequence

class SequenceSerializerProvider:Serializers.Base(){

        override fun findSerializer(config: SerializationConfig?, type: JavaType, beanDesc: BeanDescription?): JsonSerializer<*>? {
            // isAssignableFrom matches Sequence and any implementing class. Returning null tells
            // Jackson this provider has no serializer and lets it keep searching.
            return if(Sequence::class.java.isAssignableFrom(type.rawClass)) dn0.j else null
        }
}
