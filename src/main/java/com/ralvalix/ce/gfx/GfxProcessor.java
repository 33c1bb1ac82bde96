/*
 * Wraps one native graphics instance and publishes font names and layout sizes that the native
 * library reports once, when the class loads. The static initializer fills the public static
 * fields from native getters, or with empty strings and zeros when the DISABLENATIVE system
 * property equals "disable". Each object creates its native instance in the constructor under the
 * inherited write lock, after calling release(). The constructor then reports the restored flag to
 * native code. commit, getConfigState and hasAnyChanges each check the enabled flag and pass a
 * call object to safeNativeCall. The text resource classes read the font name fields when they are
 * built.
 */
package com.ralvalix.ce.gfx;

import com.bridalio.jni.JniBaseObject;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import unnamed.CommitCall;
import unnamed.GetConfigStateCall;
import unnamed.HasAnyChangesCall;
import unnamed.ReleaseCall;
import unnamed.RestoredStateCall;

public class GfxProcessor extends JniBaseObject {
    public static String fontNameTitle;
    public static String fontNameSubtitle;
    public static String fontNameTimerDigits;

    public static int logoWidth1080;
    public static int logoHeight1080;
    public static int lowerThirdHeight1080;
    public static int lowerThirdFontSizeTitle1080;
    public static int lowerThirdFontSizeSubtitle1080;
    public static int overShoulderFontSizeTitle1080;
    public static int fullscreenWidth1080;
    public static int fullscreenHeight1080;

    static {
        // Both branches below test this same value, and only the exact string "disable" skips the
        // native calls, so an unset property (null) takes the native path.
        String property = System.getProperty("DISABLENATIVE");
        if (!"disable".equals(property)) {
            fontNameTitle = nativeGetFontNameTitle();
            fontNameSubtitle = nativeGetFontNameSubtitle();
            fontNameTimerDigits = nativeGetFontNameTimerDigits();
        } else {
            fontNameTitle = "";
            fontNameSubtitle = "";
            fontNameTimerDigits = "";
        }

        if (!"disable".equals(property)) {
            // The native getters return doubles, and each (int) cast truncates toward zero, so a
            // reported 85.9 is stored as 85.
            logoWidth1080 = (int) nativeGetLogoWidth1080(false);
            logoHeight1080 = (int) nativeGetLogoHeight1080(false);
            nativeGetLogoWidth4k(false);
            nativeGetLogoHeight4k(false);
            nativeGetLowerThirdWidth1080(false);
            lowerThirdHeight1080 = (int) nativeGetLowerThirdHeight1080(false);
            nativeGetLowerThirdHeight4k(false);
            lowerThirdFontSizeTitle1080 = (int) nativeGetLowerThirdFontSizeTitle1080(false);
            lowerThirdFontSizeSubtitle1080 = (int) nativeGetLowerThirdFontSizeSubtitle1080(false);
            nativeGetOverShoulderWidth1080(false);
            nativeGetOverShoulderHeight1080(false);
            nativeGetOverShoulderWidth4k(false);
            nativeGetOverShoulderHeight4k(false);
            overShoulderFontSizeTitle1080 = (int) nativeGetOverShoulderFontSizeTitle1080(false);
            fullscreenWidth1080 = (int) nativeGetFullscreenWidth1080();
            fullscreenHeight1080 = (int) nativeGetFullscreenHeight1080();
            nativeGetEdgeOffset1080(false);
        } else {
        // With native code disabled every layout size is zero, so anything scaled from these
        // fields also comes out zero.
        logoWidth1080 = 0;
        logoHeight1080 = 0;
        lowerThirdHeight1080 = 0;
        lowerThirdFontSizeTitle1080 = 0;
        lowerThirdFontSizeSubtitle1080 = 0;
        overShoulderFontSizeTitle1080 = 0;
        fullscreenWidth1080 = 0;
        fullscreenHeight1080 = 0;
        }
    }

    public boolean enabled;
    public String name;
    public boolean restored;

    /**
     * str becomes the name. str2 and str3 go unchanged to nativeCreateInstance, along with the UTC
     * offset and a fixed true flag.
     */
    public GfxProcessor(String str, final String str2, final String str3) {
        this.name = str;
        this.enabled = true;
        // enabled was set to true on the line above, so this branch always runs when an object is
        // built.
        if (isEnabled()) {
            // Local time zone offset from UTC, in seconds
            int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(
                    (long) TimeZone.getDefault().getOffset(System.currentTimeMillis())
            );
            // The write lock covers both release() and the new handle assignment, so readers of
            // nativeInstance do not see the step between them.
            this.nativeInstanceLock.writeLock().lock();
            release();
            this.nativeInstance = nativeCreateInstance(seconds, this.name, str2, str3, true);
            this.nativeInstanceLock.writeLock().unlock();
            // The constructor never assigns restored before this line, so it still holds its
            // default false, and RestoredStateCall passes that value to native code.
            boolean z = this.restored;
            this.restored = z;
            if (isEnabled()) {
                safeNativeCall(new RestoredStateCall(this, z));
            }
        }
    }

