/*
 * Adds an auth config to the no-auth settings, keeping it on copy.
 */
package com.bridalio.mevo.client.controller.api.model

import com.bridalio.mevo.twitch.model.TwAuthConfig

class TwitchConfig(
    var authConfig: TwAuthConfig = TwAuthConfig("", "")
) : TwitchConfigNoAuth() {

    override fun copy(): TwitchConfig {
        // The clone shares this same authConfig object.
        val clone = TwitchConfig(authConfig)
        clone.userId = userId
        clone.destinationName = destinationName
        return clone
    }
}
