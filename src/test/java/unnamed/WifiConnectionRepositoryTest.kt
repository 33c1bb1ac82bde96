package unnamed

import android.content.Context
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The BLE setup repository, wired the way the setup module wires it, refuses work for a camera it has no session with. */
@RunWith(RobolectricTestRunner::class)
class WifiConnectionRepositoryTest {

    private lateinit var connections: BleConnections
    private val mac = "AA:BB:CC:DD:EE:FF"

    @Before
    fun wire() {
        val koin = startKoin {
            modules(module {
                single<Context> { RuntimeEnvironment.getApplication() }
                single<BridgeSource>(definition = ContextHolderFactory)
                single<BleConnections>(definition = BridgeFactory)
            })
        }.koin
        connections = koin.get()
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
