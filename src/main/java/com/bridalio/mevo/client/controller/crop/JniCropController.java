/*
 * Wraps a native crop engine that animates a normalized crop rectangle; its tween function ids and
 * dampening bounds are read from native code when the class loads. applyCut, applyCancelCrop and
 * applyMove pass rectangles to native code, and dequeNextFrame pulls the next animated frame,
 * buffering at most two non-empty frames. Once setFps gets a new rate, a Timer calls
 * dequeNextFrame once per frame interval. getCurrentCropRect consumes one buffered frame per call,
 * otherwise it returns the last rectangle again. destroy stops the timer and then calls release.
 */
package com.bridalio.mevo.client.controller.crop;

import com.bridalio.jni.JniBaseObject;
import com.bridalio.utils.NormalizedRect;

import java.util.LinkedList;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;

public final class JniCropController extends JniBaseObject {
    private static final boolean LOGS_ENABLED = false;
    /**
     * When the buffer already holds this many frames, the oldest is dropped before adding, so a
     * slow reader lags the animation by at most two frames.
     */
    private static final int CACHED_FRAMES_THRESHOLD = 2;

    // The native library must be loaded before the constants below are read from it
    static {
        System.loadLibrary("native-lib");
    }

    /**
     * Taken from native code, so Java callers pass the same function ids the native side uses.
     */
    public static final int FUNCTION_DAMPENING = nativeGetTweenFunctionTypeDampening();
    public static final int FUNCTION_LINEAR_TWEEN = nativeGetTweenFunctionTypeLinearTween();
    public static final int FUNCTION_EASE_IN_OUT_QUAD  = nativeGetTweenFunctionTypeEaseInOutQuad();
    public static final int FUNCTION_EASE_OUT_QUAD  = nativeGetTweenFunctionTypeEaseOutQuad();
    public static final int FUNCTION_EASE_IN_OUT_QUART  = nativeGetTweenFunctionTypeEaseInOutQuart();

    public static final double DAMPENING_MIN = nativeGetTweenDampeningMin();

    public static final double DAMPENING_MAX = nativeGetTweenDampeningMax();

    public static final double DAMPENING_DEFAULT = nativeGetTweenDampeningDefault();

    private double fps;

    private NormalizedRect cropRect;
    private Timer dequeTimer;
    private final Queue<NormalizedRect> cropRectDequeue = new LinkedList<>();
    private long lastDequeTime;


    public JniCropController(){
        // The engine starts at the default dampening; cropRect starts as an empty rectangle, so
        // getCurrentCropRect never returns null.
        nativeInstance = nativeCreateInstance(DAMPENING_DEFAULT);
        cropRect = new NormalizedRect();
    }

    private void startTimer(){
        // The guard keeps a single timer running; setFps stops the old one before starting a new
        // one.
        if (dequeTimer == null) {
            dequeTimer = new Timer(JniCropController.class.getSimpleName());
            dequeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    dequeNextFrame();
                }
            }, 0, (long) (1000 / fps));
        }
    }

    private void stopTimer(){
        if (dequeTimer != null) {
            dequeTimer.cancel();
            dequeTimer = null;
        }
    }

    public void applyCancelCrop(NormalizedRect normalizedRect) {
        safeNativeCall(()->nativeApplyCancelCrop(normalizedRect, nativeInstance));
    }

    public void applyCut(NormalizedRect normalizedRect) {
        // The cut rectangle becomes current at once, and buffered animated frames are discarded so
        // that getCurrentCropRect does not return stale frames after the cut.
        cropRect = normalizedRect;
        safeNativeCall(()->nativeApplyCut(normalizedRect, nativeInstance));
        synchronized (cropRectDequeue) {
            cropRectDequeue.clear();
        }
    }

    public NormalizedRect[] applyMove(NormalizedRect normalizedRect, int xChange, int yChange) {
        return safeNativeCall(()->nativeApplyMove(normalizedRect, xChange, yChange, nativeInstance));
    }

    public NormalizedRect dequeNextFrame(){
        return safeNativeCall(()->{
            NormalizedRect nextFrame = nativeDequeNextFrame(nativeInstance);
            // Empty frames are not buffered, so while native code has nothing new,
            // getCurrentCropRect keeps returning the last rectangle.
            if (!nextFrame.isEmpty()) {
                // Locked because the timer thread adds frames here while getCurrentCropRect may
                // poll from another thread.
                synchronized (cropRectDequeue) {
                    if (cropRectDequeue.size() >= CACHED_FRAMES_THRESHOLD) {
                        cropRectDequeue.remove();
                    }
                    cropRectDequeue.add(nextFrame);
                }
            }

            return nextFrame;
        });
    }

    public void destroy(){
        stopTimer();
        release();
    }

    public NormalizedRect getCurrentCropRect(){
        synchronized (cropRectDequeue) {
            if (!cropRectDequeue.isEmpty()) {
                // poll consumes the frame; cropRect remembers it, so later calls on an empty
                // buffer repeat the same rectangle.
                cropRect = cropRectDequeue.poll();
            }
        }

        return cropRect;
    }

    public void setFps(double fps) {
        // Exact comparison with the field, which starts at 0: the first non-zero rate starts the
        // timer, and setting the same value again leaves the running timer alone.
        boolean fpsChanged = fps != this.fps;
        this.fps = fps;
        if(fpsChanged){
            stopTimer();
            startTimer();
        }
    }

    private native long nativeCreateInstance(double dampening);
    @Override
    public native void nativeDestroyInstance(long nativeInstance);
    private native void nativeApplyCut(NormalizedRect normalizedRect, long nativeInstance);
    private native void nativeApplyCancelCrop(NormalizedRect normalizedRect, long nativeInstance);
    private native NormalizedRect[] nativeApplyMove(NormalizedRect normalizedRect, int xChange, int yChange, long nativeInstance);
    private native NormalizedRect nativeDequeNextFrame(long nativeInstance);
    private static native int nativeGetTweenFunctionTypeDampening();
    private static native int nativeGetTweenFunctionTypeLinearTween();
    private static native int nativeGetTweenFunctionTypeEaseInOutQuad();
    private static native int nativeGetTweenFunctionTypeEaseOutQuad();
    private static native int nativeGetTweenFunctionTypeEaseInOutQuart();
    private static native double nativeGetTweenDampeningMin();
    private static native double nativeGetTweenDampeningMax();
    private static native double nativeGetTweenDampeningDefault();
}
