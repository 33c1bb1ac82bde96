/*
 * Checks the scopes of the application's Koin graph: AutoDirectorConfigStore resolves to an
 * AutoDirectorConfigRepository made fresh on each get, while AppSettingsRepository is one shared
 * instance.
 */
package unnamed

import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The application's start loads the first commit's module table (CoreModules, built from KoinModuleDefinitions). */
@RunWith(RobolectricTestRunner::class)
class CoreModulesTest {

    @Test
    fun tableGivesANewAutoDirectorConfigEachTimeAndOneAppSettingsRepository() {
        val koin = GlobalContext.get()
        val config = koin.get<AutoDirectorConfigStore>()
        assertTrue(config is AutoDirectorConfigRepository)
        // A second get returning a different object shows a factory definition rather than a
        // single.
        assertNotSame(config, koin.get<AutoDirectorConfigStore>())
        assertSame(koin.get<AppSettingsRepository>(), koin.get<AppSettingsRepository>())
    }
}
