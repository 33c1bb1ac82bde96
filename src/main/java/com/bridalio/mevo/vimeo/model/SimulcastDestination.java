/*
 * Describes one streaming target. Jackson maps the service name, RTMP link and stream key, while a
 * typed metadata config and its string form travel alongside them. The service-name constants back
 * the is* checks, and getName takes a display name from whichever config type metadata holds. The
 * selected flag is UI state kept out of JSON.
 */
package com.bridalio.mevo.vimeo.model;

import com.bridalio.mevo.client.controller.api.model.CurrentStreamConfig;
import com.bridalio.mevo.client.controller.api.model.LinkedinConfig;
import com.bridalio.mevo.client.controller.api.model.TwitchConfig;

import java.io.Serializable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class SimulcastDestination implements Serializable {

    /**
     * These values are compared against serviceName by the is* checks below.
     */
    public static final String SERVICE_NAME_CUSTOM_RTMP = "custom_rtmp";
    public static final String SERVICE_NAME_TWITCH = "twitch";
    public static final String SERVICE_NAME_VIMEO = "vimeo";
    public static final String SERVICE_NAME_YOUTUBE = "youtube";
    public static final String SERVICE_NAME_FACEBOOK = "facebook";
    public static final String SERVICE_NAME_PERISCOPE = "periscope";
    public static final String SERVICE_NAME_LIVESTREAM = "livestream";
    public static final String SERVICE_NAME_LINKEDIN = "linkedin";

    @JsonIgnore
    private boolean selected;

    @JsonProperty("service_name")
    private String serviceName;

    @JsonProperty("rtmp_link")
    private String rtmpUrl;

    @JsonProperty("stream_key")
    private String streamKey;

    /**
     * metadata and metadataStr carry no annotation, so Jackson binds them under their own names
     * through the public getters and setters.
     */
    private CurrentStreamConfig.BaseConfig metadata;
    /**
     * This is independent of metadata, and nothing here keeps the two in step; the four-argument
     * constructor leaves it null.
     */
    private String metadataStr;

    public SimulcastDestination(String serviceName, String rtmpUrl, String streamKey,
                                CurrentStreamConfig.BaseConfig metadata) {
        this.serviceName = serviceName;
        this.rtmpUrl = rtmpUrl;
        this.streamKey = streamKey;
        this.metadata = metadata;
    }

    public SimulcastDestination(String serviceName, String rtmpUrl, String streamKey,
                                CurrentStreamConfig.BaseConfig metadata, String metadataStr) {
        this.serviceName = serviceName;

        this.rtmpUrl = rtmpUrl;
        this.streamKey = streamKey;
        this.metadata = metadata;
        this.metadataStr = metadataStr;
    }

    /**
     * The no-arg constructor Jackson needs to create the object before it sets the properties.
     */
    public SimulcastDestination() {
    }

    public CurrentStreamConfig.BaseConfig getMetadata() {
        return metadata;
    }

    public String getMetadataStr() {
        return metadataStr;
    }

    /**
     * Chooses by the runtime type of metadata, never by serviceName. Livestream and YouTube
     * configs give an event name, Vimeo gives a broadcast name, and Periscope, Facebook, LinkedIn
     * and Twitch give a destination name.
     */
    public String getName() {
        if (metadata instanceof CurrentStreamConfig.LivestreamConfig) {
            return ((CurrentStreamConfig.LivestreamConfig) metadata).getEventName();
        } else if (metadata instanceof CurrentStreamConfig.YoutubeConfig) {
            return ((CurrentStreamConfig.YoutubeConfig) metadata).getEventName();
        } else if (metadata instanceof CurrentStreamConfig.PeriscopeConfig) {
            return ((CurrentStreamConfig.PeriscopeConfig) metadata).getDestinationName();
        } else if (metadata instanceof CurrentStreamConfig.FacebookConfig) {
            return ((CurrentStreamConfig.FacebookConfig) metadata).getDestinationName();
        } else if (metadata instanceof LinkedinConfig) {
            return ((LinkedinConfig) metadata).getDestinationName();
        } else if (metadata instanceof TwitchConfig) {
            return ((TwitchConfig) metadata).getDestinationName();
        } else if (metadata instanceof CurrentStreamConfig.VimeoConfig) {
            return ((CurrentStreamConfig.VimeoConfig) metadata).getBroadcastName();
        }

        // Reached when metadata is null, since instanceof is false for null, or when it is of any
        // other type.
        return "";
    }

    public String getRtmpUrl() {
        return rtmpUrl;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getStreamKey() {
        return streamKey;
    }

    public boolean isFacebook() {
        // The constant sits on the left of equals, so a null serviceName gives false rather than
        // an exception; the same holds for each is* check.
        return SERVICE_NAME_FACEBOOK.equals(serviceName);
    }

    public boolean isLinkedIn() {
        return SERVICE_NAME_LINKEDIN.equals(serviceName);
    }

    public boolean isLivestream() {
        return SERVICE_NAME_LIVESTREAM.equals(serviceName);
    }

    public boolean isPeriscope() {
        return SERVICE_NAME_PERISCOPE.equals(serviceName);
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isTwitch() {
        return SERVICE_NAME_TWITCH.equals(serviceName);
    }

    public boolean isVimeo() {
        return SERVICE_NAME_VIMEO.equals(serviceName);
    }

    public boolean isYoutube() {
        return SERVICE_NAME_YOUTUBE.equals(serviceName);
    }

    public void setMetadata(CurrentStreamConfig.BaseConfig metadata) {
        this.metadata = metadata;
    }

    public void setMetadataStr(String metadataStr) {
        this.metadataStr = metadataStr;
    }

    public void setRtmpUrl(String rtmpUrl) {
        this.rtmpUrl = rtmpUrl;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setStreamKey(String streamKey) {
        this.streamKey = streamKey;
    }
}
