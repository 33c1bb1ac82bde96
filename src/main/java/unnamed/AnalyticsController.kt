package unnamed

import com.ralvalix.multicam.analytics.model.AnalyticsEvent
import com.ralvalix.multicam.analytics.model.AnalyticsSuperProperties

/**
 * Sends analytics events; super properties go with every event sent after they are registered.
 */
interface AnalyticsController {

    fun trackEvent(event: AnalyticsEvent)

    fun registerSuperProperties(superProperties: AnalyticsSuperProperties)
}
