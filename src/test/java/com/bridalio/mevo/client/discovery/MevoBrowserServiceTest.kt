package com.bridalio.mevo.client.discovery

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.Parcel
import camera.CameraStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.CoroutineLaunchUtils
import unnamed.MainThreadScheduler

/** A client binds the discovery service and sends "start": the service's browsers find the announced stand-in camera. */
@RunWith(RobolectricTestRunner::class)
class MevoBrowserServiceTest {

    private val serial = "SV" + System.nanoTime() % 10_000_000_000
    private val camera = CameraStandIn().start(0).apply {
        settings["serial_number"] = serial
        announce()
    }
    private val context: Context = RuntimeEnvironment.getApplication()
    private val service = Robolectric.buildService(MevoBrowserService::class.java).create()

    @After
    fun stop() {
        service.destroy()
        camera.stop()
    }

    @Test
    fun startTransactionDiscoversStandInCamera() {
        wifiOnLoopback(context)
        assertTrue(CoroutineLaunchUtils.defaultScheduler === MainThreadScheduler.main)
        val binder = service.get().onBind(Intent(context, MevoBrowserService::class.java))!!
        binder.transact(MevoBrowserService.ACTION_START, Parcel.obtain().apply { writeInt(0); setDataPosition(0) }, Parcel.obtain(), 0)

        val deadline = System.currentTimeMillis() + 20_000
        while (serial !in mergedCameras(context).map { it.serialNumber } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(200)
        }
        assertTrue("stand-in camera not discovered through the service", serial in mergedCameras(context).map { it.serialNumber })

        binder.transact(MevoBrowserService.ACTION_STOP, Parcel.obtain(), Parcel.obtain(), 0)
    }
}
