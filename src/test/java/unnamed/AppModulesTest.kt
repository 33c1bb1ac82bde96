package unnamed

import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The application's start loads the project's own module objects. */
@RunWith(RobolectricTestRunner::class)
class AppModulesTest {

    @Test
    fun analyticsControllerIsOneMixpanelTrackerFromAppModules() {
        val koin = GlobalContext.get()
        val controller = koin.get<AnalyticsController>()
        assertTrue(controller is MixpanelAnalyticsTracker)
        assertSame(controller, koin.get<AnalyticsController>())
        // ContextBinding's AnalyticsModule: a new tracker on each injection.
        assertNotSame(koin.get<MixpanelAnalyticsTracker>(), koin.get<MixpanelAnalyticsTracker>())
    }
}
