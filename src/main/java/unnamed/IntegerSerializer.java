/*
 * Writes any Number as an int through intValue(), so 3.9 is written as 3 and a large Long is
 * narrowed; INSTANCE is shared.
 */
package unnamed;

@StdImpl
public class IntegerSerializer extends NumberSerializerBase<Object> {
    public static final IntegerSerializer INSTANCE = new IntegerSerializer();

    public IntegerSerializer() {
        super(Number.class, 1, "integer");
    }

    @Override
    public void serialize(Object obj, OutputGenerator generator, SerializerContext context) {
        generator.writeInt(((Number) obj).intValue());
    }
}
