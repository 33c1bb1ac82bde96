/*
 * Bridges Java and a native connection object addressed by nativeInstance. Java requests go down
 * through the private native methods, and the public on... methods are the entry points for
 * results reported back. connectRx creates a new connectionSubject, drops any existing native
 * connection and starts a native connect; the returned Single settles when onConnected or
 * onConnectionFailed runs. Per-command results are passed to the Listener keyed by command id, and
 * unsolicited notifications are pushed to notificationSubject.
 */
package com.bridalio.mevo.client.controller.api.wifi;

import com.bridalio.jni.JniBaseObject;
import com.bridalio.mevo.client.controller.api.ApiError;
import com.bridalio.mevo.client.controller.api.model.commands.Command;
import com.bridalio.mevo.client.controller.api.model.responses.Response;
import com.bridalio.mevo.client.model.BaseAddress;

import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.SingleSubject;
import io.reactivex.subjects.Subject;

public class JniWifiController extends JniBaseObject {
    public interface Listener {
        void onDisconnected(ApiError error);
        void onCommandResponseReceived(long commandId, Response response);
        void onCommandFailed(long commandId, ApiError error);
    }

    /**
     * Replaced on every connectRx call, so connect callbacks only reach the Single of the latest
     * attempt; a SingleSubject delivers just its first outcome.
     */
    private SingleSubject<TcpipConnectionResult> connectionSubject;
    private Subject<Response> notificationSubject;
    private final PublishSubject<Exception> connectionLostSubject;
    private Listener listener;
    private String uniqueLogKey;

    public JniWifiController(Listener listener, String uniqueLogKey) {
        nativeInstance = nativeCreateInstance();
        this.listener = listener;
        this.uniqueLogKey = uniqueLogKey;
        this.connectionSubject = SingleSubject.create();
        this.notificationSubject = PublishSubject.create();
        this.connectionLostSubject = PublishSubject.create();
    }

    public Single<TcpipConnectionResult> connectRx(BaseAddress baseAddress, boolean login){
        // A fresh subject is needed because the previous one may already have terminated, and a
        // terminated SingleSubject would hand the caller the old result.
        connectionSubject = SingleSubject.create();
        // Drops any existing native connection before the new attempt, so calling connectRx twice
        // restarts rather than stacking connections.
        nativeDisconnect(nativeInstance);
        // The outcome is asynchronous: it arrives later through onConnected or onConnectionFailed,
        // which complete connectionSubject.
        nativeConnect(nativeInstance, baseAddress.getAddressWithoutSquares(), baseAddress.getPort(), login, uniqueLogKey);
        return connectionSubject;
    }

    public String connectionAnalytics() { return nativeConnectionAnalytics(nativeInstance); }

    public void disconnect(){
        nativeDisconnect(nativeInstance);
    }

    public Subject<Exception> getConnectionLostSubject() {
        return connectionLostSubject;
    }

    public Subject<Response> getNotificationSubject() {
        return notificationSubject;
    }

    public void onConnected(String localAddress, String remoteAddress) {
        connectionSubject.onSuccess(new TcpipConnectionResult(localAddress, remoteAddress));
    }

    public void onConnectionFailed(ApiError error) {
        connectionSubject.onError(error);
    }

    public void onDisconnected(ApiError error) {
        listener.onDisconnected(error);
    }

    /**
     * One callback covers both outcomes: a successful error code routes the response to the
     * listener, and any other code reports a failure for the same commandId without the response.
     */
    public void onReceivedCommandResponse(long commandId, Response response, ApiError error) {
        if (error.isSuccess()) {
            listener.onCommandResponseReceived(commandId, response);
        } else {
            listener.onCommandFailed(commandId, error);
        }
    }

    public void onReceivedNotification(Response response) {
        notificationSubject.onNext(response);
    }

    /**
     * Returns the native result unchanged; WifiController treats 0 as a send that did not happen.
     */
    public long sendCommand(long requestId, Command command){
        return nativeSendCommand(nativeInstance, requestId, command);
    }

    public native long nativeCreateInstance();
    @Override
    public native void nativeDestroyInstance(long nativeInstance);
    private native void nativeConnect(long nativeInstance, String ip, int port, boolean login, String logUniqueKey);
    private native void nativeDisconnect(long nativeInstance);
    private native String nativeConnectionAnalytics(long nativeInstance);
    private native long nativeSendCommand(long nativeInstance, long requestId, Command command);
}
