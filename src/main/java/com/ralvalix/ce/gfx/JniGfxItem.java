/*
 * Abstract, serializable base for graphics items. It carries identity, alignment, text, image and
 * background resources, activation times and upload state. Its first static initializer loads
 * "native-lib" and copies alignment, color, text-position and timer-type constants from native
 * getters, or sets fixed fallbacks when DISABLENATIVE is "disable". The second static initializer
 * derives the default colors from those constants, so it must run after the first. The text
 * resource class reads the text constants, and GfxProcessor returns arrays of these items.
 */
package com.ralvalix.ce.gfx;

import androidx.annotation.Keep;

import java.io.Serializable;

import unnamed.UiExtensionsKt;

@Keep
public abstract class JniGfxItem implements Serializable {
    public static int NO_ALIGN = 0;
    public static int ALIGN_LEFT_BOTTOM = 0;
    public static int ALIGN_LEFT_TOP = 0;
    public static int ALIGN_RIGHT_TOP = 0;
    public static int ALIGN_RIGHT_BOTTOM = 0;
    public static int ALIGN_FULLSCREEN = 0;
    public static int[] COLORS = null;
    public static int COLOR_WHITE = 0;
    public static int COLOR_BLACK = 0;
    public static int TEXT_ALIGN_LEFT = 0;
    public static int TEXT_ALIGN_CENTER = 0;
    public static int TEXT_ALIGN_RIGHT = 0;
    public static int TEXT_POSITION_TOP = 0;
    public static int TEXT_POSITION_MIDDLE = 0;
    public static int TEXT_POSITION_BOTTOM = 0;
    public static int TIMER_TYPE_COUNTDOWN = 0;
    public static int TIMER_TYPE_TARGET_TIME = 0;

    static {
        // The library load and all native getters run only on this path. The fallback branch sets
        // every constant to 0, except for a one-element COLORS array and timer types 1 and 2.
        String property = System.getProperty("DISABLENATIVE");
        if (!"disable".equals(property)) {
            System.loadLibrary("native-lib");
            NO_ALIGN = nativeGetNoAlign();
            ALIGN_LEFT_BOTTOM = nativeGetAlignLeftBottom();
            ALIGN_LEFT_TOP = nativeGetAlignLeftTop();
            ALIGN_RIGHT_TOP = nativeGetAlignRightTop();
            ALIGN_RIGHT_BOTTOM = nativeGetAlignRightBottom();
            ALIGN_FULLSCREEN = nativeGetAlignFullscreen();
            COLORS = nativeGetColors();
            COLOR_WHITE = UiExtensionsKt.withFullAlpha(nativeGetColorWhite());
            COLOR_BLACK = UiExtensionsKt.withFullAlpha(nativeGetColorBlack());
            TEXT_ALIGN_LEFT = nativeGetHorizontalTextAlignmentLeft();
            TEXT_ALIGN_CENTER = nativeGetHorizontalTextAlignmentCenter();
            TEXT_ALIGN_RIGHT = nativeGetHorizontalTextAlignmentRight();
            TEXT_POSITION_TOP = nativeGetVerticalTextAlignmentTop();
            TEXT_POSITION_MIDDLE = nativeGetVerticalTextAlignmentCenter();
            TEXT_POSITION_BOTTOM = nativeGetVerticalTextAlignmentBottom();
            TIMER_TYPE_COUNTDOWN = nativeGetTimerTypeCountdown();
            TIMER_TYPE_TARGET_TIME = nativeGetTimerTypeTargetTime();
        } else {
            NO_ALIGN = 0;
            ALIGN_LEFT_BOTTOM = 0;
            ALIGN_LEFT_TOP = 0;
            ALIGN_RIGHT_TOP = 0;
            ALIGN_RIGHT_BOTTOM = 0;
            ALIGN_FULLSCREEN = 0;
            // A single zero entry keeps COLORS non-null, so the conversion loop below and any
            // index-0 reads still work.
            COLORS = new int[1];
            COLOR_WHITE = 0;
            COLOR_BLACK = 0;
            TEXT_ALIGN_LEFT = 0;
            TEXT_ALIGN_CENTER = 0;
            TEXT_ALIGN_RIGHT = 0;
            TEXT_POSITION_TOP = 0;
            TEXT_POSITION_MIDDLE = 0;
            TEXT_POSITION_BOTTOM = 0;
            TIMER_TYPE_COUNTDOWN = 1;
            TIMER_TYPE_TARGET_TIME = 2;
        }
        // Apply the same conversion to every palette color
        for (int i = 0; i < COLORS.length; i++) {
            // Each palette entry goes through UiExtensionsKt.withFullAlpha, the same call already
            // applied to COLOR_WHITE and COLOR_BLACK.
            COLORS[i] = UiExtensionsKt.withFullAlpha(COLORS[i]);
        }
    }

