/*
 * Immutable pair of flags for a camera list, refreshing and autoconfigure, with equality, hashing
 * and a text form over both; copy and the masked constructor both read bit 1 for refreshing and
 * bit 2 for autoconfigure.
 */
package unnamed;

import java.util.Objects;

public final class CameraListState {
	public final boolean refreshing;
	public final boolean autoconfigure;

	public CameraListState(boolean refreshing, boolean autoconfigure) {
		this.refreshing = refreshing;
		this.autoconfigure = autoconfigure;
	}

	// each bit set in the mask keeps the value of the given state instead of the argument
	public static CameraListState copy(CameraListState state, boolean refreshing, boolean autoconfigure, int defaultsMask) {
		// For example, mask 1 keeps state.refreshing and takes the autoconfigure argument, while
		// mask 3 ignores both arguments and returns an equal copy.
		boolean newRefreshing = (defaultsMask & 1) != 0 ? state.refreshing : refreshing;
		boolean newAutoconfigure = (defaultsMask & 2) != 0 ? state.autoconfigure : autoconfigure;
		Objects.requireNonNull(state);
		return new CameraListState(newRefreshing, newAutoconfigure);
	}

	// each bit set in the mask replaces the argument with false
	public CameraListState(boolean refreshing, boolean autoconfigure, int defaultsMask) {
		boolean newRefreshing = (defaultsMask & 1) != 0 ? false : refreshing;
		boolean newAutoconfigure = (defaultsMask & 2) != 0 ? false : autoconfigure;
		this.refreshing = newRefreshing;
		this.autoconfigure = newAutoconfigure;
	}

	public CameraListState() {
		// Mask 3 forces both flags to false, so this always yields (false, false).
		this(false, false, 3);
	}

	@Override
	public boolean equals(Object o) {
		if (this != o) {
			if (o instanceof CameraListState) {
				CameraListState that = (CameraListState) o;
				if (refreshing == that.refreshing && autoconfigure == that.autoconfigure) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Gives 31 for (true, false), 1 for (false, true), 32 for both and 0 for neither, so the
		// four states never collide.
		int result = (refreshing ? 1 : 0) * 31;
		return result + (autoconfigure ? 1 : 0);
	}

	@Override
	public String toString() {
		return "CameraListViewState(refreshing=" + refreshing + ", autoconfigure=" + autoconfigure + ")";
	}
}
