package com.bridalio.mevo.computervision.model;

/**
 * Passed to native code as is (field names are read there): settings of the automatic ("shore")
 * and the manual tracker switching.
 */
public class SwitchSettings {
    public Shore shore;
    public Manual manual;

    public static class Shore {
        public boolean crop_follows_tracker;
        public double speed_multiplier;
    }

    public static class Manual {
        public boolean crop_follows_tracker;
        /** The tracker to follow; -1 for none. */
        public int target_id;
    }

    public static SwitchSettings getDefault() {
        SwitchSettings settings = new SwitchSettings();
        settings.shore = new Shore();
        settings.shore.speed_multiplier = 1.0;
        settings.manual = new Manual();
        settings.manual.target_id = -1;
        return settings;
    }
}
