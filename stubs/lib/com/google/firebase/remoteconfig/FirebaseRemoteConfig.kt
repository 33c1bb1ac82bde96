package com.google.firebase.remoteconfig

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * Stand-in for Firebase Remote Config (the SDK and its service are not served). `fetch` reads a
 * flat JSON object of values from the endpoint named by the manifest meta-data
 * `com.google.firebase.remoteconfig.Endpoint` (the stand-in service in stubs/remoteconfig);
 * fetched values take effect on `activate`. A key with no active value is read from the defaults
 * set by `setDefaultsAsync` (an XML `defaultsMap`), then as false, 0 or "" as the SDK does.
 */
class FirebaseRemoteConfig internal constructor(private val context: Context) {

    private val executor = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "remote-config").apply { isDaemon = true }
    }

    @Volatile
    private var defaults: Map<String, String> = emptyMap()
    @Volatile
    private var fetched: Map<String, String>? = null
    @Volatile
    private var active: Map<String, String> = emptyMap()
    @Volatile
    private var minimumFetchIntervalMillis = FirebaseRemoteConfigSettings.Builder().minimumFetchIntervalInSeconds * 1000
    @Volatile
    private var lastFetchMillis = 0L

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> =
        Tasks.call<Void>(executor) {
            minimumFetchIntervalMillis = settings.minimumFetchIntervalInSeconds * 1000
            null
        }

    fun setDefaultsAsync(resourceId: Int): Task<Void> = Tasks.call<Void>(executor) {
        defaults = readDefaults(resourceId)
        null
    }

    /** Fetches within the minimum interval of the last fetch are served from the fetched copy. */
    fun fetch(): Task<Void> = Tasks.call<Void>(executor) {
        val now = System.currentTimeMillis()
        if (fetched == null || now - lastFetchMillis >= minimumFetchIntervalMillis) {
            fetched = download()
            lastFetchMillis = now
        }
        null
    }

    /** True when fetched values replaced the active ones. */
    fun activate(): Task<Boolean> = Tasks.call(executor) {
        val values = fetched
        if (values == null || values == active) {
            false
        } else {
            active = values
            true
        }
    }

    fun getString(key: String): String = active[key] ?: defaults[key] ?: ""

    fun getBoolean(key: String): Boolean = getString(key).lowercase() in TRUE_VALUES

    fun getLong(key: String): Long = getString(key).toLongOrNull() ?: 0L

    private fun download(): Map<String, String> {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        val endpoint = info.metaData?.getString(ENDPOINT_KEY)
            ?: throw IllegalStateException("No $ENDPOINT_KEY in the manifest")
        val connection = URL(endpoint).openConnection() as HttpURLConnection
        try {
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IllegalStateException("Fetch failed: HTTP ${connection.responseCode}")
            }
            val json = JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
            return json.keys().asSequence().associateWith { json.get(it).toString() }
        } finally {
            connection.disconnect()
        }
    }

    private fun readDefaults(resourceId: Int): Map<String, String> {
        val values = HashMap<String, String>()
        val parser = context.resources.getXml(resourceId)
        var key: String? = null
        var value: String? = null
        var tag: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text.trim()
                    "value" -> value = parser.text.trim()
                }
                XmlPullParser.END_TAG -> {
                    if (parser.name == "entry" && key != null) {
                        values[key] = value ?: ""
                        key = null
                        value = null
                    }
                    tag = null
                }
            }
        }
        parser.close()
        return values
    }

    companion object {
        const val ENDPOINT_KEY = "com.google.firebase.remoteconfig.Endpoint"
        private val TRUE_VALUES = setOf("1", "true", "t", "yes", "y", "on")

        @Volatile
        private var instance: FirebaseRemoteConfig? = null

        /** The instance of the running application, as the SDK's default app gives it. */
        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = synchronized(this) {
            val application = currentApplication()
            instance?.takeIf { it.context === application }
                ?: FirebaseRemoteConfig(application).also { instance = it }
        }

        private fun currentApplication(): Application =
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
    }
}
