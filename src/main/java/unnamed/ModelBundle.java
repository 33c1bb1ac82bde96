package unnamed;

import com.google.auto.value.AutoValue;

/**
 * AutoValue value type pairing an iterable of TransportEvent items with raw bytes.
 */
@AutoValue
public abstract class ModelBundle {
	public abstract Iterable<TransportEvent> getItems();
	public abstract byte[] getData();
}
