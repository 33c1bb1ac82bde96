/*
 * An abstract JSON node that writes itself as text through the shared NodeSerializer writer in
 * toString. For JDK serialization it replaces itself with a SerializedNode that holds its
 * serialized bytes. IO failures on either path are rethrown as unchecked exceptions.
 */
package unnamed;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.io.Serializable;

public abstract class SerializableJsonNode
    extends JsonNode
    implements Serializable
{
    @Override
    public String toString() {
        NodeMapper mapper = NodeSerializer.mapper;
        try {
            // The IOException is wrapped in a RuntimeException so that toString keeps its
            // unchecked signature.
            return NodeSerializer.writer.writeAsString(this);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    // Stands in for this node during JDK serialization, holding its serialized bytes.
    public Object writeReplace() {
        try {
            return new SerializedNode(NodeSerializer.toBytes(this));
        }catch (IOException e) {
            throw new IllegalArgumentException("Failed to JDK serialize `" + this.getClass().getSimpleName() + "` value: "+ e.getMessage(), e);
        }
    }

    @Override
    public abstract void serialize(JsonOutput generator, SerializationContext context);

    @Override
    public int size() {
        return 0;
    }
}
