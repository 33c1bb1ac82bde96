package com.bridalio.mevo.client.model;

import com.bridalio.utils.BitMaskUtils;

import java.io.Serializable;

/**
 * Power flags plus main and boost battery levels on a 0..100 scale, with -1 for unknown and -2 for
 * not available.
 */
public class PowerStatus implements Serializable {

    public static final int NOT_AVAILABLE_BATTERY_LEVEL = -2;
    public static final int UNKNOWN_BATTERY_LEVEL = -1;
    /**
     * Bit mask.
     */
    public static final int BOOST_MASK = 1; // 0b1
    /**
     * Each mask is a distinct bit, so one flags value can carry boost, micro USB and charging
     * together.
     */
    public static final int MICRO_USB_MASK = BOOST_MASK << 1; // 0b10
    public static final int CHARGING_MASK = MICRO_USB_MASK << 1; // 0b100
    private static final float MIN_BATTERY_LEVEL = 0f;
    private static final float MAX_BATTERY_LEVEL = 100f;
    /**
     * The weights sum to 1, so the blend stays within 0..100 when both inputs do.
     */
    private static final float BOOST_BATTERY_WEIGHT = 0.9f;
    private static final float BATTERY_WEIGHT = 0.1f;
    private int flags;
    private float batteryLevel;
    private float boostBatteryLevel;

    public PowerStatus(int flags) {
        this.flags = flags;
        // Both levels start unknown until a setter supplies a value.
        batteryLevel = UNKNOWN_BATTERY_LEVEL;
        boostBatteryLevel = UNKNOWN_BATTERY_LEVEL;
    }

    /**
     * @param pPowerLevel power level
     * @return is <code>pPowerLevel</code> valid
     */
    public static boolean isBoostBatteryLevelValid(float pPowerLevel) {
        // Both sentinels, -1 and -2, count as invalid. Other negative values are accepted.
        return !isPowerLevelUnknown(pPowerLevel) && pPowerLevel != NOT_AVAILABLE_BATTERY_LEVEL;
    }

    /**
     * @param pPowerLevel power level
     * @return is <code>pPowerLevel</code> undefined
     */
    public static boolean isPowerLevelUnknown(float pPowerLevel) {
        return pPowerLevel == UNKNOWN_BATTERY_LEVEL;
    }

    //override equals

    /**
     * Compares only flags and power levels.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PowerStatus that = (PowerStatus) o;
        // Exact float comparison. hashCode is not overridden, so hash-based collections do not
        // follow this equality.
        return flags == that.flags
                && that.batteryLevel == batteryLevel
                && that.boostBatteryLevel == boostBatteryLevel;
    }

    /**
     * Calculate battery level for UI.
     *
     * @return integer battery level
     */
    public int getAdaptedBatteryLevel() {
        // This changes the stored level: after the first call an unknown level becomes 0 and stays
        // 0, which also affects equals and getBatteryLevel.
        if (isPowerLevelUnknown(batteryLevel)) {
            batteryLevel = MIN_BATTERY_LEVEL;
        }
        float batteryLevel = this.batteryLevel;

        // The boost level dominates when present. For example, main 50 and boost 80 give 0.1*50 +
        // 0.9*80 = 77.
        if (hasBoost() && isBoostBatteryLevelValid(boostBatteryLevel)) {
            batteryLevel = BATTERY_WEIGHT * batteryLevel + BOOST_BATTERY_WEIGHT * boostBatteryLevel;
        }
        return Math.round(batteryLevel);
    }

    /**
     * @return battery level of the main power source.
     */
    public float getBatteryLevel() {
        return batteryLevel;
    }

    /**
     * @return battery level of boost
     */
    public float getBoostBatteryLevel() {
        return boostBatteryLevel;
    }

    /**
     * @return flags
     */
    public int getFlags() {
        return flags;
    }

    /**
     * @return has boost
     */
    public boolean hasBoost() {
        return BitMaskUtils.checkFlag(flags, BOOST_MASK);
    }

    /**
     * @return camera was connected via microUSB cable
     */
    public boolean hasMicroUsb() {
        return BitMaskUtils.checkFlag(flags, MICRO_USB_MASK);
    }

    /**
     * @return is boost battery level unknown
     */
    public boolean isBoostUnknown() {
        return isPowerLevelUnknown(boostBatteryLevel);
    }

    /**
     * @return is charging
     */
    public boolean isCharging() {
        return BitMaskUtils.checkFlag(flags, CHARGING_MASK);
    }

    /**
     * @param pBatteryLevel battery level
     */
    public void setBatteryLevel(float pBatteryLevel) {
        // Values above 100 become unknown. Values below 0 are stored unchanged, including the -2
        // sentinel.
        batteryLevel = pBatteryLevel > MAX_BATTERY_LEVEL ? UNKNOWN_BATTERY_LEVEL : pBatteryLevel;
    }

    /**
     * @param pBoostBatteryLevel battery level
     */
    public void setBoostBatteryLevel(float pBoostBatteryLevel) {
        boostBatteryLevel =
                pBoostBatteryLevel > MAX_BATTERY_LEVEL ? UNKNOWN_BATTERY_LEVEL : pBoostBatteryLevel;
    }

    /**
     * @param pFlags flags
     */
    public void setFlags(int pFlags) {
        flags = pFlags;
    }

    //override toString

    @Override
    public String toString() {
        return "PowerStatus(" + "flags=" + flags //
                + ", batteryLevel=" + batteryLevel //
                + ", boostBatteryLevel=" + boostBatteryLevel + ")";
    }
}
