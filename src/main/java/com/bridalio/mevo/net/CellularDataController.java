/*
 * Asks Android for a network with internet access over cellular transport, tracks whether that
 * network is still wanted, and binds the whole process to cellular or back to Wi-Fi.
 * enableCellularConnection(time, unit, listener) registers a fresh request callback and starts a
 * one-shot timer; if no cellular network exists when the timer fires, a CellularTimeoutTask goes
 * to the handler. The callback's onAvailable cancels that timer, binds the process to cellular
 * while the network is still wanted, and posts a CellularAvailableTask; onLost cancels the timer
 * and requests the network again while it is still wanted. The cellularDataEnabled flag is also
 * the lock that guards replacing and cancelling waitTimer across the calling, timer and callback
 * threads.
 */
package com.bridalio.mevo.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Handler;
import android.util.Log;

import com.bridalio.LogAndCrash;
import com.bridalio.connection.ConnectionUtils;
import com.bridalio.jni.JniBaseObject;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.CellularTimeoutTask;
import unnamed.CellularAvailableTask;

@Deprecated
public class CellularDataController {
    private static final String TAG = "CellularDataController";
    /**
     * enableCellularConnectionWithTimeout passes this value as seconds, so the timer fires 15000
     * ms after the request.
     */
    private static final int LTE_SWITCH_TIMEOUT_SEC = 15;
    private Context context;

    // True while the cellular network is wanted; also serves as the lock around the wait timer
    private final AtomicBoolean cellularDataEnabled = new AtomicBoolean(false);

    private ConnectivityManager manager;
    private NetworkRequest networkRequest;
    private NetworkCallbackImp networkCallback;
    public Listener listener;
    /**
     * The enable and disable methods set listener only while holding this monitor.
     */
    public final Object listenerMonitor = new Object();
    private final Handler handler;

    /**
     * Replaced on each timed enable; onAvailable and onLost cancel it and set it to null, always
     * under the cellularDataEnabled lock.
     */
    private Timer waitTimer;

    public CellularDataController(Context context, Handler handler) {
        this.handler = handler;
        this.context = context;
        manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        networkRequest = builder.build();
    }

    /**
     * Each call creates a new callback instance, so unregisterNetworkCallback can remove exactly
     * the one passed to requestNetwork; every caller in this class unregisters first.
     */
    private void requestCellularNetwork() {
        LogAndCrash.writeStringToReportLog(TAG, "requestCellularNetwork()");
        networkCallback = new NetworkCallbackImp();
        manager.requestNetwork(networkRequest, networkCallback);
    }

