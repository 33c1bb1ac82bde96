/*
 * Adds a Rect_* type code to NormalizedRect and overrides the copy and scaling methods so their
 * results stay TrackerRects with the same type. The in-place versions return this, while the
 * copying versions build a new TrackerRect.
 */
package com.bridalio.mevo.computervision;

import android.util.Size;
import android.util.SizeF;

import com.bridalio.utils.NormalizedRect;

public class TrackerRect extends NormalizedRect {

    /**
     * Rect_None (0) marks an invalid rect and is also the type a no-argument TrackerRect starts
     * with, since the int field defaults to 0.
     */
    public static final int Rect_None                   = 0;
    public static final int Rect_ManualTracker          = 1;
    public static final int Rect_FaceOpencv             = 2;
    public static final int Rect_People                 = 3;
    public static final int Rect_Shore                  = 4;
    public static final int Rect_ShoreTracker           = 5;
    public static final int Rect_ShoreTrackerCustom     = 6;
    public static final int Rect_TrackerCluster         = 7;
    public static final int Rect_TimingOut              = 8;

    private int rectType;

    public TrackerRect() { }

    public int getRectType() {
        return rectType;
    }

    public void setRectType(int rectType) {
        this.rectType = rectType;
    }

    /**
     * True only for Rect_Shore, Rect_ShoreTracker and Rect_TimingOut; Rect_FaceOpencv and
     * Rect_ShoreTrackerCustom return false.
     */
    public boolean isFaceTracker() {
        if (rectType == Rect_Shore ||
            rectType == Rect_ShoreTracker ||
            rectType == Rect_TimingOut) {
            return true;
        }
        else {
            return false;
        }
    }

    public boolean isGroupTracker() {
        return rectType == Rect_TrackerCluster;
    }

    public boolean isManualTracker() {
        return rectType == Rect_ManualTracker;
    }

    public boolean isValid() {
        return (rectType != Rect_None);
    }

    public TrackerRect(double x, double y, double width, double height, int rectType) {
        super(x, y, width, height);

        this.rectType = rectType;
    }

    public TrackerRect(NormalizedRect src, int rectType) {
        super(src);

        this.rectType = rectType;
    }

    /**
     * Copies through the double constructor, so the copy carries the same bounds and rectType.
     */
    public TrackerRect(TrackerRect src) {
        this(src.getLeft(), src.getTop(), src.width(), src.height(), src.rectType);
    }

    @Override
    public TrackerRect clone() {
        return new TrackerRect(this);
    }


    /**
     * Calls the parent and then returns this, so chains such as divideSelf(size).getRectType()
     * keep the TrackerRect type.
     */
    @Override
    public TrackerRect multiplySelf(SizeF size) {
        super.multiplySelf(size);
        return this;
    }

    @Override
    public TrackerRect multiplySelf(Size size) {
        super.multiplySelf(size);
        return this;
    }

    /**
     * Wraps the parent's result in a new TrackerRect carrying this rectType, which the parent
     * result alone would not have.
     */
    @Override
    public TrackerRect multiply(SizeF size) {
        return new TrackerRect(super.multiply(size), rectType);
    }

    @Override
    public TrackerRect divide(SizeF size) {
        return new TrackerRect(super.divide(size), rectType);
    }

    @Override
    public TrackerRect divideSelf(SizeF size) {
        super.divideSelf(size);
        return this;
    }
}
