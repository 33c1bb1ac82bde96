/*
 * Holds a user id and destination name, usable as loader arguments and stream config; copy
 * duplicates both.
 */
package com.bridalio.mevo.client.controller.api.model

import com.bridalio.mevo.loaders.PrepareBroadcastLoaderArgs

open class TwitchConfigNoAuth(
    var userId: String = "",
    var destinationName: String = ""
) : PrepareBroadcastLoaderArgs, CurrentStreamConfig.BaseConfig {

    open fun copy(): TwitchConfigNoAuth {
        return TwitchConfigNoAuth(userId, destinationName)
    }
}
