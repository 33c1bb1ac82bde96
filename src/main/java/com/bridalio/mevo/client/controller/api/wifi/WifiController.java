/*
 * Sends Commands over a TCP/IP link run by JniWifiController and matches each asynchronous reply
 * to its caller by a numeric command id. connectTcpIpRx must run first, because it creates the
 * executor and the JNI controller that sending, the subject getters and getConnectionAnalytics
 * rely on. Each send stores a CommandHolder in commandsMap under a fresh id. JniListener removes
 * that holder when the reply or failure arrives and forwards the outcome through the base class's
 * sendOn... methods. Replies saying another client holds the camera are retried on the executor a
 * limited number of times, and disconnect clears the map so that late replies are dropped.
 */
package com.bridalio.mevo.client.controller.api.wifi;

import com.bridalio.LogAndCrash;
import com.bridalio.mevo.client.controller.api.ApiError;
import com.bridalio.mevo.client.controller.api.BaseCommandsController;
import com.bridalio.mevo.client.controller.api.CommandsController;
import com.bridalio.mevo.client.controller.api.DisconnectedException;
import com.bridalio.mevo.client.controller.api.ResponseException;
import com.bridalio.mevo.client.controller.api.model.commands.Command;
import com.bridalio.mevo.client.controller.api.model.responses.Response;
import com.bridalio.mevo.client.model.BaseAddress;
import com.bridalio.utils.MLog;