    /**
     * Static preview builders need no instance handle and return their output as a byte array.
     */
    public static native byte[] nativeCreateLowerThirdTextPreview(
            JniTextResource jniTextResource,
            JniTextResource jniTextResource2,
            JniBackgroundResource jniBackgroundResource,
            String str,
            boolean z,
            boolean z2,
            boolean z3
    );

    public static native byte[] nativeCreateOverShoulderTextPreview(
            JniTextResource jniTextResource,
            JniBackgroundResource jniBackgroundResource,
            String str,
            boolean z,
            boolean z2
    );

    public static native double nativeGetEdgeOffset1080(boolean z);

    public static native String nativeGetFontNameSubtitle();

    public static native String nativeGetFontNameTimerDigits();

    public static native String nativeGetFontNameTitle();

    public static native double nativeGetFullscreenHeight1080();

    public static native double nativeGetFullscreenWidth1080();

    public static native double nativeGetLogoHeight1080(boolean z);

    public static native double nativeGetLogoHeight4k(boolean z);

    public static native double nativeGetLogoWidth1080(boolean z);

    public static native double nativeGetLogoWidth4k(boolean z);

    public static native double nativeGetLowerThirdFontSizeSubtitle1080(boolean z);

    public static native double nativeGetLowerThirdFontSizeTitle1080(boolean z);

    public static native double nativeGetLowerThirdHeight1080(boolean z);

    public static native double nativeGetLowerThirdHeight4k(boolean z);

    public static native double nativeGetLowerThirdWidth1080(boolean z);

    public static native double nativeGetOverShoulderFontSizeTitle1080(boolean z);

    public static native double nativeGetOverShoulderHeight1080(boolean z);

    public static native double nativeGetOverShoulderHeight4k(boolean z);

    public static native double nativeGetOverShoulderWidth1080(boolean z);

    public static native double nativeGetOverShoulderWidth4k(boolean z);

    public static native void nativeSetSlowUpload(long j, boolean z);

    public final native void nativeCommitActiveSlidesState(long j);

    public final native void nativeCommitCreateSlides(long j);

    public final native void nativeCommitDeleteSlides(long j);

    public final native long nativeCreateInstance(int i, String str, String str2, String str3, boolean z);

    /**
     * The create calls return a JniGfxApiError, which exposes the created item id.
     */
    public final native JniGfxApiError nativeCreateLogo(long j, JniGfxLogo jniGfxLogo);

    public final native JniGfxApiError nativeCreateLowerThird(
            long j,
            JniGfxLowerThird jniGfxLowerThird
    );

    public final native JniGfxApiError nativeCreateOverShoulder(
            long j,
            JniGfxOverShoulder jniGfxOverShoulder
    );

    public final native void nativeDeleteItem(long j, String str);

    @Override
    public native void nativeDestroyInstance(long j);

    public final native String nativeGetConfigCurrentState(long j);

    public final native JniGfxItem nativeGetFullscreenForOverShoulder(long j, String str);

    public final native JniGfxLogo[] nativeGetLogos(long j);

    public final native JniGfxLowerThird[] nativeGetLowerThirds(long j);

    public final native JniGfxItem[] nativeGetOverShoulders(long j);

    public final native boolean nativeHasAnyChanges(long j);

    public final native void nativeInvalidate(long j);

    public final native void nativeSetActiveItem(long j, String str, boolean z, long j2);

    public final native void nativeUpdateItemAlign(long j, String str, int i);

    /**
     * A disabled processor throws IllegalArgumentException here instead of doing nothing.
     * getConfigState and hasAnyChanges use the same guard.
     */
    public void commit() {
        if (isEnabled()) {
            safeNativeCall(new CommitCall(this));
            return;
        }
        throw new IllegalArgumentException("GfxProcessor is disabled");
    }

    public String getConfigState() {
        if (isEnabled()) {
            // safeNativeCall hands back the call object's result as Object, and it is cast to
            // String here.
            return (String) safeNativeCall(new GetConfigStateCall(this));
        }
        throw new IllegalArgumentException("GfxProcessor is disabled");
    }

    public boolean hasAnyChanges() {
        if (isEnabled()) {
            // The boxed Boolean result is unboxed, so a null result would throw
            // NullPointerException.
            return ((Boolean) safeNativeCall(new HasAnyChangesCall(this))).booleanValue();
        }
        throw new IllegalArgumentException("GfxProcessor is disabled");
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * This method has no enabled check, so the constructor can call it. The native-side
     * ReleaseCall runs before the base-class release.
     */
    @Override
    public void release() {
        safeNativeCall(new ReleaseCall(this));
        super.release();
    }
}
