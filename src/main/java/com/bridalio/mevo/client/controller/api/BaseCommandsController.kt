/*
 * Base for command controllers, holding a connected flag and a one-shot disconnection listener,
 * while subclasses supply the subjects and the real sendCommand and disconnect. connect resets the
 * flag, setConnected raises it, and sendOnDisconnectedError delivers to the stored listener once
 * and then forgets it.
 */
package com.bridalio.mevo.client.controller.api

import com.bridalio.mevo.client.controller.api.model.commands.Command
import com.bridalio.mevo.client.controller.api.model.responses.Response

import io.reactivex.subjects.Subject

import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseCommandsController {
    private var disconnectionListener: CommandsController.DisconnectionListener? = null
    private var connected = AtomicBoolean(false)

    abstract val connectionLostSubject: Subject<Exception>
    abstract val notificationsSubject: Subject<Response>

    /**
     * Swaps in a fresh false flag, so isConnectionEstablished reports false until setConnected
     * runs.
     */
    fun connect() {
        connected = AtomicBoolean(false)
    }

    /**
     * Only stores the listener; an override must call super or sendOnDisconnectedError will have
     * nothing to notify.
     */
    open fun disconnect(disconnectionListener: CommandsController.DisconnectionListener?) {
        this.disconnectionListener = disconnectionListener
    }

    /**
     * By default the command is ignored and the listener is never called.
     */
    open fun sendCommand(command: Command, listener: CommandsController.CommandListener) {}

    fun isConnectionEstablished(): Boolean {
        return connected.get()
    }

    /**
     * With a null listener the failure is silently dropped.
     */
    fun sendOnCommandFailed(command: Command, error: Exception, listener: CommandsController.CommandListener?) {
        if (listener != null) {
            listener.onCommandFailed(command, error)
        }
    }

    fun sendOnCommandSucceed(command: Command, response: Response, listener: CommandsController.CommandListener?) {
        if (listener != null) {
            listener.onCommandSucceed(command, response)
        }
    }

    @Deprecated("")
    fun sendOnConnected(connectedMevoInfo: Any?) {
        setConnected()
    }

    fun sendOnDisconnectedError(error: ApiError) {
        val disconnectionListener: CommandsController.DisconnectionListener? = this.disconnectionListener
        if (disconnectionListener != null) {
            disconnectionListener.onDisconnected(error)
        }
        // Cleared after delivery so a later error does not reach the same listener again.
        this.disconnectionListener = null
    }

    fun setConnected() {
        this.connected.set(true)
    }
}
