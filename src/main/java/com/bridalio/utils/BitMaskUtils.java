/*
 * Static helpers that test, set and clear bit flags in int masks, with a long overload for
 * testing.
 */
package com.bridalio.utils;

public class BitMaskUtils {
    public static boolean checkFlag(int i, int i2) {
        return (i & i2) != 0;
    }

    public static boolean checkFlag(long j, long j2) {
        return (j & j2) != 0;
    }

    public static int clearFlag(int i, int i2) {
        return i & (~i2);
    }

    public static int setFlag(int i, int i2) {
        return i | i2;
    }

    public static int setFlag(int i, int i2, boolean z) {
        // i2 ^ -1 equals ~i2, so setFlag(0b111, 0b010, false) gives 0b101.
        return z ? i | i2 : i & (i2 ^ -1);
    }
}
