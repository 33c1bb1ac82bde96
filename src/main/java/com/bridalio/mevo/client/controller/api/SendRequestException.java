package com.bridalio.mevo.client.controller.api;

import com.bridalio.mevo.client.controller.api.model.commands.Command;

/**
 * A command could not be sent or answered; carries the command.
 */
public class SendRequestException extends Exception {
    private final Command command;

    public SendRequestException(Command command) {
        super(command == null ? null : command.getClass().getSimpleName());
        this.command = command;
    }

    public Command getCommand() {
        return command;
    }
}
