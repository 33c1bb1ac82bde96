// Stand-in for the camera's Bluetooth LE link (the GATT transport under
// com.bridalio.mevo.client.controller.api.ApiController.connectBle): this machine has no BLE
// radio and no camera to pair with, so a BLE connect to a MAC registered here opens the camera
// stand-in's TCP control connection instead, and every command of that session (the same
// executeCommand3 calls the BLE path makes) travels over it. A MAC not registered here fails the
// way a camera out of range does. Tests that need it name it in @Config(shadows = ...).
package ble;

import android.content.Context;
import android.net.ConnectivityManager;

import com.bridalio.mevo.client.controller.api.ApiController;
import com.bridalio.mevo.client.controller.api.ble.RxBleConnectionArgs;
import com.bridalio.mevo.client.model.BaseAddress;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeoutException;

import io.reactivex.subjects.ReplaySubject;
import io.reactivex.subjects.Subject;

@Implements(ApiController.class)
public class ShadowBleLink {

    /** BLE MAC -> control port of the camera stand-in that answers for it. */
    public static final Map<String, Integer> CAMERAS = new ConcurrentHashMap<>();

    @RealObject
    private ApiController<Object> realObject;

    @Implementation
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Subject connectBle(String macAddress, boolean noFilter) {
        // A replaying link: the TCP connection may be up (and the link complete) before the caller subscribes.
        ReplaySubject link = ReplaySubject.create();
        Integer port = CAMERAS.get(macAddress);
        if (port == null) {
            link.onError(new TimeoutException("no camera at " + macAddress));
            return link;
        }
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        realObject.connectTcpIp(new BaseAddress(port, "127.0.0.1", ""), false, cm.getActiveNetwork())
                .take(1)
                .map(connected -> new RxBleConnectionArgs())
                .subscribe(link);
        return link;
    }
}
