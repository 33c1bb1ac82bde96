/*
 * Runs device discovery inside a bound Android service and drives it through raw binder
 * transaction codes rather than method calls on the binder. onTransact maps code 0 to start, 1 to
 * stop and 2 to delayed stop, and each of these works on one shared mevoBrowser field and one
 * Handler created in onCreate. A delayed stop queues a stop runnable plus a marker message, both
 * due after STOP_TIMEOUT. A start that arrives while the marker is queued cancels both and keeps
 * the current browser running. Browser errors go out as an ACTION_ERROR broadcast that carries the
 * throwable under KEY_ERROR, and onDestroy stops discovery.
 */
package com.bridalio.mevo.client.discovery;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.bridalio.LogAndCrash;
import com.bridalio.utils.MLog;

import java.util.concurrent.TimeUnit;

import unnamed.MainThreadScheduler;
import unnamed.CoroutineLaunchUtils;
import unnamed.Schedulers2;

public class MevoBrowserService extends Service {
    public static final String ACTION_ERROR = MevoBrowserService.class.getName() + ".Error";
    public static final String KEY_ERROR = "error";

    public static final int ACTION_START = 0;
    public static final int ACTION_STOP = 1;
    public static final int ACTION_STOP_DELAYED = 2;

    private static final int MESSAGE_STOP_DISCOVERING = 1;
    private static final String TAG = MevoBrowserService.class.getSimpleName();
    private static final long STOP_TIMEOUT = TimeUnit.SECONDS.toMillis(5);

    private MevoBrowser mevoBrowser;
    private Handler stopDiscoveringHandler;

    public class MevoBrowserBinder extends Binder {
        public MevoBrowserService getService() {
            return MevoBrowserService.this;
        }

        @Override
        public boolean onTransact(int action, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // Each handled code returns false and writes nothing to reply. Any other code falls
            // through to the default Binder handling.
            switch (action) {
                case ACTION_START:
                    int nsdData = data.readInt();
                    // The caller must write one int first, and only the value 1 enables NSD. Any
                    // other value, such as 0 or 2, disables it, while useExpObs is always passed
                    // as true.
                    boolean useNsd = nsdData == 1;
                    MLog.d(TAG, "onTransact ACTION_START; useExpObs=" + Boolean.toString(true) +
                            " useNsd=" + Boolean.toString(useNsd));
                    startDiscovering(true, useNsd);
                    return false;
                case ACTION_STOP:
                    MLog.d(TAG, "onTransact ACTION_STOP");
                    stopDiscovering();
                    return false;
                case ACTION_STOP_DELAYED:
                    MLog.d(TAG, "onTransact ACTION_STOP_DELAYED");
                    stopDiscoveringDelayed();
                    return false;
            }

            return super.onTransact(action, data, reply, flags);
        }
    }

    private void sendBroadcastError(Throwable throwable) {
        Intent intent = new Intent(ACTION_ERROR);
        intent.putExtra(KEY_ERROR, throwable);
        sendBroadcast(intent);
    }

    private void startDiscovering(boolean useExpObs, boolean useNsd) {
        // A queued marker means a delayed stop is pending. Clearing the handler cancels that stop
        // and returns early, so the existing browser keeps running. For example, a delayed stop at
        // 0s followed by a start at 2s keeps discovery alive. A start at 6s finds no marker and no
        // browser, and so creates a new one.
        if (stopDiscoveringHandler.hasMessages(MESSAGE_STOP_DISCOVERING)) {
            stopDiscoveringHandler.removeCallbacksAndMessages(null);
            return;
        }

        // A second start while discovery runs does nothing, so a changed useNsd flag is ignored
        // until the browser is stopped.
        if (mevoBrowser != null) {
            return;
        }

        LogAndCrash.writeStringToReportLog(TAG, "Start discovering:" + hashCode());
        mevoBrowser = new MevoBrowser(this, new BrowserFactoryImpl(this), useExpObs, useNsd);
        mevoBrowser.startDiscovering(TAG, new Browser.Listener() {
            @Override
            public void onError(Throwable e, Browser browser) {
                sendBroadcastError(e);
            }
        });
    }

    private void stopDiscovering() {
        LogAndCrash.writeStringToReportLog(TAG, "Stop discovering");
        stopDiscoveringHandler.removeCallbacksAndMessages(null);
        if (mevoBrowser != null) {
            // The stop is started and not awaited, and the field is cleared at once so that the
            // next start builds a fresh browser.
            mevoBrowser.stopDiscovering(TAG)
                    .doOnError(Schedulers2.ignoreErrors)
                    .subscribe();
            mevoBrowser = null;
        }
    }

    private void stopDiscoveringDelayed() {
        LogAndCrash.writeStringToReportLog(TAG, "Stop Discovering Delayed");

        // make sure we do not have any discover calls scheduled at the moment
        stopDiscoveringHandler.removeCallbacksAndMessages(null);
        // The runnable does the real stop. When it runs, stopDiscovering clears the handler, which
        // also drops the marker.
        stopDiscoveringHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopDiscovering();
            }
        }, STOP_TIMEOUT);
        // We have scheduled stop call, but we want to prevent to delayed stop call if the service
        // is rebinded in this period
        stopDiscoveringHandler.sendEmptyMessageDelayed(MESSAGE_STOP_DISCOVERING, STOP_TIMEOUT);
    }

    @Override
    public IBinder onBind(Intent intent) {
        MLog.i(TAG, "onBind");
        // Return the interface
        return new MevoBrowserBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MLog.i(TAG, "onCreate");
        // The Handler is bound to the looper of the thread running onCreate. It must exist before
        // any transaction, because start, stop and delayed stop all use it.
        stopDiscoveringHandler = new Handler();
        // This assigns a static shared default, so it affects every user of CoroutineLaunchUtils
        // and not only this service.
        CoroutineLaunchUtils.defaultScheduler = MainThreadScheduler.main;
    }

    @Override
    public void onDestroy() {
        MLog.i(TAG, "onDestroy");
        stopDiscovering();
        super.onDestroy();
    }
}
