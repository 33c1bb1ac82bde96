/*
 * Checks the scope of definitions in the started application's Koin graph. assertSame shows a
 * single instance, and assertNotSame shows a new instance for each get.
 */
package unnamed

import com.ralvalix.ce.ui.main.MainActivity
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.TypeQualifier
import org.robolectric.RobolectricTestRunner

/** The application's start loads the first commit's AppModules2, SettingsModules and ServiceModules tables. */
@RunWith(RobolectricTestRunner::class)
class ModuleTables2Test {

    @Test
    fun serviceModulesShareOneRtmpUrlRule() {
        val koin = GlobalContext.get()
        assertSame(koin.get<ConfigStore>(), koin.get<ConfigStore>())
    }

    @Test
    fun settingsModulesGiveOneCropSettingsObserverAndNewTransitionUseCases() {
        val koin = GlobalContext.get()
        assertSame(koin.get<ObserveCropSettingsUseCase>(), koin.get<ObserveCropSettingsUseCase>())
        assertNotSame(koin.get<ObserveEdgeWipeSettingsUseCase>(), koin.get<ObserveEdgeWipeSettingsUseCase>())
    }

    @Test
    fun appModulesDeclareTheMainActivityScope() {
        // The test passes when a scope for MainActivity can be created without throwing; closing
        // it frees the "main" id.
        GlobalContext.get().createScope("main", TypeQualifier(MainActivity::class)).close()
    }
}
