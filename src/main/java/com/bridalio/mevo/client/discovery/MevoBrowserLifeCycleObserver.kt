/*
 * Keeps MevoBrowserService bound from onCreate until onDestroy and serves as its own
 * ServiceConnection. BIND_AUTO_CREATE creates the service if it is not running. On connect, it
 * sends one transaction with code 0 and empty parcels to the returned binder.
 */
package com.bridalio.mevo.client.discovery

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Parcel
import android.os.RemoteException
import android.util.Log

import androidx.lifecycle.LifecycleObserver as LifecycleAware

class MevoBrowserLifeCycleObserver(val context: Context) : LifecycleAware, ServiceConnection {
    private var serviceIntent: Intent? = null

    fun onCreate() {
        serviceIntent = Intent(context, MevoBrowserService::class.java)
        context.bindService(serviceIntent!!, this, Context.BIND_AUTO_CREATE)
    }


    fun onDestroy() {
        // unbindService throws IllegalArgumentException for a connection that is not bound, so
        // onCreate must run first.
        context.unbindService(this)
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        Log.d(this::class.java.simpleName, "onServiceConnected: $name, $service")
        try {
            service?.transact(0,
                    Parcel.obtain(), Parcel.obtain(), 0)
        } catch (e: RemoteException) {
            // A failed transaction is only printed and the binding stays in place.
            e.printStackTrace()
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        Log.d(this::class.java.simpleName, "onServiceDisconnected: $name")
        serviceIntent = null
    }
}
