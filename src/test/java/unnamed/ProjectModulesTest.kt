/*
 * Checks definition scopes in the started application's Koin graph, using same or different
 * instances on repeated gets.
 */
package unnamed

import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import com.bridalio.mevo.client.controller.api.ApiController
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The application's start loads the project's DatabaseModule, StreamSettingsModule and ServiceModules2. */
@RunWith(RobolectricTestRunner::class)
class ProjectModulesTest {

    @Test
    fun databaseModuleGivesOneTransitionRepositoryOverTheCommonDatabase() {
        val koin = GlobalContext.get()
        val store = koin.get<DeviceStore>()
        // The DeviceStore binding is a TransitionRepository instance.
        assertTrue(store is TransitionRepository)
        assertSame(store, koin.get<DeviceStore>())
        assertSame(koin.get<ShotDao>(), koin.get<ShotDao>())
    }

    @Test
    fun streamSettingsModuleGivesNewSceneSettingsUseCasesEachTime() {
        val koin = GlobalContext.get()
        assertNotSame(koin.get<SceneSettingsUseCases>(), koin.get<SceneSettingsUseCases>())
    }

    @Test
    fun serviceModulesGiveEachConsumerItsOwnApiControllerAndOneNetworkRepository() {
        val koin = GlobalContext.get()
        // Each get builds a new ApiController, while MevoDependencies2 holds the one shared
        // network repository.
        assertNotSame(koin.get<ApiController<*>>(), koin.get<ApiController<*>>())
        val dependencies = koin.get<MevoDependencies2>()
        assertSame(koin.get<MevoNetworkRepository>(), dependencies.mevoNetworkRepository)
    }
}
