/*
 * An exception that carries a Reason category and is built from either a message or a cause. A
 * local address and timestamps can be attached after construction through setters that return the
 * same instance, so a throw site can chain them.
 */
package com.bridalio.mevo.client.controller.api.service;

import com.bridalio.mevo.client.model.BaseAddress;

import java.io.Serializable;

public class ServiceNetworkException extends Exception implements Serializable {
    public enum Reason {
        CANT_GET_WIFI_NET,
        SOCKET_ERROR,
        GET_SETTINGS_ERROR,
        AUTHORIZE_ERROR,
        SET_TIME_ERROR,
        SET_SETTINGS_BEFORE_START,
        START_ERROR,
        UNKNOWN,
        NO_VIDEO,
        CDN_LOAD_ERROR,
        UNSUPPORTED_PROTOCOL
    }
    /**
     * Set only by the constructors; localIp and timestamps stay null unless their setters are
     * called.
     */
    private Reason reason;
    private BaseAddress localIp;
    private String timestamps;

    public ServiceNetworkException(Reason reason, String message) {
        super(message);
        this.reason = reason;
    }

    public ServiceNetworkException(Reason reason, Throwable cause) {
        super(cause);
        this.reason = reason;
    }

    public BaseAddress getLocalIp() {
        return localIp;
    }

    public Reason getReason() {
        return reason;
    }

    public String getTimestamps() {
        return timestamps;
    }

    /**
     * Returns this, so a throw can read new ServiceNetworkException(reason,
     * msg).setLocalIp(ip).setTimestamps(t).
     */
    public ServiceNetworkException setLocalIp(BaseAddress localIp) {
        this.localIp = localIp;
        return this;
    }

    public ServiceNetworkException setTimestamps(String timestamps) {
        this.timestamps = timestamps;
        return this;
    }
}
