// Stand-in for the native side of com.bridalio.connection.AndroidNetworkController (native-lib):
// remembers which network each native instance was bound to.
package nativelib;

import com.bridalio.connection.AndroidNetworkController;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Implements(AndroidNetworkController.class)
public class ShadowAndroidNetworkController {

    /** Network index and type per instance, for the Wi-Fi and the internet route. */
    public static final Map<Long, int[]> wifiNetworks = new ConcurrentHashMap<>();
    public static final Map<Long, int[]> internetNetworks = new ConcurrentHashMap<>();

    @Implementation
    protected static void setWifiNetworkInfo(long mflvInstance, int index, int type) {
        wifiNetworks.put(mflvInstance, new int[] {index, type});
    }

    @Implementation
    protected static void setInternetNetworkInfo(long mflvInstance, int index, int type) {
        internetNetworks.put(mflvInstance, new int[] {index, type});
    }

    @Implementation
    protected static void raiseUnhandledNativeException() {
        throw new IllegalStateException("native-lib: unhandled native exception");
    }
}
