/*
 * Base for objects that own a native handle, guarded by a read-write lock. safeNativeCall runs
 * work under the read lock, and only while the handle is non-zero. release takes the write lock,
 * destroys the handle once, and zeroes it. The native library loads unless a system property
 * disables it.
 */
package com.bridalio.jni;

import android.os.Handler;
import android.os.Looper;

import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class JniBaseObject {

    public static final String DISABLE_NATIVE_KEY = "DISABLENATIVE";
    public static final String DISABLE_NATIVE_VALUE = "disable";
    public static final long NO_NATIVE_INSTANCE = 0;

    public long nativeInstance = NO_NATIVE_INSTANCE;
    public ReentrantReadWriteLock nativeInstanceLock = new ReentrantReadWriteLock();

    static {
        // The library is skipped when the DISABLENATIVE system property equals "disable".
        if (!DISABLE_NATIVE_VALUE.equals(System.getProperty(DISABLE_NATIVE_KEY))) {
            System.loadLibrary("native-lib");
        }
    }

    /**
     * Runs the runnable inline when the handler is null or already on the current looper;
     * otherwise it posts it.
     */
    public static void runInHandler(Handler handler, Runnable runnable) {
        if (runnable == null) {
            return;
        }
        if (handler != null) {
            if (handler.getLooper().equals(Looper.myLooper())) {
                runnable.run();
            } else {
                handler.post(runnable);
            }
        } else {
            runnable.run();
        }
    }

    @Override
    public void finalize() throws Throwable {
        // Garbage collection releases any native handle still held.
        release();
        super.finalize();
    }

    public abstract void nativeDestroyInstance(long nativeInstance);

    public long getNativeInstance() {
        return nativeInstance;
    }

    public boolean isInitialized() {
        try {
            nativeInstanceLock.readLock().lock();
            return nativeInstance != NO_NATIVE_INSTANCE;
        } finally {
            nativeInstanceLock.readLock().unlock();
        }
    }

    public void release() {
        try {
            // The write lock waits for every safeNativeCall holding the read lock to finish.
            nativeInstanceLock.writeLock().lock();
            if (nativeInstance != NO_NATIVE_INSTANCE) {
                nativeDestroyInstance(nativeInstance);
            }
        } finally {
            // The handle is zeroed in finally even when destroy throws, so destroy is never
            // attempted twice.
            nativeInstance = NO_NATIVE_INSTANCE;
            nativeInstanceLock.writeLock().unlock();
        }
    }

    /**
     * Returns null when there is no handle or when the callable throws.
     */
    public <T> T safeNativeCall(Callable<T> callable) {
        T result = null;
        try {
            nativeInstanceLock.readLock().lock();
            if (nativeInstance != NO_NATIVE_INSTANCE) {
                try {
                    result = callable.call();
                } catch (Exception e) {
                    // a failed call yields null
                }
            }
            return result;
        } finally {
            nativeInstanceLock.readLock().unlock();
        }

    }

    @Override
    public String toString() {
        return String.format(Locale.US, "JNiObject(nativeInstance=%08x)", nativeInstance);
    }

    /**
     * Unlike the Callable form, exceptions from the runnable propagate, after the read lock is
     * released.
     */
    public void safeNativeCall(Runnable runnable) {
        try {
            nativeInstanceLock.readLock().lock();
            if (nativeInstance != NO_NATIVE_INSTANCE) {
                runnable.run();
            }
        } finally {
            nativeInstanceLock.readLock().unlock();
        }
    }

}
