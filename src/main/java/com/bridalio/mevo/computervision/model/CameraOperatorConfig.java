package com.bridalio.mevo.computervision.model;

/**
 * Passed to native code as is (field names are read there): how the virtual camera operator
 * frames the active tracker.
 */
public class CameraOperatorConfig {
    public boolean follow_tracker;
    /** Smallest crop as a share of the frame surface; 1.0 means no zoom. */
    public double min_surface_ratio;

    public static CameraOperatorConfig getDefault() {
        CameraOperatorConfig config = new CameraOperatorConfig();
        config.follow_tracker = false;
        config.min_surface_ratio = 1.0;
        return config;
    }
}
