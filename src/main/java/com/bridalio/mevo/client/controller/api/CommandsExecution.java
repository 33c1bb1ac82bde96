package com.bridalio.mevo.client.controller.api;

import com.bridalio.mevo.client.controller.api.model.commands.Command;
import com.bridalio.mevo.client.controller.api.model.responses.Response;

import io.reactivex.Single;

import rx.Observable;


/**
 * Base class for one run of commands over a CommandsSender. After release, the sender is null, so
 * applyCommand does nothing, executeCommandSync throws and executeCommand2 returns an error.
 */
public abstract class CommandsExecution {

    private CommandsSender commandsSender;

    /**
     * Flag, indicates that all commands were successfully executed.
     */
    public boolean didExecuteAllCommands;

    public CommandsExecution(CommandsSender commandsSender) {
        this.commandsSender = commandsSender;
    }

    /**
     * Returns whether all commands were successfully executed, or all gone smoothly, i.e. an
     * exception wasn't thrown.
     */
    public boolean didExecuteAllCommands() {
        return didExecuteAllCommands;
    }

    /**
     * Resets the execution flag and clears the state.
     */
    public void execute() {
        // The flag is reset before clear so that a subclass does not keep a true result from an
        // earlier run.
        didExecuteAllCommands = false;
        clear();
    }

    /**
     * Clears the state of this execution.
     */
    public abstract void clear();

    /**
     * Called when the command successfully received and not has a error.
     */
    public abstract boolean handleResponse(Command command, Response response);

    /**
     * Called when the command fails with exception.
     */
    public boolean handleError(Command command, Throwable throwable) {
        // The default does not handle the error. Subclasses override this and return true when
        // they deal with it.
        return false;
    }

    public void applyCommand(Command command) {
        // With no sender, the command is silently dropped.
        if (commandsSender != null) commandsSender.applyCommand(command);
    }

    public <D extends Response> D executeCommandSync(Command command) {
        // The result is cast unchecked to the caller's type D, so a mismatched response fails with
        // ClassCastException where the caller uses it.
        if (commandsSender != null) return commandsSender.executeCommandSync(command);
        else throw new IllegalStateException("commandsSender is null");
    }

    public Single<Response> executeCommand2(Command command) {
        if (commandsSender != null) return commandsSender.executeCommand2(command);
        else {
            final IllegalStateException exception = new IllegalStateException("commandsSender is null");
            // The error is returned inside the Single, not thrown, so subscribers get it through
            // onError.
            return Single.error(exception);
        }
    }

    /**
     * Drops the sender and clears the state. The object can stay in use, but every send through it
     * then fails or is ignored.
     */
    public void release() {
        commandsSender = null;
        clear();
    }

    /**
     * An interface to give implementations ability to show to the outer world, that some class is able to
     * execute different async/sync commands.
     */
    public interface CommandsSender {

        void applyCommand(Command command);

        <D extends Response> D executeCommandSync(Command command);

        Single<Response> executeCommand2(Command command);
    }

    public interface CommandsSenderOld extends CommandsSender {

        /**
         * Sends a command to a camera and executes it.
         */
        @Deprecated
        Observable<Response> executeCommand(Command command);

        /**
         * Sends a command to a camera and executes it.
         */
        @Deprecated
        void sendCommand(Command command, CommandsController.CommandListener commandListener);

    }

    /**
     * This is separate from CommandsSender and adds a typed path that uses the cameraman Command
     * and Response types.
     */
    public interface CommandsSender2 {

        Single<Response> executeCommand2(Command command);

        <T extends com.ralvalix.cameraman.Response> Single<T> executeCommand3(com.ralvalix.cameraman.Command command);
    }
}
