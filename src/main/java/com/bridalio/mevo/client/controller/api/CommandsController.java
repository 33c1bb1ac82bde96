package com.bridalio.mevo.client.controller.api;

import com.bridalio.mevo.client.controller.api.model.commands.Command;
import com.bridalio.mevo.client.controller.api.model.responses.Response;

/**
 * The old callback and Observable sending style, kept alongside the Single-based CommandsSender.
 */
public interface CommandsController extends CommandsExecution.CommandsSenderOld {

    /**
     * Receives the result of a command sent with sendCommand. For each command, one of the two
     * callbacks is expected.
     */
    interface CommandListener {

        /**
         * Called when response for the command is successful received.
         */
        void onCommandSucceed(Command command, Response response);

        /**
         * Called when the command has failed.
         */
        void onCommandFailed(Command command, Exception exception);
    }

    /**
     * A listener to obtain notifications.
     */
    @Deprecated
    interface NotificationListener {

        /**
         * Called when new notification captured.
         */
        @Deprecated
        void onNotificationReceived(Response response);
    }

    @Deprecated
    interface ConnectionListener<T> {

        /**
         * Called when a session is successful received.
         */
        void onConnected(T session);

        /**
         * Called when an exception is occurred.
         */
        void onConnectionFailed(Throwable throwable);
    }

    /**
     * The throwable may describe the cause when the session ended because of an error.
     */
    interface DisconnectionListener {

        /**
         * Called when a session was disconnected, either normally or due to some exception.
         */
        void onDisconnected(Throwable throwable);
    }

    boolean isConnectionEstablished();

    /**
     * Disconnects from the server with a notify completion listener.
     *
     * @param listener the disconnection listener
     */
    void disconnect(DisconnectionListener listener);
}
