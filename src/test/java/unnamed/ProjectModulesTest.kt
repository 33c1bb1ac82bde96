package unnamed

import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The application's start loads the project's DatabaseModule and StreamSettingsModule. */
@RunWith(RobolectricTestRunner::class)
class ProjectModulesTest {

    @Test
    fun databaseModuleGivesOneTransitionRepositoryOverTheCommonDatabase() {
        val koin = GlobalContext.get()
        val store = koin.get<DeviceStore>()
        assertTrue(store is TransitionRepository)
        assertSame(store, koin.get<DeviceStore>())
        assertSame(koin.get<ShotDao>(), koin.get<ShotDao>())
    }

    @Test
    fun streamSettingsModuleGivesNewSceneSettingsUseCasesEachTime() {
        val koin = GlobalContext.get()
        assertNotSame(koin.get<SceneSettingsUseCases>(), koin.get<SceneSettingsUseCases>())
    }
}
