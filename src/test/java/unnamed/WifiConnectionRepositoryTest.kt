package unnamed

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The BLE setup repository, as the app's graph wires it, refuses work for a camera it has no session with. */
@RunWith(RobolectricTestRunner::class)
class WifiConnectionRepositoryTest {

    private lateinit var connections: BleConnections
    private val mac = "AA:BB:CC:DD:EE:FF"

    @Before
    fun wire() {
        // From the graph CeApplication started (StartModules' camera setup group).
        connections = GlobalContext.get().get()
    }

    @After
    fun unwire() = stopKoin()

    @Test
    fun unknownCameraIsRefused() {
        val scan = connections.scanNetworks(mac).test()
        scan.assertError(IllegalStateException::class.java)
        assertEquals("Not connected to $mac", scan.errors()[0].message)
        connections.forgetNetwork(mac, "Home").test().assertError(IllegalStateException::class.java)
        connections.clearCache(mac).test().assertError(IllegalStateException::class.java)
        // Sending the password fails at once rather than through the stream.
        val thrown = runCatching { connections.sendPassword(mac, "secret") }.exceptionOrNull()
        assertTrue(thrown is IllegalStateException)
        // Disconnecting a camera without a session has nothing to do.
        connections.disconnect(mac).test().assertComplete()
    }
}
