// Stand-in for the native side of
// com.bridalio.mevo.client.controller.api.wifi.JniWifiController (native-lib): the camera's TCP
// control connection. Each command goes out as its JSON (Command.toJson) in one frame (a 4-byte
// big-endian length, then UTF-8); the camera answers commands in order, and a frame whose
// "command" ends in "_notification" is a notification. Replies are read the way the BLE path
// reads them (Response.fromJson with the command's type, then importFromString). The callbacks
// are the ones JniWifiController declares: onConnected / onConnectionFailed,
// onReceivedCommandResponse, onReceivedNotification, onDisconnected.
package nativelib;

import camera.CameraStandIn;

import com.bridalio.mevo.client.controller.api.ApiError;
import com.bridalio.mevo.client.controller.api.model.commands.Command;
import com.bridalio.mevo.client.controller.api.model.responses.Response;
import com.bridalio.mevo.client.controller.api.wifi.JniWifiController;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.atomic.AtomicLong;

@Implements(JniWifiController.class)
public class ShadowJniWifiController {

    private static final String DOMAIN = "tcpip";
    private static final int CONNECT_TIMEOUT_MS = 20_000;
    private static final int NOTIFICATION_TYPE = -1;

    @RealObject
    private JniWifiController realObject;

    private Socket socket;
    private DataOutputStream out;
    /** Request id and command type of each command sent and not yet answered, in order. */
    private final Deque<long[]> pending = new ArrayDeque<>();
    private final AtomicLong sent = new AtomicLong();
    private final AtomicLong received = new AtomicLong();
    private String remote = "";

    @Implementation
    protected long nativeCreateInstance() {
        return ShadowJniCropController.handles.incrementAndGet();
    }

    @Implementation
    protected void nativeDestroyInstance(long nativeInstance) {
        close();
    }

    @Implementation
    protected void nativeConnect(long nativeInstance, String ip, int port, boolean login, String logUniqueKey) {
        Thread thread = new Thread(() -> connectAndRead(ip, port), "tcpip-" + logUniqueKey);
        thread.setDaemon(true);
        thread.start();
    }

    private void connectAndRead(String ip, int port) {
        Socket s = new Socket();
        DataInputStream in;
        try {
            s.connect(new InetSocketAddress(ip, port), CONNECT_TIMEOUT_MS);
            in = new DataInputStream(s.getInputStream());
            synchronized (this) {
                socket = s;
                out = new DataOutputStream(s.getOutputStream());
                remote = ip + ":" + port;
            }
        } catch (IOException e) {
            realObject.onConnectionFailed(new ApiError(DOMAIN, String.valueOf(e.getMessage()), ApiError.CODE_UNKNOWN, 0));
            return;
        }
        realObject.onConnected(s.getLocalAddress().getHostAddress(), s.getInetAddress().getHostAddress());
        try {
            while (true) {
                String json = CameraStandIn.readFrame(in);
                received.incrementAndGet();
                String command = String.valueOf(new com.bridalio.mevo.client.controller.api.model.KeyValue(json).getString("command", ""));
                long[] request = null;
                if (!command.endsWith("_notification")) {
                    synchronized (this) {
                        request = pending.poll();
                    }
                }
                Response response = Response.fromJson(json, request != null ? (int) request[1] : NOTIFICATION_TYPE);
                response.importFromString(json);
                if (request != null) {
                    realObject.onReceivedCommandResponse(request[0], response, ok());
                } else {
                    realObject.onReceivedNotification(response);
                }
            }
        } catch (IOException e) {
            boolean closedHere;
            synchronized (this) {
                closedHere = socket != s;
            }
            if (!closedHere) {
                ApiError lost = new ApiError(DOMAIN, "connection lost", ApiError.CODE_UNKNOWN, 0);
                failPending(lost);
                close();
                realObject.onDisconnected(lost);
            }
        }
    }

    private static ApiError ok() {
        return new ApiError(DOMAIN, "", ApiError.CODE_OK, 0);
    }

    private void failPending(ApiError error) {
        while (true) {
            long[] request;
            synchronized (this) {
                request = pending.poll();
            }
            if (request == null) {
                return;
            }
            realObject.onReceivedCommandResponse(request[0], null, error);
        }
    }

    @Implementation
    protected void nativeDisconnect(long nativeInstance) {
        if (close()) {
            failPending(new ApiError(DOMAIN, "disconnected", ApiError.CODE_UNKNOWN, 0));
            realObject.onDisconnected(ok());
        }
    }

    /** Returns whether a connection was open. */
    private synchronized boolean close() {
        if (socket == null) {
            return false;
        }
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
        socket = null;
        out = null;
        return true;
    }

    @Implementation
    protected String nativeConnectionAnalytics(long nativeInstance) {
        synchronized (this) {
            return "remote=" + remote + " connected=" + (socket != null) + " sent=" + sent.get() + " received=" + received.get();
        }
    }

    @Implementation
    protected long nativeSendCommand(long nativeInstance, long requestId, Command command) {
        String json = command.toJson();
        synchronized (this) {
            if (out == null) {
                return 0;
            }
            pending.add(new long[] {requestId, command.getType()});
            try {
                CameraStandIn.writeFrame(out, json);
            } catch (IOException e) {
                pending.removeLast();
                return 0;
            }
        }
        sent.incrementAndGet();
        return requestId;
    }
}
