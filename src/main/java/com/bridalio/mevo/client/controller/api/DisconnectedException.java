/*
 * Passes the failed command to SendRequestException, so callers can catch disconnection as a
 * separate subtype.
 */
package com.bridalio.mevo.client.controller.api;

import com.bridalio.mevo.client.controller.api.model.commands.Command;

public class DisconnectedException extends SendRequestException {
    public DisconnectedException(Command command) {
        super(command);
    }
}
