// Stand-in for the native side of com.ralvalix.ce.gfx.JniGfxItem (native-lib): the graphics
// alignment, text alignment, timer type and palette constants, each distinct.
package nativelib;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.ralvalix.ce.gfx.JniGfxItem")
public class ShadowJniGfxItem {

    @Implementation
    protected static int nativeGetNoAlign() {
        return 0;
    }

    @Implementation
    protected static int nativeGetAlignLeftBottom() {
        return 1;
    }

    @Implementation
    protected static int nativeGetAlignLeftTop() {
        return 2;
    }

    @Implementation
    protected static int nativeGetAlignRightTop() {
        return 3;
    }

    @Implementation
    protected static int nativeGetAlignRightBottom() {
        return 4;
    }

    @Implementation
    protected static int nativeGetAlignFullscreen() {
        return 5;
    }

    @Implementation
    protected static int[] nativeGetColors() {
        return new int[] {0xFFFFFF, 0x000000, 0xE53935, 0xFB8C00, 0xFDD835, 0x43A047, 0x1E88E5, 0x8E24AA};
    }

    @Implementation
    protected static int nativeGetColorWhite() {
        return 0xFFFFFF;
    }

    @Implementation
    protected static int nativeGetColorBlack() {
        return 0x000000;
    }

    @Implementation
    protected static int nativeGetHorizontalTextAlignmentLeft() {
        return 0;
    }

    @Implementation
    protected static int nativeGetHorizontalTextAlignmentCenter() {
        return 1;
    }

    @Implementation
    protected static int nativeGetHorizontalTextAlignmentRight() {
        return 2;
    }

    @Implementation
    protected static int nativeGetVerticalTextAlignmentTop() {
        return 0;
    }

    @Implementation
    protected static int nativeGetVerticalTextAlignmentCenter() {
        return 1;
    }

    @Implementation
    protected static int nativeGetVerticalTextAlignmentBottom() {
        return 2;
    }

    @Implementation
    protected static int nativeGetTimerTypeCountdown() {
        return 1;
    }

    @Implementation
    protected static int nativeGetTimerTypeTargetTime() {
        return 2;
    }
}
