/*
 * Immutable ConnectionInfo value holding a network type and a mobile subtype, either of which may
 * be null.
 */
package unnamed;

public final class NetworkConnectionInfoValue extends ConnectionInfo {

	public final ConnectionInfo.NetworkType networkType;

	public final ConnectionInfo.MobileSubtype mobileSubtype;

	public NetworkConnectionInfoValue(ConnectionInfo.NetworkType networkType, ConnectionInfo.MobileSubtype mobileSubtype) {
		this.networkType = networkType;
		this.mobileSubtype = mobileSubtype;
	}

	@Override
	public ConnectionInfo.MobileSubtype getMobileSubtype() {
		return mobileSubtype;
	}

	@Override
	public ConnectionInfo.NetworkType getNetworkType() {
		return networkType;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		// Compares against any ConnectionInfo through its getters, not only this class, and treats
		// two null fields as equal.
		if (o instanceof ConnectionInfo) {
			ConnectionInfo that = (ConnectionInfo) o;
			return (this.networkType == null ? that.getNetworkType() == null : this.networkType.equals(that.getNetworkType()))
					&& (this.mobileSubtype == null ? that.getMobileSubtype() == null : this.mobileSubtype.equals(that.getMobileSubtype()));
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Starts from 1, and for each field multiplies by 1000003 and then XORs in that field's
		// hash, using 0 for null, so equal values hash alike.
		int h$ = 1;
		h$ *= 1000003;
		h$ ^= (networkType == null) ? 0 : networkType.hashCode();
		h$ *= 1000003;
		h$ ^= (mobileSubtype == null) ? 0 : mobileSubtype.hashCode();
		return h$;
	}

	@Override
	public String toString() {
		return "NetworkConnectionInfo{"
				+ "networkType=" + networkType + ", "
				+ "mobileSubtype=" + mobileSubtype
				+ "}";
	}
}