import io.reactivex.Single;
import io.reactivex.subjects.Subject;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class WifiController extends BaseCommandsController {
    private static final String TAG = WifiController.class.getSimpleName();

    private static final int ATTEMPT_COMMAND_TIMEOUT_SEC = 2;
    /**
     * attemptCount is compared before it is incremented, so the checks see 0 and 1 and pass, then
     * 2 fails: a command is resent at most twice, three sends in total.
     */
    private static final int ATTEMPT_COMMAND_COUNT = 2;
    /**
     * Static, so ids keep increasing across all WifiController instances and are never reused
     * within the process.
     */
    private static long lastCommandId = 0;
    private ConcurrentHashMap<Long, CommandHolder> commandsMap;
    private ScheduledExecutorService executorService;
    private JniWifiController jniWifiController;
    private String uniqueLogKey;

    public WifiController(String uniqueLogKey) {
        commandsMap = new ConcurrentHashMap<>();
        this.uniqueLogKey = uniqueLogKey;
    }

    private static long getNewCommandId() {
        // Pre-increment, so the first id handed out is 1.
        return ++lastCommandId;
    }

    private boolean tryToResendCommand(Response response, WifiController.CommandHolder holder) {
        // Only the another-client error code is retried; any other error returns false, and the
        // caller reports the failure.
        if (response.getError().getCode() == ApiError.CODE_ANOTHER_CLIENT) {
            int attemptCount = holder.attemptCount++;
            if (attemptCount < ATTEMPT_COMMAND_COUNT) {
                MLog.w(TAG, uniqueLogKey + ": Camera is used by another client. Try to resend command " + holder.command + " " + attemptCount);
                // The resend goes through sendCommand(holder), which registers the same holder
                // under a new id, because the caller already removed the old id from commandsMap.
                executorService.schedule(() -> sendCommand(holder), ATTEMPT_COMMAND_TIMEOUT_SEC, TimeUnit.SECONDS);
                return true;
            }
        }
        return false;
    }

    public Single<TcpipConnectionResult> connectTcpIpRx(BaseAddress baseAddress, boolean secureSocket) {
        super.connect();

        LogAndCrash.writeStringToReportLog(TAG, uniqueLogKey + ": Connecting " + baseAddress + " " + secureSocket);

        // A new single-thread scheduler per connection, because disconnect shuts the previous one
        // down with shutdownNow, which also drops pending resends.
        executorService = Executors.newSingleThreadScheduledExecutor();
        jniWifiController = new JniWifiController(new JniListener(), uniqueLogKey);
        // sendOnConnected runs only on native success; a connection failure reaches the subscriber
        // as the Single's error.
        return jniWifiController.connectRx(baseAddress, secureSocket).doOnSuccess(super::sendOnConnected);
    }

    @Override
    public void disconnect(CommandsController.DisconnectionListener disconnectionListener) {
        super.disconnect(disconnectionListener);

        // shutdownNow cancels scheduled resends, and clearing the map makes replies that arrive
        // later find no holder, so JniListener drops them.
        executorService.shutdownNow();
        commandsMap.clear();

        if (jniWifiController != null) {
            jniWifiController.disconnect();
            jniWifiController = null;
        }
    }

    public String getConnectionAnalytics() {
        return jniWifiController.connectionAnalytics();
    }

    @Override
    public Subject<Exception> getConnectionLostSubject() {
        return jniWifiController.getConnectionLostSubject();
    }

    @Override
    public Subject<Response> getNotificationsSubject() {
        return jniWifiController.getNotificationSubject();
    }

    @Override
    public void sendCommand(Command command, CommandsController.CommandListener commandListener) {

        // A fresh holder starts with attemptCount 0, so every external call gets its own retry
        // budget.
        CommandHolder holder = new CommandHolder();
        holder.command = command;
        holder.listener = commandListener;
        sendCommand(holder);
    }

    private void sendCommand(CommandHolder holder) {
        long commandId = getNewCommandId();
        // Registered before the native send, so a reply that arrives before sendCommand returns
        // can still find its holder.
        commandsMap.put(commandId, holder);
        long sendCommandCode = jniWifiController.sendCommand(commandId, holder.command);
        MLog.d(TAG, uniqueLogKey + ": Send request " + sendCommandCode + ": " + holder.command.getClass().getSimpleName());
        // A return code of 0 means nothing was sent: the id is unregistered and the listener is
        // told synchronously with a DisconnectedException.
        if (sendCommandCode == 0) {
            commandsMap.remove(commandId);
            DisconnectedException exception = new DisconnectedException(holder.command);
            MLog.d(TAG, uniqueLogKey + ": Received error " + exception);
            sendOnCommandFailed(holder.command, exception, holder.listener);
        }
    }

    public class JniListener implements JniWifiController.Listener {

        private JniListener() {}

        @Override
        public void onCommandFailed(long commandId, ApiError error){
            // remove rather than get, so each id is resolved at most once; null means disconnect
            // cleared the map or the id was already handled.
            CommandHolder holder = commandsMap.remove(commandId);
            MLog.d(TAG, uniqueLogKey + ": Received error " + error);
            if (holder == null) {
                MLog.d(TAG, uniqueLogKey + ": Exit because already disconnected");
            } else {
                sendOnCommandFailed(holder.command, error, holder.listener);
            }
        }

        @Override
        public void onCommandResponseReceived(long commandId, Response response){
            CommandHolder holder = commandsMap.remove(commandId);
            MLog.d(TAG, uniqueLogKey + ": Received response " + commandId + ": " + response.getClass().getSimpleName() + " (" + response.getResponseType() + ")");
            if (holder == null) {
                MLog.d(TAG, uniqueLogKey + ": Exit because already disconnected");
            } else if (!response.getError().isSuccess()) {
                if (!tryToResendCommand(response, holder)){
                    LogAndCrash.writeStringToReportLog(TAG, uniqueLogKey + ": Received response " + commandId + ": " + response.getClass().getSimpleName() + " (" + response.getResponseType() + " " + response.getResponse());
                    sendOnCommandFailed(holder.command, new ResponseException(holder.command, response), holder.listener);
                }
            } else {
                sendOnCommandSucceed(holder.command, response, holder.listener);
            }
        }

        @Override
        public void onDisconnected(ApiError error) {
            if (error.isSuccess()) {
                MLog.d(TAG, uniqueLogKey + ": Disconnected " + error.toString());
            } else {
                MLog.d(TAG, uniqueLogKey + ": Disconnected with error: " + error);
            }
            sendOnDisconnectedError(error);
        }
    }

    /**
     * Per-request state; attemptCount carries over between resends because the same holder is
     * re-registered under each new id.
     */
    public class CommandHolder {
        private Command command;
        private CommandsController.CommandListener listener;
        private int attemptCount = 0;

        private CommandHolder() {}

        public Command getCommand() {
            return command;
        }

        public CommandsController.CommandListener getListener() {
            return listener;
        }

        public void setCommand(Command command) {
            this.command = command;
        }

        public void setListener(CommandsController.CommandListener listener) {
            this.listener = listener;
        }
    }
}
