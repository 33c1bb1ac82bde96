/*
 * Sends analytics events and super properties to Mixpanel through one client instance obtained at
 * construction. trackEvent builds a property object for each event, and registerSuperProperties
 * identifies the device before registering the serialized properties. Once registered, super
 * properties are attached to every event tracked after that.
 */
package unnamed

import android.content.Context
import com.mixpanel.android.mpmetrics.MixpanelAPI as MixpanelClient
import com.ralvalix.multicam.analytics.model.AnalyticsEvent
import com.ralvalix.multicam.analytics.model.AnalyticsSuperProperties
import com.ralvalix.multicam.analytics.model.events.StreamEndedEvent
import org.json.JSONObject

class MixpanelAnalyticsTracker(context: Context) : AnalyticsController {

    private val mixpanel = MixpanelClient.getInstance(
        context,
        "YOUR_MIXPANEL_TOKEN",
        false
    )

    override fun trackEvent(event: AnalyticsEvent) {
        // StreamEndedEvent values are written under explicit display names instead of the names
        // Moshi would produce.
        val props = if (event is StreamEndedEvent) {
            JSONObject().apply {
                put("Destination Type", event.destinationType)
                put("Quality", event.quality)
                put("Reason", event.reason)
                put("Duration", event.duration)
                put("Slow Camera Connection Count", event.slowCameraConnectionCount)
                put("Slow Internet Count", event.slowInternetCount)
                put("High CPU Load Count", event.highCpuLoadCount)
                put("Camera Reconnect Count", event.cameraReconnectCount)
                put("RTMP Reconnect Count", event.rtmpReconnectCount)
            }
        } else {
            // Uses the adapter for event.clazz so the fields of the concrete event class are
            // serialized, not only those declared on AnalyticsEvent.
            val json = MoshiHolder.moshi.adapter<AnalyticsEvent>(event.clazz).toJson(event)
            JSONObject(json).apply {
                // The event is already identified by the name passed to track below, so the
                // serialized name key is dropped.
                remove("name")
            }
        }

        Logger.debug(
            """[Mixpanel] Send "${event.type.eventName}";
                props=$props; 
                super-props=${mixpanel.getSuperProperties()}
            """.trimIndent()
        )
        mixpanel.track(event.type.eventName, props)
    }

    override fun registerSuperProperties(superProperties: AnalyticsSuperProperties) {
        Logger.debug("[Mixpanel] Setup with $superProperties")
        mixpanel.identify(superProperties.deviceUuid, true)
        // The cast expects the JSON value of an object to be a map of field names to values, which
        // registerSuperPropertiesMap takes as property names and values.
        val props = MoshiHolder.moshi.adapter(AnalyticsSuperProperties::class.java)
            .toJsonValue(superProperties) as Map<String, Any>
        mixpanel.registerSuperPropertiesMap(props)
    }

    /**
     * Flushes queued events when the garbage collector finalizes this tracker; the JVM gives no
     * guarantee about when or whether that happens.
     */
    protected fun finalize() {
        mixpanel.flush()
    }

}
