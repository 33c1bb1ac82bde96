/*
 * Wraps Firebase Remote Config behind ApplicationRemoteConfig, using the shared
 * Firebase.remoteConfig instance for every call. setInit should run first to apply the fetch
 * interval and bundled defaults. fetchAndActivate only fetches and refresh activates what was
 * fetched, so fetched values reach the getters only after refresh. Fetch and activate outcomes go
 * to the log through the two listener objects.
 */
package unnamed

import com.google.android.gms.tasks.OnCompleteListener as TaskCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.ralvalix.multicam.R

class RemoteConfigRepository : ApplicationRemoteConfig {

    /**
     * Activate fetched config
     */
    override fun refresh() {
        Firebase.remoteConfig.activate()
            .addOnCompleteListener(RemoteConfigActivateListener)
    }

    /**
     * Getters return activated values, falling back to the defaults set in setInit for keys that
     * have none.
     */
    override fun getBoolean(key: String): Boolean {
        return Firebase.remoteConfig.getBoolean(key)
    }

    override fun getLong(key: String): Long {
        return Firebase.remoteConfig.getLong(key)
    }

    override fun getString(key: String): String {
        return Firebase.remoteConfig.getString(key)
    }

    /**
     * Apply config settings and set default values
     */
    override fun setInit() {
        val firebaseRemoteConfig = Firebase.remoteConfig
        /*
         * Minimum fetch interval of one hour
         */
        val configSettings = remoteConfigSettings {
            // 3600 seconds, so fetches within an hour of the last successful one are served from
            // the cache instead of the server.
            minimumFetchIntervalInSeconds = 3600
        }
        // Both calls are asynchronous and not awaited, so a get or fetch issued right after
        // setInit may run before they take effect.
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
    }

    /**
     * Fetch configuration from Firebase Remote Config
     */
    override fun fetchAndActivate() {
        Firebase.remoteConfig.fetch().addOnCompleteListener(RemoteConfigFetchListener)
    }

    object RemoteConfigFetchListener : TaskCompleteListener<Void> {
        override fun onComplete(task: Task<Void>) {
            if (task.isSuccessful) {
                Logger.debug("Config params updated: ${task.result}")
            } else {
                Logger.warn("Config parameters not updated")
            }
        }
    }

    object RemoteConfigActivateListener : TaskCompleteListener<Boolean> {
        override fun onComplete(task: Task<Boolean>) {
            if (task.isSuccessful) {
                // The result is true when newly fetched values were activated and false when there
                // was nothing new to activate.
                Logger.debug("Config params activate: ${task.result}")
            } else {
                Logger.warn("Config parameters not activate")
            }
        }
    }

}
