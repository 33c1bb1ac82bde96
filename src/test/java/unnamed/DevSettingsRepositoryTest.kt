/*
 * Checks the developer settings store built from the app's root Koin scope. Saved values are read
 * back through DevSettingsSource, and preferences written at version 0 are upgraded when read. The
 * migration test writes its old values straight into dev_settings_prefs before the first read.
 */
package unnamed

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternal
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Developer options kept in dev_settings_prefs, built by the app's own definition. */
@RunWith(RobolectricTestRunner::class)
class DevSettingsRepositoryTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    // The app's own graph, started by CeApplication.
    private val koin = GlobalContext.get()
    /**
     * The factory is called directly with the root scope and no parameters, then cast to
     * CameraConnection to get the repository.
     */
    @OptIn(KoinInternal::class)
    private val repository = ContextServiceFactory5(koin.scopeRegistry.rootScope, parametersOf()) as CameraConnection

    @Test
    fun savedOptionsReachTheDiscoveryClient() {
        val settings = repository.get().blockingGet()
        // copy changes only useNsdManager, so the rest of the stored settings are written back as
        // read.
        repository.saveSettings(settings.copy(useNsdManager = true)).blockingAwait()

        // The discovery connection reads whether to use NSD through this source.
        assertTrue(DevSettingsSource(repository).getSettings().blockingGet().useNsdManager)
    }

    @Test
    fun oldSettingsAreMigratedOnRead() {
        context.getSharedPreferences("dev_settings_prefs", Context.MODE_PRIVATE).edit()
            .putInt("version", 0).putString("latestFwCdnUrl", "http://old").commit()

        val settings = repository.get().blockingGet()

        // A version 0 file reads back as version 1, with latestFwCdnUrl cleared to null.
        assertEquals(1, settings.version)
        assertNull(settings.latestFwCdnUrl)
    }
}
