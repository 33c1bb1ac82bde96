/*
 * Gives the current time in milliseconds, or a value pinned by setFakeTime until it is cleared;
 * for example, after setFakeTime(1000L), now() returns 1000.
 */
package com.bridalio.mevo.util;

public class MevoTimeUtils {

    private static MevoTimeUtils instance = new MevoTimeUtils();

    private Long fakeTime;

    public static void clearFakeTime() {
        instance.fakeTime = null;
    }

    public static long now() {
        Long fakeTime = instance.fakeTime;
        return fakeTime == null ? System.currentTimeMillis() : fakeTime;
    }

    public static void setFakeTime(Long fakeTime) {
        instance.fakeTime = fakeTime;
    }
}
