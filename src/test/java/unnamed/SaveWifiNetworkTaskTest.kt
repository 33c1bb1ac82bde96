/*
 * Checks that SaveWifiNetworkTask writes credentials through NetworkPasswordStore, so that a new
 * store on the same application reads them back keyed by network name. Saving the same name twice
 * keeps only the later entry. A network saved with null optional fields reads back with those
 * nulls.
 */
package unnamed

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SaveWifiNetworkTaskTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun savedNetworkIsReadBackByTheNextStoreAndResavingReplacesIt() {
        val store = NetworkPasswordStore(app)
        SaveWifiNetworkTask(StorageHolder(store), "Office", "ann", "first", 3, "MSCHAPV2", "PEAP").run()
        SaveWifiNetworkTask(StorageHolder(store), "Office", "ann", "second", 3, "MSCHAPV2", "PEAP").run()
        SaveWifiNetworkTask(StorageHolder(store), "Home", null, "home-pass", 2, null, null).run()

        // A new store instance reads what the earlier tasks persisted.
        val reloaded = NetworkPasswordStore(app).passwords

        assertEquals(WifiCredentials("Office", "ann", "second", 3, "MSCHAPV2", "PEAP"), reloaded["Office"])
        assertEquals(WifiCredentials("Home", null, "home-pass", 2, null, null), reloaded["Home"])
        // There are two entries, not three, because the second Office save replaced the first.
        assertEquals(2, reloaded.size)
    }
}
