/*
 * Checks that MevoFwStatusStore merges stable and beta firmware catalogues, that
 * LatestFwInfoProvider picks the entry matching a camera serial, and that the two checkers decide
 * through that provider. It also checks that per-camera states are published as whole lists, one
 * per change.
 */
package unnamed

import com.bridalio.mevo.fw.LatestFw
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MevoFwStatusStoreTest {

    /**
     * Builds a catalogue with one camera type; url and sha512 are derived from the version,
     * "u1.2.0" and "s1.2.0" for 1.2.0.
     */
    private fun catalogue(type: String, min: String, version: String) = LatestFw(JSONObject(
        """{"version":1,"protocol":{"47":{"mevo_type":{"$type":{"min_required_version":"$min","version":"$version","url":"u$version","sha512":"s$version"}}}}}"""))

    @Test
    fun bestFirmwareIsChosenBySerialAndStatesArePublishedPerCamera() {
        val store = MevoFwStatusStore()
        store.updateLatestFwStable(catalogue("001", "1.0.0", "1.2.0"))

        val provider = LatestFwInfoProvider(store)
        // In these serials the three characters after the two-letter prefix, 001 and 002, match
        // the catalogue's type keys.
        assertEquals("1.2.0", provider.findLatestFw("ZZ00112AB34CD").latestFw)
        // A type neither catalogue knows gives a blank entry.
        assertEquals("", provider.findLatestFw("SI0020012345").latestFw)

        store.updateLatestFwStable(catalogue("002", "1.0.0", "1.2.0"))
        store.updateLatestFwBeta(catalogue("002", "1.1.0", "1.3.0"))
        // The newer version and the stricter minimum win.
        assertEquals(LatestFw.Info("1.1.0", "1.3.0", "u1.3.0", "s1.3.0"), provider.findLatestFw("SI0020012345"))
        assertTrue(FirmwareSupportChecker(provider).isFirmwareSupported("1.2.5", "SI0020012345"))
        // Against the latest 1.3.0, 1.2.5 gives true and 1.3.0 itself gives false.
        assertFalse(FirmwareSupportChecker(provider).isFirmwareSupported("1.3.0", "SI0020012345"))
        assertTrue(FirmwareVersionChecker(provider).isVersionSupported("1.0.9", "SI0020012345"))

        // Subscribing emits the empty list first, then one full list for each update or removal.
        val states = store.observeStates().test()
        store.updateState("SI0020012345", CameraState.Downloading(10, 100))
        store.updateState("SI0020012345", CameraState.Uploading(5, 100))
        store.removeState("SI0020012345")
        // The Uploading state replaces Downloading for the same serial rather than adding a second
        // pair.
        assertEquals(listOf(emptyList(), listOf("SI0020012345" to CameraState.Downloading(10, 100)),
            listOf("SI0020012345" to CameraState.Uploading(5, 100)), emptyList<Pair<String, CameraState>>()), states.values())
    }
}
