/*
 * Subscribes to the camera list's source from the app graph and checks the cameras it emits. One
 * test uses a camera found by discovery on loopback. The other uses a camera known only from its
 * saved settings and a connected input.
 */
package unnamed

import com.bridalio.mevo.client.controller.api.model.KeyValue
import com.bridalio.mevo.client.discovery.LoopbackCamera
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The camera list's source (the list view model's observeMevoList): cameras with their states. */
@RunWith(RobolectricTestRunner::class)
class CameraListDependenciesTest {

    @Test
    fun discoveredCameraIsListedAsDetected() {
        val loopback = LoopbackCamera("MC")
        // Invoked as a function to get the observable; the test observer keeps every list it
        // emits.
        val list = GlobalContext.get().get<CameraListDependencies>()().test()
        try {
            // singleOrNull gives null when the serial is absent or listed twice, so browse keeps
            // going until exactly one entry matches; the !! fails if none ever does.
            val found = loopback.browse(RuntimeEnvironment.getApplication()) { list.values().lastOrNull()?.singleOrNull { it.camera.id == loopback.serial } }!!
            assertEquals(CameraState2.DETECTED, found.cameraState)
            assertEquals(CameraState.Idle, found.fwUpdatingStatus)
        } finally {
            // In finally, so the loopback camera is stopped even when an assertion fails.
            loopback.stop()
        }
    }

    @Test
    fun connectedCameraOutOfDiscoveryStaysListedFromItsSettings() {
        val koin = GlobalContext.get()
        koin.get<MevoSettingsRepository>()
            .saveSettings(MevoSettings("MC0090009", map = KeyValue(mapOf<String, Any?>("camera_name" to "Stage left")))).blockingAwait()
        // This CONNECTED input is what makes the state asserted below CONNECTED.
        koin.get<MevoInputRepository>().add(MevoInput(0, "MC0090009", ConnectionState.CONNECTED, false, 0L, false))
        // Discovery reports no camera.
        koin.get<MevoBrowserController>().devicesSubject.onNext(emptyList())

        // The first emitted list already names the camera by its saved camera_name, though
        // discovery lists nothing.
        val cameras = koin.get<CameraListDependencies>()().blockingFirst()

        assertEquals(listOf("Stage left"), cameras.map { it.camera.name })
        assertEquals(CameraState2.CONNECTED, cameras.single().cameraState)
    }
}