    public long activatedAt;
    public int activatedAtGmtOffsetDifference;
    public int align;
    public JniBackgroundResource backgroundRes;
    public long createdAt;
    public boolean hasTransparency;
    public String id;
    public JniImageResource imageRes;
    public boolean isActive;
    public JniTextResource largeTextRes;
    private Object localBitmapKey;
    public JniTextResource smallTextRes;
    public String sourceUrl;
    public String thumbnailUrl;
    /**
     * The uploaded, uploading and uploadingError fields change only through their own setters.
     * Nothing in this class keeps them consistent with each other.
     */
    private boolean uploaded;
    private boolean uploading;
    private Throwable uploadingError;

    static {
        // This block reads COLOR_BLACK and COLOR_WHITE, so it must stay after the block that
        // assigns them. Moved earlier, it would read 0. Logo background and text color both become
        // black, and text background becomes white.
        int i = COLOR_BLACK;
        DEFAULT_LOGO_BACKGROUND = i;
        DEFAULT_TEXT_COLOR = i;
        int i2 = COLOR_WHITE;
        DEFAULT_TEXT_BACKGROUND = i2;
    }

    public static final int DEFAULT_LOGO_BACKGROUND;
    public static final int DEFAULT_TEXT_COLOR;
    public static final int DEFAULT_TEXT_BACKGROUND;

    public JniGfxItem() {
        // NO_ALIGN is read when the object is built, so it reflects the native value or the 0
        // fallback.
        this.align = JniGfxItem.NO_ALIGN;
    }

    private static native int nativeGetAlignFullscreen();
    private static native int nativeGetAlignLeftBottom();
    private static native int nativeGetAlignLeftTop();
    private static native int nativeGetAlignRightBottom();
    private static native int nativeGetAlignRightTop();
    private static native int nativeGetColorBlack();
    private static native int nativeGetColorWhite();
    private static native int[] nativeGetColors();
    private static native int nativeGetHorizontalTextAlignmentCenter();
    private static native int nativeGetHorizontalTextAlignmentLeft();
    private static native int nativeGetHorizontalTextAlignmentRight();
    private static native int nativeGetNoAlign();
    private static native int nativeGetTimerTypeCountdown();
    private static native int nativeGetTimerTypeTargetTime();
    private static native int nativeGetVerticalTextAlignmentBottom();
    private static native int nativeGetVerticalTextAlignmentCenter();
    private static native int nativeGetVerticalTextAlignmentTop();

    /**
     * Picks a contrasting background. Black text gets COLOR_WHITE, and any other color gets
     * COLOR_BLACK. With native code disabled both constants are 0, so every input returns 0.
     */
    public static int getBackgroundForTextColor(int i) {
        int i2 = COLOR_BLACK;
        return i == i2 ? COLOR_WHITE : i2;
    }

    public long getActivatedAt() {
        return this.activatedAt;
    }

    public int getAlign() {
        return this.align;
    }

    public JniBackgroundResource getBackgroundRes() {
        return this.backgroundRes;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public String getId() {
        return this.id;
    }

    public JniImageResource getImageRes() {
        return this.imageRes;
    }

    public JniTextResource getLargeTextRes() {
        return this.largeTextRes;
    }

    public Object getLocalBitmapKey() {
        return this.localBitmapKey;
    }

    /**
     * Returns the same id as getId. Slide and item identifiers are one field.
     */
    public String getSlideId() {
        return this.id;
    }

    public JniTextResource getSmallTextRes() {
        return this.smallTextRes;
    }

    public String getSourceUrl() {
        return this.sourceUrl;
    }

    public String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public Throwable getUploadingError() {
        return this.uploadingError;
    }

    public boolean hasTransparency() {
        return this.hasTransparency;
    }

    public boolean isActive() {
        return this.isActive;
    }

    /**
     * Returns true for every item unless a subclass overrides it.
     */
    public boolean isCopyable() {
        return true;
    }

    public boolean isUploaded() {
        return this.uploaded;
    }

    public boolean isUploading() {
        return this.uploading;
    }

    public void setActive(boolean z) {
        this.isActive = z;
    }

    public void setAlign(int i) {
        this.align = i;
    }

    public void setCreatedAt(long j) {
        this.createdAt = j;
    }

    public void setId(String str) {
        this.id = str;
    }

    public void setLocalBitmapKey(Object obj) {
        this.localBitmapKey = obj;
    }

    public void setUploaded(boolean z) {
        this.uploaded = z;
    }

    public void setUploading(boolean z) {
        this.uploading = z;
    }

    public void setUploadingError(Throwable th) {
        this.uploadingError = th;
    }
}
