package com.google.firebase.remoteconfig

/**
 * Stand-in for the Firebase SDK's remote-config settings (not served): only the minimum fetch
 * interval.
 */
class FirebaseRemoteConfigSettings(val minimumFetchIntervalInSeconds: Long) {

    class Builder {
        // The SDK's default: 12 hours.
        var minimumFetchIntervalInSeconds: Long = 43200L

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}
