/*
 * Builder for KeyValueParam that starts from its default instance. Each setter writes one field on
 * the held instance through a static KeyValueParam method and returns this for chaining.
 */
package unnamed;

public final class ValueBuilder extends GeneratedBuilder<KeyValueParam, ValueBuilder> implements ProtoMessageOrBuilder {
    public ValueBuilder() {
        super(KeyValueParam.getDefaultInstance());
    }

    public ValueBuilder(BuilderToken token) {
        super(KeyValueParam.getDefaultInstance());
    }

    public final ValueBuilder setKey(String value) {
        // When built is set, copyOnWrite runs and the flag is cleared before the change, so the
        // copy step happens at most once per build; every setter repeats this check.
        if (built) {
            copyOnWrite();
            built = false;
        }
        KeyValueParam.setKey(instance, value);
        return this;
    }

    public final ValueBuilder setStringValue(String value) {
        if (built) {
            copyOnWrite();
            built = false;
        }
        KeyValueParam.setStringValue(instance, value);
        return this;
    }

    public final ValueBuilder setLongValue(long value) {
        if (built) {
            copyOnWrite();
            built = false;
        }
        KeyValueParam.setLongValue(instance, value);
        return this;
    }

    public final ValueBuilder setDoubleValue(double value) {
        if (built) {
            copyOnWrite();
            built = false;
        }
        KeyValueParam.setDoubleValue(instance, value);
        return this;
    }
}
