/*
 * Adds the received payload bytes to a CharacteristicEvent keyed by UUID and instance id.
 */
package unnamed;

import java.util.Arrays;
import java.util.UUID;

public class CharacteristicChangedEvent extends CharacteristicEvent {
    public final byte[] data;

    public CharacteristicChangedEvent(UUID uuid, Integer num, byte[] bArr) {
        super(uuid, num);
        this.data = bArr;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Against another changed event, both the base fields and the array contents must match;
        // against a plain CharacteristicEvent, only the base fields are compared.
        if (obj instanceof CharacteristicChangedEvent) {
            if (!super.equals(obj)) {
                return false;
            }
            if (!Arrays.equals(this.data, ((CharacteristicChangedEvent) obj).data)) {
                return false;
            }
            return true;
        } else if (!(obj instanceof CharacteristicEvent) || !super.equals(obj)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Hashes the array contents rather than its identity, so events with equal bytes hash
        // alike; a null array contributes 0.
        return (super.hashCode() * 31) + Arrays.hashCode(this.data);
    }

    @Override
    public String toString() {
        StringBuilder sb = Strings.newBuilder("CharacteristicChangedEvent{UUID=");
        sb.append(this.first.toString());
        sb.append(", instanceId=");
        sb.append(this.second.toString());
        sb.append(", data=");
        sb.append(Arrays.toString(this.data));
        sb.append('}');
        return sb.toString();
    }
}
