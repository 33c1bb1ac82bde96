/*
 * A Jackson deserializer that returns the same preset instance on every call. It still runs a
 * delegate deserializer over the input, so the parser moves past the JSON value. createContextual
 * and resolve are forwarded to the delegate when it implements them.
 */
package unnamed

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.BeanProperty
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonMappingException
import unnamed.ContextualDeserializer
import unnamed.ResolvableDeserializer
import java.io.IOException

class SingletonDeserializer(
    val singletonInstance: Any,
    val defaultDeserializer: JsonDeserializer<*>
) : JsonDeserializer<Any>(), ResolvableDeserializer, ContextualDeserializer {
    @Throws(JsonMappingException::class)
    override fun createContextual(
        ctxt: DeserializationContext,
        property: BeanProperty?
    ): JsonDeserializer<*> {
        // A contextualised delegate gets a new wrapper holding the same instance; otherwise this
        // wrapper is returned unchanged.
        if (defaultDeserializer is ContextualDeserializer) {
            val contextual: JsonDeserializer<*> = defaultDeserializer.createContextual(ctxt, property)
            return SingletonDeserializer(singletonInstance, contextual)
        }
        return this
    }

    @Throws(JsonMappingException::class)
    override fun resolve(ctxt: DeserializationContext?) {
        if (defaultDeserializer is ResolvableDeserializer) {
            (defaultDeserializer as ResolvableDeserializer).resolve(ctxt)
        }
    }

    @Throws(IOException::class)
    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): Any? {
        // The delegate's result is discarded; the call is made for its consumption of the input.
        defaultDeserializer.deserialize(p, ctxt)
        return singletonInstance
    }
}
