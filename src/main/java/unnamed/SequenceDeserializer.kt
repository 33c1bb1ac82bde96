/*
 * Jackson deserializer that reads a JSON value as a raw List and wraps it as a Kotlin Sequence.
 * Element types are whatever Jackson's default List binding produces.
 */
package unnamed

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

object SequenceDeserializer : StdDeserializer<Sequence<*>>(Sequence::class.java) {

    override fun deserialize(p: JsonParser, ctxt: DeserializationContext) =
            ctxt.readValue(p, List::class.java)
                    .asSequence()
}
