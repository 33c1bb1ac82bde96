package com.bridalio.mevo.client.controller.api.model.commands

import com.bridalio.mevo.client.controller.api.model.KeyValue

/**
 * A command for the camera: a JSON object with a numeric type the reply is read with.
 */
open class Command(val type: Int) : KeyValue() {

    open fun toJson(): String = exportAsString()

    companion object {
        const val TYPE_STRING_BODY = 0
        const val TYPE_PING = 1
    }
}
