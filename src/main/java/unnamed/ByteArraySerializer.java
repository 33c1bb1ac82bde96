/*
 * Serializes byte arrays as binary using the Base64 variant from the serialization context's
 * configuration, and treats a zero-length array as empty.
 */
package unnamed;

@StandardImpl
public class ByteArraySerializer extends StandardSerializer<byte[]> {
   public ByteArraySerializer() {
      super(byte[].class);
   }

   @Override
   public boolean isEmpty(SerializationContext provider, Object value) {
      return ((byte[])value).length == 0;
   }

   @Override
   public void serialize(Object value, Generator gen, SerializationContext provider) {
      byte[] bytes = (byte[])value;
      gen.writeBinary(provider.config.base.base64Variant, bytes, 0, bytes.length);
   }

   @Override
   public void serializeWithType(Object value, Generator gen, SerializationContext provider, TypeInfoWriter typeWriter) {
      byte[] bytes = (byte[])value;
      TypeIdState idState = typeWriter.typeId(bytes, TokenType.VALUE_EMBEDDED_OBJECT);
      idState = typeWriter.writePrefix(gen, idState);
      int length = bytes.length;
      gen.writeBinary(provider.config.base.base64Variant, bytes, 0, length);
      typeWriter.writeSuffix(gen, idState);
   }
}
