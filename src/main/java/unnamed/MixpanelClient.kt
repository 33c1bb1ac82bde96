package unnamed

import android.content.Context
import org.json.JSONObject

/**
 * Stand-in for the analytics web SDK client (its service can't be had here). It keeps the state
 * the SDK keeps: the identified user, the super properties, and the events tracked but not yet
 * flushed, each with the super properties and the user merged into its properties.
 */
class MixpanelClient private constructor(val token: String) {

    private val superProperties = JSONObject()

    var distinctId: String? = null
        private set

    val queuedEvents = mutableListOf<Pair<String, JSONObject>>()

    val flushedEvents = mutableListOf<Pair<String, JSONObject>>()

    fun identify(distinctId: String, usePeople: Boolean) {
        this.distinctId = distinctId
    }

    fun registerSuperPropertiesMap(properties: Map<String, Any>) {
        properties.forEach { (key, value) -> superProperties.put(key, value) }
    }

    fun getSuperProperties(): JSONObject = JSONObject(superProperties.toString())

    fun track(eventName: String, properties: JSONObject?) {
        val merged = getSuperProperties()
        properties?.keys()?.forEach { merged.put(it, properties.get(it)) }
        distinctId?.let { merged.put("distinct_id", it) }
        queuedEvents.add(eventName to merged)
    }

    fun flush() {
        flushedEvents.addAll(queuedEvents)
        queuedEvents.clear()
    }

    companion object {
        private val instances = mutableMapOf<String, MixpanelClient>()

        @Synchronized
        fun getInstance(context: Context, token: String): MixpanelClient =
            instances.getOrPut(token) { MixpanelClient(token) }
    }
}
