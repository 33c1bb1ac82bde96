package unnamed

import com.bridalio.mevo.client.domain.AddBleMacAddress
import com.bridalio.mevo.client.model.Mevo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A camera the list knows is looked up with the BLE MAC address remembered for its serial number. */
@RunWith(RobolectricTestRunner::class)
class CameraLookupTest {

    @Test
    fun rememberedBleMacIsGivenToACameraSeenOverWifi() {
        val koin = GlobalContext.get()
        AddBleMacAddress(RuntimeEnvironment.getApplication())("S7", "AA:BB:CC:DD:EE:FF").blockingAwait()
        val listed = koin.get<CameraRepository>().getCameras().test()
        // Discovery reports the camera over Wi-Fi only, without a MAC address.
        koin.get<MevoBrowserController>().devicesSubject.onNext(listOf(Mevo().apply { serialNumber = "S7"; name = "Wifi only" }))
        listed.awaitCount(1)

        assertEquals("AA:BB:CC:DD:EE:FF", koin.get<CameraLookup>()("S7").blockingGet().bleMacAddress)
    }
}
