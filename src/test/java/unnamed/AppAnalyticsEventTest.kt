package unnamed

import analytics.AnalyticsStandIn
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.ralvalix.multicam.analytics.model.AnalyticsSuperProperties
import com.ralvalix.multicam.analytics.model.events.ConnectionInitiatedEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AppAnalyticsEventTest {

    private val service = AnalyticsStandIn().start(AnalyticsStandIn.PORT)

    @After
    fun stopService() = service.stop()

    @Test
    fun anEventTrackedThroughTheAppsAnalyticsControllerReachesTheService() {
        val analytics = GlobalContext.get().get<AnalyticsController>()
        analytics.registerSuperProperties(AnalyticsSuperProperties("Multicam", "uuid-7", "tablet"))
        analytics.trackEvent(ConnectionInitiatedEvent("Mevo Start", "2.1.0", "ap", "SN7", "192.168.1.20"))
        // The SDK sends its queue on its own schedule; as the app's tracker does when it goes.
        MixpanelAPI.getInstance(RuntimeEnvironment.getApplication(), "YOUR_MIXPANEL_TOKEN", false).flush()

        val deadline = System.currentTimeMillis() + 10_000
        while (service.propertiesOf("Connection Initiated") == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        val sent = service.propertiesOf("Connection Initiated")
        assertNotNull(sent)
        assertEquals("uuid-7", sent!!["distinct_id"])
        assertEquals("tablet", sent["device_type"])
        assertEquals("SN7", sent["camera_serial_number"])
        assertEquals("192.168.1.20", sent["mevo_address"])
    }
}
