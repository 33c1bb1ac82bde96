/*
 * Manages AES-EAX keys: it checks stored keys and key formats, parses both from bytes, creates new
 * keys from random material and turns a key into an EaxCipher. The superclass receives the key
 * class and a primitive factory; getPrimitive casts the key and hands its raw key bytes and IV
 * size to EaxCipher. Created keys copy the format's params and carry version 0, the version
 * validateKey passes to validateVersion.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

public final class AesEaxKeyManager extends TypedKeyManager {
  public AesEaxKeyManager() {
    super(
        EaxKey.class,
        new TypedKeyManager.PrimitiveFactory(AuthenticatedCipher.class) {
          @Override
          public Object getPrimitive(Object key) throws InvalidAlgorithmParameterException, InvalidKeyException,
              BadPaddingException, IllegalBlockSizeException {
            EaxKey keyProto = (EaxKey) key;
            // The key bytes and IV size are passed through unchanged; the size rules live in
            // validateKey and validateKeyFormat.
            return new EaxCipher(keyProto.getKeyValue().toByteArray(), keyProto.getParams().getIvSize());
          }
        });
  }

  @Override
  public String getKeyType() {
    return "type.googleapis.com/google.crypto.tink.AesEaxKey";
  }

  @Override
  public void validateKey(ParsedMessage message) throws GeneralSecurityException {
    EaxKey key = (EaxKey) message;
    KeyValidators.validateVersion(key.getVersion(), 0);
    KeyValidators.validateAesKeySize(key.getKeyValue().size());
    // Only IV sizes of 12 or 16 bytes pass; any other value, 0 included, raises
    // GeneralSecurityException.
    if (key.getParams().getIvSize() != 12 && key.getParams().getIvSize() != 16) {
      throw new GeneralSecurityException("invalid IV size; acceptable values have 12 or 16 bytes");
    }
  }

  @Override
  public ParsedMessage parseKey(ByteSequence byteString) {
    return EaxKey.parseFrom(byteString, ProtoExtensions.getEmpty());
  }

  @Override
  public TypedKeyManager.KeyCreator<EaxKeyFormat, EaxKey> keyCreator() {
    return new TypedKeyManager.KeyCreator(EaxKeyFormat.class) {
      @Override
      public void validateKeyFormat(ParsedMessage message) throws GeneralSecurityException {
        EaxKeyFormat format = (EaxKeyFormat) message;
        // Mirrors validateKey, except that a format has no version and gives the key size as a
        // number, not as key bytes.
        KeyValidators.validateAesKeySize(format.getKeySize());
        if (format.getParams().getIvSize() != 12 && format.getParams().getIvSize() != 16) {
          throw new GeneralSecurityException(
              "invalid IV size; acceptable values have 12 or 16 bytes");
        }
      }

      @Override
      public Object createKey(ParsedMessage message) {
        EaxKeyFormat format = (EaxKeyFormat) message;
        KeyProtoMessage.Builder keyBuilder = EaxKey.newBuilder();
        // Fresh random bytes of the format's size, e.g. 32 bytes for a key size of 32, become the
        // key value.
        byte[] key = RandomBytes.generate(format.getKeySize());
        ByteSequence keyBytes = ByteSequence.copyFrom(key, 0, key.length);
        keyBuilder.ensureMutable();
        EaxKey.setKeyValue((EaxKey) keyBuilder.instance, keyBytes);
        EaxParams iv = format.getParams();
        keyBuilder.ensureMutable();
        EaxKey.setParams((EaxKey) keyBuilder.instance, iv);
        Objects.requireNonNull(AesEaxKeyManager.this);
        keyBuilder.ensureMutable();
        EaxKey.setVersion((EaxKey) keyBuilder.instance, 0);
        EaxKey keyValue = (EaxKey) keyBuilder.build();
        return keyValue;
      }

      @Override
      public ParsedMessage parseKeyFormat(ByteSequence byteString) {
        return EaxKeyFormat.parseFrom(byteString, ProtoExtensions.getEmpty());
      }
    };
  }

  @Override
  public KeyRecord.MaterialType keyMaterialType() {
    // AES uses one key value both to encrypt and to decrypt, so the key material is symmetric.
    return KeyRecord.MaterialType.SYMMETRIC;
  }
}
