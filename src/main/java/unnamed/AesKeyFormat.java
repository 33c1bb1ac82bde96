/*
 * Protobuf-lite message holding two ints, version (field 1) and keySize (field 2); only keySize
 * has a getter here. One default instance is registered with GeneratedMessageLite when the class
 * loads. That instance is the prototype for parsing and for new builders. The library reaches
 * everything else through dynamicMethod.
 */
package unnamed;

public final class AesKeyFormat extends GeneratedMessageLite<AesKeyFormat, AesKeyFormat.Builder> implements MessageLiteOrBuilder {
    private static final AesKeyFormat DEFAULT_INSTANCE = new AesKeyFormat();
    public static final int KEY_SIZE_FIELD_NUMBER = 2;
    private static volatile Parser<AesKeyFormat> PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    private int keySize_;
    private int version_;

    public static final class Builder extends GeneratedMessageLite.Builder<AesKeyFormat, AesKeyFormat.Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(AesKeyFormat.getDefaultInstance());
        }
    }

    static {
        // DEFAULT_INSTANCE is assigned above this block, and static initializers run in source
        // order, so the instance registered here is never null.
        GeneratedMessageLite.registerDefaultInstance(AesKeyFormat.class, DEFAULT_INSTANCE);
    }

    public static AesKeyFormat getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AesKeyFormat parseFrom(ByteString data, TinkExtensionRegistry extensionRegistry) {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Picks the result by the operation's ordinal: 0 gives byte 1, 2 the field layout naming
        // version_ then keySize_, 3 a blank message, 4 a builder, 5 the default and 6 the shared
        // parser; 1 gives null and any other ordinal throws.
        switch (method.ordinal()) {
            case 0: {
                return (byte)1;
            }
            case 1: {
                return null;
            }
            case 2: {
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "keySize_"});
            }
            case 3: {
                return new AesKeyFormat();
            }
            case 4: {
                return new Builder();
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked locking on the volatile PARSER field means only one parser is
                // created even when threads race here.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (AesKeyFormat.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
        }
        throw new UnsupportedOperationException();
    }

    public int getKeySize() {
        return this.keySize_;
    }
}
