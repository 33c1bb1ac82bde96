package com.bridalio.mevo.computervision.model;

/**
 * Passed to native code as is (field names are read there): what the tracking manager detects.
 */
public class TrackingManagerConfig {
    public boolean detectPeople;

    public static TrackingManagerConfig getDefault() {
        TrackingManagerConfig config = new TrackingManagerConfig();
        config.detectPeople = false;
        return config;
    }
}
