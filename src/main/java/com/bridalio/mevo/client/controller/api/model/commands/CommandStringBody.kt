package com.bridalio.mevo.client.controller.api.model.commands

/**
 * A command whose JSON is already written; it is sent as it stands.
 */
class CommandStringBody(val commandName: String?, private val body: String) : Command(TYPE_STRING_BODY) {

    constructor(body: String) : this(null, body)

    override fun toJson(): String = body
}
