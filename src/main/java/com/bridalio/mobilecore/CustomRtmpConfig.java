/*
 * Mutable, serializable holder for a custom RTMP destination, usable as a
 * CurrentStreamConfig.BaseConfig: the URL, stream name, title, username and password are set and
 * read through plain accessors with no checks, so any field stays null until its setter is called.
 */
package com.bridalio.mobilecore;

import com.bridalio.mevo.client.controller.api.model.CurrentStreamConfig;

import java.io.Serializable;

public class CustomRtmpConfig implements CurrentStreamConfig.BaseConfig, Serializable {
    private String password;
    private String rtmpUrl;
    private String streamName;
    private String streamTitle;
    private String username;

    public String getPassword() {
        return this.password;
    }

    public String getRtmpUrl() {
        return this.rtmpUrl;
    }

    public String getStreamName() {
        return this.streamName;
    }

    public String getStreamTitle() {
        return this.streamTitle;
    }

    public String getUsername() {
        return this.username;
    }

    public void setPassword(String str) {
        this.password = str;
    }

    public void setRtmpUrl(String str) {
        this.rtmpUrl = str;
    }

    public void setStreamName(String str) {
        this.streamName = str;
    }

    public void setStreamTitle(String str) {
        this.streamTitle = str;
    }

    public void setUsername(String str) {
        this.username = str;
    }

    @Override
    public String toString() {
        // Prints rtmpUrl, streamName, username and password in that order; streamTitle is left out
        // of the text.
        return "CustomRtmpConfig(rtmpUrl=" + this.rtmpUrl + ", streamName=" + this.streamName + ", username=" + this.username + ", password=" + this.password + ")";
    }
}
