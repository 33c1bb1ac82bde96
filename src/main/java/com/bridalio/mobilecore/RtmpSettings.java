/*
 * Serializable bundle of streaming tuning values, held in fields named for adaptive bitrate,
 * anti-lag buffering, reconnect delay, give-up time, thin drops and log saving. The constructor
 * hands each new instance to the native jniInitialize before returning, so whatever that native
 * code stores into the fields is in place once construction ends. A field it leaves alone keeps
 * the Java default of false, 0 or 0.0. Callers then adjust values through the setters, read them
 * back through the getters, and toString renders them all for logging.
 */
package com.bridalio.mobilecore;

import java.io.Serializable;

/**
 * Every setter assigns its argument unchanged, with no range or sign checks, so keeping related
 * values consistent is left to whoever sets them.
 */
public class RtmpSettings implements Serializable {
    private boolean adaptiveBitrate;
    private double adaptiveBitrateAvg;
    private double adaptiveBitrateDecrease;
    private double adaptiveBitrateDropDown;
    private double adaptiveBitrateIncrease;
    private double adaptiveBitrateMeasure;
    private double adaptiveBitrateSendLag;
    private double adaptiveBitrateSendLatency;
    private double antilagDropRest;
    private double antilagMaxBuffer;
    private double giveUpTime;
    private double reconnectDelay;
    private boolean saveLogs;
    /**
     * The two thin-drop values are the only int fields; the other tuning values are double and the
     * two switches are boolean.
     */
    private int thinDropCount;
    private int thinDropDuration;

    /**
     * Fields already hold their Java defaults when this runs, so anything the native call stores
     * replaces them.
     */
    public RtmpSettings() {
        jniInitialize();
    }

    /**
     * Declared native, so the library that implements it must be loaded before the first
     * RtmpSettings is built; otherwise the call throws UnsatisfiedLinkError and construction
     * fails.
     */
    private native void jniInitialize();

    public double getAdaptiveBitrateAvg() {
        return this.adaptiveBitrateAvg;
    }

    public double getAdaptiveBitrateDecrease() {
        return this.adaptiveBitrateDecrease;
    }

    public double getAdaptiveBitrateDropDown() {
        return this.adaptiveBitrateDropDown;
    }

    public double getAdaptiveBitrateIncrease() {
        return this.adaptiveBitrateIncrease;
    }

    public double getAdaptiveBitrateMeasure() {
        return this.adaptiveBitrateMeasure;
    }

    public double getAdaptiveBitrateSendLag() {
        return this.adaptiveBitrateSendLag;
    }

    public double getAdaptiveBitrateSendLatency() {
        return this.adaptiveBitrateSendLatency;
    }

    public double getAntilagDropRest() {
        return this.antilagDropRest;
    }

    public double getAntilagMaxBuffer() {
        return this.antilagMaxBuffer;
    }

    public double getGiveUpTime() {
        return this.giveUpTime;
    }

    public double getReconnectDelay() {
        return this.reconnectDelay;
    }

    public int getThinDropCount() {
        return this.thinDropCount;
    }

    public int getThinDropDuration() {
        return this.thinDropDuration;
    }

    public boolean isAdaptiveBitrate() {
        return this.adaptiveBitrate;
    }

    public boolean isSaveLogs() {
        return this.saveLogs;
    }

    /**
     * The switch is independent of the adaptiveBitrate* doubles; setting it to false leaves those
     * values unchanged.
     */
    public void setAdaptiveBitrate(boolean z) {
        this.adaptiveBitrate = z;
    }

    public void setAdaptiveBitrateAvg(double d) {
        this.adaptiveBitrateAvg = d;
    }

    public void setAdaptiveBitrateDecrease(double d) {
        this.adaptiveBitrateDecrease = d;
    }

    public void setAdaptiveBitrateDropDown(double d) {
        this.adaptiveBitrateDropDown = d;
    }

    public void setAdaptiveBitrateIncrease(double d) {
        this.adaptiveBitrateIncrease = d;
    }

    public void setAdaptiveBitrateMeasure(double d) {
        this.adaptiveBitrateMeasure = d;
    }

    public void setAdaptiveBitrateSendLag(double d) {
        this.adaptiveBitrateSendLag = d;
    }

    public void setAdaptiveBitrateSendLatency(double d) {
        this.adaptiveBitrateSendLatency = d;
    }

    public void setAntilagDropRest(double d) {
        this.antilagDropRest = d;
    }

    public void setAntilagMaxBuffer(double d) {
        this.antilagMaxBuffer = d;
    }

    public void setGiveUpTime(double d) {
        this.giveUpTime = d;
    }

    public void setReconnectDelay(double d) {
        this.reconnectDelay = d;
    }

    public void setSaveLogs(boolean z) {
        this.saveLogs = z;
    }

    public void setThinDropCount(int i) {
        this.thinDropCount = i;
    }

    public void setThinDropDuration(int i) {
        this.thinDropDuration = i;
    }

    /**
     * Lists fields in a fixed order that differs from their declaration order, anti-lag values
     * first and the thin-drop ints last, with doubles in Java's default form, e.g. 2.0 prints as
     * "2.0".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("RtmpSettings(antilagMaxBuffer=");
        builder.append(this.antilagMaxBuffer);
        builder.append(", antilagDropRest=");
        builder.append(this.antilagDropRest);
        builder.append(", reconnectDelay=");
        builder.append(this.reconnectDelay);
        builder.append(", giveUpTime=");
        builder.append(this.giveUpTime);
        builder.append(", adaptiveBitrateIncrease=");
        builder.append(this.adaptiveBitrateIncrease);
        builder.append(", adaptiveBitrateDecrease=");
        builder.append(this.adaptiveBitrateDecrease);
        builder.append(", adaptiveBitrateSendLatency=");
        builder.append(this.adaptiveBitrateSendLatency);
        builder.append(", adaptiveBitrateSendLag=");
        builder.append(this.adaptiveBitrateSendLag);
        builder.append(", adaptiveBitrateDropDown=");
        builder.append(this.adaptiveBitrateDropDown);
        builder.append(", adaptiveBitrateMeasure=");
        builder.append(this.adaptiveBitrateMeasure);
        builder.append(", adaptiveBitrateAvg=");
        builder.append(this.adaptiveBitrateAvg);
        builder.append(", saveLogs=");
        builder.append(this.saveLogs);
        builder.append(", adaptiveBitrate=");
        builder.append(this.adaptiveBitrate);
        builder.append(", thinDropDuration=");
        builder.append(this.thinDropDuration);
        builder.append(", thinDropCount=");
        builder.append(this.thinDropCount);
        builder.append(")");
        return builder.toString();
    }
}
