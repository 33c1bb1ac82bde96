/*
 * Starts discovery by calling the service binder directly with ACTION_START, then polls the merged
 * camera table until the loopback camera's serial appears. Unlike LoopbackCamera.browse, nothing
 * goes through the app's controller wrapper. The Parcel, the main looper and the content provider
 * are all driven by hand.
 */
package com.bridalio.mevo.client.discovery

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.Parcel
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.CoroutineLaunchUtils
import unnamed.MainThreadScheduler

/** A client binds the discovery service and sends "start": the service's browsers find the announced stand-in camera. */
@RunWith(RobolectricTestRunner::class)
class MevoBrowserServiceTest {

    private val loopback = LoopbackCamera("SV")
    private val serial = loopback.serial
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun stop() = loopback.stop()

    @Test
    fun startTransactionDiscoversStandInCamera() {
        wifiOnLoopback(context)
        // Coroutine work is scheduled on the main thread, which is why the polling loop below must
        // idle the main looper for the service to make progress.
        assertTrue(CoroutineLaunchUtils.defaultScheduler === MainThreadScheduler.main)
        val binder = loopback.service.get().onBind(Intent(context, MevoBrowserService::class.java))!!
        // The request parcel carries one int, 0, and is rewound to position 0 so the service reads
        // it from the start.
        binder.transact(MevoBrowserService.ACTION_START, Parcel.obtain().apply { writeInt(0); setDataPosition(0) }, Parcel.obtain(), 0)

        val deadline = System.currentTimeMillis() + 60_000
        // Polls every 200 ms for at most 60 s, idling the main looper each round. On timeout the
        // assertion below fails with its message.
        while (serial !in mergedCameras(context).map { it.serialNumber } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(200)
        }
        assertTrue("stand-in camera not discovered through the service", serial in mergedCameras(context).map { it.serialNumber })

        // ACTION_STOP takes an empty parcel. loopback.stop() in @After then destroys the service
        // and the camera.
        binder.transact(MevoBrowserService.ACTION_STOP, Parcel.obtain(), Parcel.obtain(), 0)
    }
}