    /**
     * Reads the field into a local once, so the null check and the unregister call see the same
     * instance. An IllegalArgumentException from the manager, such as for a callback it does not
     * know, is logged and not rethrown.
     */
    private void unregisterNetworkCallback() {
        try {
            NetworkCallbackImp stored = networkCallback;
            if (stored != null) {
                LogAndCrash.writeStringToReportLog(TAG, "unregisterNetworkCallback()");
                manager.unregisterNetworkCallback(stored);
            }
            networkCallback = null;
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "unregisterNetworkCallback: " + e.getMessage(), e);
        }
    }

    /**
     * Rebinds to Wi-Fi and drops the listener before clearing the flag and unregistering. With the
     * flag false, an onAvailable still in flight skips binding to cellular, and an onLost skips
     * the re-request.
     */
    public void disableCellularConnection() {
        setWifiNetworkDefault();

        synchronized (listenerMonitor) {
            listener = null;
        }

        cellularDataEnabled.set(false);

        unregisterNetworkCallback();
    }

    /**
     * The flag and listener are set before the lock is taken, so a callback that arrives during
     * the swap already sees the network as wanted. The old callback and old timer are discarded
     * before the new ones start.
     */
    public void enableCellularConnection(long time, TimeUnit timeUnit, Listener listener) {
        LogAndCrash.writeStringToReportLog(TAG, "enableCellularConnection(time,timeUnit," +
                "listener)");
        cellularDataEnabled.set(true);
        synchronized (listenerMonitor) {
            this.listener = listener;
        }

        synchronized (cellularDataEnabled) {
            unregisterNetworkCallback();
            requestCellularNetwork();

            if (waitTimer != null) {
                waitTimer.cancel();
            }

            waitTimer = new Timer(TAG);
            // Runs once on the timer's own thread. It checks for any cellular network at that
            // moment, not only the one requested, and posts nothing if one is found.
            waitTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Network cellularNetwork = getCellularNetwork();
                    if (cellularNetwork == null) {
                        JniBaseObject.runInHandler(handler, new CellularTimeoutTask(this));
                    }
                }
            }, timeUnit.toMillis(time));
        }
    }

    public void enableCellularConnectionWithTimeout(Listener listener) {
        enableCellularConnection(LTE_SWITCH_TIMEOUT_SEC, TimeUnit.SECONDS, listener);
    }

    /**
     * Registers the request again without changing the listener or starting a timer; onLost posts
     * this through the handler to request the network again after a drop.
     */
    public void enableCellularConnection() {
        LogAndCrash.writeStringToReportLog(TAG, "enableCellularConnection()");
        unregisterNetworkCallback();
        cellularDataEnabled.set(true);
        requestCellularNetwork();
    }

    /**
     * Returns false when no cellular network is listed; otherwise returns the result of binding
     * the process to it.
     */
    public boolean setCellularNetworkDefault() {
        Network cellularNetwork = getCellularNetwork();
        if (cellularNetwork == null) return false;

        boolean result = manager.bindProcessToNetwork(cellularNetwork);

        return result;
    }

    /**
     * Binds the process to the network that ConnectionUtils reports for Wi-Fi; if that is null,
     * the Android call clears the process binding instead.
     */
    public boolean setWifiNetworkDefault() {
        ConnectionUtils cu = new ConnectionUtils(context);
        boolean result = manager.bindProcessToNetwork(cu.getWifiNetwork());
        return result;
    }

    /**
     * Scans every network and overwrites the result on each match, so with two cellular networks
     * the last one listed wins. Networks whose capabilities are null are skipped, and null is
     * returned when none is cellular.
     */
    @SuppressLint("MissingPermission")
    public Network getCellularNetwork() {
        Network cellularNetwork = null;
        Network[] networks = manager.getAllNetworks();
        for (Network network : networks) {
            NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
            if (capabilities == null) continue;
            boolean hasCellular =
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
            if (!hasCellular) continue;
            cellularNetwork = network;
        }
        return cellularNetwork;
    }

    public Listener getListener() {
        return listener;
    }

    public ConnectivityManager getManager() {
        return this.manager;
    }

    public Timer getWaitTimer() {
        return waitTimer;
    }



    /**
     * As an inner class it reads and clears the outer waitTimer and uses the outer handler; the
     * private constructor keeps creation inside this class.
     */
    public class NetworkCallbackImp extends ConnectivityManager.NetworkCallback {

        private NetworkCallbackImp() {
        }

        @Override
        public void onAvailable(Network network) {
            // Cancelling under the shared lock keeps this from racing the replacement of waitTimer
            // in enableCellularConnection(time, unit, listener).
            synchronized (cellularDataEnabled) {
                super.onAvailable(network);
                Log.d(TAG, "onAvailable");

                //cancel the LTE network switch timeout task
                if (waitTimer != null) {
                    waitTimer.cancel();
                    waitTimer = null;
                }
            }

            boolean cellularSuccess = false;
            // Binding happens only while the network is still wanted; after
            // disableCellularConnection the task is still posted, with success false.
            if (cellularDataEnabled.get()) {
                cellularSuccess = setCellularNetworkDefault();
            }
            final boolean success = cellularSuccess;

            JniBaseObject.runInHandler(handler, new CellularAvailableTask(this, success, network));
        }

        @Override
        public void onLosing(Network network, int maxMsToLive) {
            super.onLosing(network, maxMsToLive);
            Log.d(TAG, "onLosing");
        }

        @Override
        public void onLost(Network network) {
            synchronized (cellularDataEnabled) {
                super.onLost(network);
                Log.d(TAG, "onLost");

                //cancel the LTE network switch timeout task
                if (waitTimer != null) {
                    waitTimer.cancel();
                    waitTimer = null;
                }
            }

            // The re-request runs on the handler, not on this callback's thread.
            if(cellularDataEnabled.get()) {
                JniBaseObject.runInHandler(handler, CellularDataController.this::enableCellularConnection);
            }
        }
    }

    /**
     * Stored by enableCellularConnection(time, unit, listener) and cleared to null by
     * disableCellularConnection.
     */
    public interface Listener {
        public void onCellularNetworkUp(Network network);
        public void onCellularNetworkFailed();
    }
}
