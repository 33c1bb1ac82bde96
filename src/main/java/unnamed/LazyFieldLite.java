/*
 * Lazily held protobuf field that can carry a message, its serialized bytes or both. Each side is
 * filled on demand under the instance's lock, after an unlocked volatile check.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public class LazyFieldLite {
    static {
        TinkExtensionRegistry.getEmptyRegistry();
    }

    public volatile ByteString byteString;
    public volatile MessageLite value;

    /**
     * The first call stores the given default instance as the value, together with empty bytes;
     * later calls return that stored value whatever default is passed.
     */
    public MessageLite getValue(MessageLite defaultInstance) {
        if (this.value == null) {
            synchronized (this) {
                if (this.value == null) {
                    try {
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        this.value = defaultInstance;
                        this.byteString = ByteString.EMPTY;
                    }
                    catch (InvalidProtocolBufferException e) {
                        this.value = defaultInstance;
                        this.byteString = ByteString.EMPTY;
                    }
                }
            }
        }
        return this.value;
    }

    public ByteString getByteString() {
        if (this.byteString != null) {
            return this.byteString;
        }
        synchronized (this) {
            if (this.byteString != null) {
                return this.byteString;
            }
            // Serializes the current value once and caches the bytes; with no value the bytes are
            // empty.
            this.byteString = this.value == null ? ByteString.EMPTY : this.value.toByteString();
            return this.byteString;
        }
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof LazyFieldLite)) {
            return false;
        }
        LazyFieldLite other = (LazyFieldLite)object;
        MessageLiteOrBuilder value = this.value;
        MessageLiteOrBuilder otherValue = other.value;
        if (value == null && otherValue == null) {
            return this.getByteString().equals(other.getByteString());
        }
        if (value != null && otherValue != null) {
            return value.equals(otherValue);
        }
        // Only one side has a value, so the other side is materialized from that value's default
        // instance and then compared.
        if (value != null) {
            return value.equals(other.getValue(value.getDefaultInstanceForType()));
        }
        return this.getValue(otherValue.getDefaultInstanceForType()).equals(otherValue);
    }

    @Override
    public int hashCode() {
        return 1;
    }
}
