/*
 * Declares Bluetooth LE operations on a device named by its address, which every method takes
 * first: connecting, listening for notifications, sending a pairing code, reading key-value
 * sections, Wi-Fi station setup and status, network scans, forgetting a network, disconnecting and
 * clearing a cache. One-shot results come as Single, ongoing streams as Observable, and actions
 * with no result as Completable.
 */
package unnamed;

import com.bridalio.mevo.client.controller.api.model.KeyValue;
import com.bridalio.mevo.client.controller.api.model.WifiNetwork;
import com.bridalio.mevo.client.controller.api.model.WifiSecurity;
import com.bridalio.mevo.client.controller.api.model.responses.Response;
import com.ralvalix.cameraman.command.ResponseConfigureSta;
import com.ralvalix.cameraman.command.ResponseForgetNetwork;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import kotlin.Pair;

public interface BleConnections {
    Single<DeviceInfo> connect(String bleAddress, boolean isMevo);
    Observable<Response> observeNotifications(String bleAddress);
    Single<com.ralvalix.cameraman.Response> sendPassword(String bleAddress, String pairingCode);
    Observable<Map<String, KeyValue>> observeKeyValues(String bleAddress, String section);
    Single<ResponseConfigureSta> fetchStatus(String bleAddress);
    Completable disconnect(String bleAddress);
    Single<ResponseConfigureSta> configure(String bleAddress, String ssid, WifiSecurity wifiSecurity, WifiConfigBase.Wifi wifiConfig);
    Observable<Pair<List<WifiNetwork>, Boolean>> scanNetworks(String bleAddress);
    Single<ResponseForgetNetwork> forgetNetwork(String bleAddress, String ssid);
    Completable clearCache(String bleAddress);
}
