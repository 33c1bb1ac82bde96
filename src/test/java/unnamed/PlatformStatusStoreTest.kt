/*
 * Checks that PlatformStatusStore's combined recording state follows a camera's own "recording"
 * setting as MevoSettingsRepository saves it.
 */
package unnamed

import com.bridalio.mevo.client.controller.api.model.KeyValue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlatformStatusStoreTest {

    @Test
    fun aCameraRecordingItsOwnBackupMakesTheRecordStateActive() {
        val koin = GlobalContext.get()
        // Subscribing before any save captures the initial IDLE.
        val states = koin.get<PlatformStatusStore>().observeCombinedState().test()
        val cameras = koin.get<MevoSettingsRepository>()

        // Each save emits once, giving IDLE, ACTIVE, IDLE across the two saves.
        cameras.saveSettings(MevoSettings("SN-A", map = KeyValue(mapOf("recording" to true)))).blockingAwait()
        cameras.saveSettings(MevoSettings("SN-A", map = KeyValue(mapOf("recording" to false)))).blockingAwait()

        // The phone does not record: the cameras' own recording alone decides.
        states.assertValues(RecordingState.IDLE, RecordingState.ACTIVE, RecordingState.IDLE)
    }
}
