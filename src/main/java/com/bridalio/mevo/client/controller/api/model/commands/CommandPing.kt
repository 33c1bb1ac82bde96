/*
 * Builds the ping command, whose JSON carries "command" set to "ping".
 */
package com.bridalio.mevo.client.controller.api.model.commands

/**
 * Keep-alive command.
 */
class CommandPing : Command(TYPE_PING) {
    init {
        putString("command", "ping")
    }
}
