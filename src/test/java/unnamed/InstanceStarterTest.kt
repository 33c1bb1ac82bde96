/*
 * Checks the Koin graph InstanceStarter.start registers when the application starts. The
 * application is bound as both Context and Application, ApiKeysProvider is one shared instance
 * with its base URL from a string resource, and EglDisplayHolder holds the graph's EglState. Koin
 * is stopped after each test. aSecondStartThrows depends on the graph already running when start
 * is called again.
 */
package unnamed

import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.error.KoinAppAlreadyStartedException
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InstanceStarterTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stopKoin() = GlobalContext.stop()

    @Test
    fun theApplicationsStartRegistersTheGlobalGraphWithTheAndroidContextAndTheStartModules() {
        // CeApplication.onCreate ran InstanceStarter.start.
        val koin = GlobalContext.get()
        assertSame(app, koin.get<Context>())
        assertSame(app, koin.get<Application>())
        val keys = koin.get<ApiKeysProvider>()
        // Two lookups give the same object, so it is registered as a single.
        assertSame(keys, koin.get<ApiKeysProvider>())
        assertEquals(app.getString(com.ralvalix.multicam.R.string.api_keys_base_url), keys.baseUrl())
        // GL init at start goes through the holder to the graph's one EGL state.
        assertSame(koin.get<EglState>(), koin.get<EglDisplayHolder>().glBase)
    }

    @Test(expected = KoinAppAlreadyStartedException::class)
    fun aSecondStartThrows() {
        // The application already started the graph, so this second start must throw.
        InstanceStarter.start(app)
    }
}
