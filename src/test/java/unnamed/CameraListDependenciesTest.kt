package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import camera.CameraStandIn
import com.bridalio.mevo.client.controller.api.model.KeyValue
import com.bridalio.mevo.client.discovery.MevoBrowserService
import com.bridalio.mevo.client.discovery.wifiOnLoopback
import com.ralvalix.ce.common_ui.controller.MevoBrowserControllerWrapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The camera list's source (the list view model's observeMevoList): cameras with their states. */
@RunWith(RobolectricTestRunner::class)
class CameraListDependenciesTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun discoveredCameraIsListedAsDetected() {
        val serial = "MC" + System.nanoTime() % 10_000_000_000
        val camera = CameraStandIn().start(0).apply {
            settings["serial_number"] = serial
            announce()
        }
        val service = Robolectric.buildService(MevoBrowserService::class.java).create()
        wifiOnLoopback(context)
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
            ComponentName(context, MevoBrowserService::class.java),
            service.get().onBind(Intent(context, MevoBrowserService::class.java)))
        val koin = GlobalContext.get()
        val wrapper = koin.get<MevoBrowserControllerWrapper>()
        val list = koin.get<CameraListDependencies>()().test()
        try {
            wrapper.onCreate()
            shadowOf(Looper.getMainLooper()).idle()
            wrapper.onStart()
            val deadline = System.currentTimeMillis() + 25_000
            while (list.values().lastOrNull().orEmpty().none { it.camera.id == serial } && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(200)
            }
            val found = list.values().last().single { it.camera.id == serial }
            assertEquals(CameraState2.DETECTED, found.cameraState)
            assertEquals(CameraState.Idle, found.fwUpdatingStatus)
        } finally {
            wrapper.onStop()
            wrapper.destroy()
            service.destroy()
            camera.stop()
        }
    }

    @Test
    fun connectedCameraOutOfDiscoveryStaysListedFromItsSettings() {
        val koin = GlobalContext.get()
        koin.get<MevoSettingsRepository>()
            .saveSettings(MevoSettings("S9", map = KeyValue(mapOf<String, Any?>("camera_name" to "Stage left")))).blockingAwait()
        koin.get<MevoInputRepository>().add(MevoInput(0, "S9", ConnectionState.CONNECTED, false, 0L, false))
        // Discovery reports no camera.
        koin.get<MevoBrowserController>().devicesSubject.onNext(emptyList())

        val cameras = koin.get<CameraListDependencies>()().blockingFirst()

        assertEquals(listOf("Stage left"), cameras.map { it.camera.name })
        assertEquals(CameraState2.CONNECTED, cameras.single().cameraState)
    }
}
