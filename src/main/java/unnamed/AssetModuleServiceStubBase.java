/*
 * Turns a binder into the AssetModuleService interface: a null binder gives null, a local object
 * registered under the descriptor string is returned directly, and any other binder is wrapped in
 * a proxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AssetModuleServiceStubBase extends AidlStubBase implements AssetModuleService {

	public static AssetModuleService asInterface(IBinder ibinder) {
		if (ibinder == null) {
			return null;
		}
		IInterface iInterface = ibinder.queryLocalInterface("com.google.android.play.core.assetpacks.protocol.IAssetModuleService");
		if (iInterface instanceof AssetModuleService) {
			return (AssetModuleService) iInterface;
		}
		return new AssetModuleServiceProxy(ibinder);
	}

	protected AssetModuleServiceStubBase() {
		super(null);
	}
}
