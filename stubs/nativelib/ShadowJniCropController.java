// Stand-in for the native side of com.bridalio.mevo.client.controller.crop.JniCropController
// (native-lib): crop transition tweening. A move computes one interpolated rectangle a frame from
// where the crop is to the target, with the requested easing function, and queues them for
// dequeueing; a cut or a cancel jumps to the given rectangle and drops the queue.
package nativelib;

import com.bridalio.mevo.client.controller.crop.JniCropController;
import com.bridalio.utils.NormalizedRect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.atomic.AtomicLong;

@Implements(JniCropController.class)
public class ShadowJniCropController {

    static final AtomicLong handles = new AtomicLong();

    private static final int DAMPENING = 0;
    private static final int LINEAR_TWEEN = 1;
    private static final int EASE_IN_OUT_QUAD = 2;
    private static final int EASE_OUT_QUAD = 3;
    private static final int EASE_IN_OUT_QUART = 4;

    private double dampening;
    private NormalizedRect current = new NormalizedRect();
    private final Deque<NormalizedRect> frames = new ArrayDeque<>();

    @Implementation
    protected long nativeCreateInstance(double dampening) {
        this.dampening = dampening;
        return handles.incrementAndGet();
    }

    @Implementation
    protected void nativeDestroyInstance(long nativeInstance) {
        synchronized (frames) {
            frames.clear();
        }
    }

    @Implementation
    protected void nativeApplyCut(NormalizedRect normalizedRect, long nativeInstance) {
        jumpTo(normalizedRect);
    }

    @Implementation
    protected void nativeApplyCancelCrop(NormalizedRect normalizedRect, long nativeInstance) {
        jumpTo(normalizedRect);
    }

    private void jumpTo(NormalizedRect rect) {
        synchronized (frames) {
            frames.clear();
            current = new NormalizedRect(rect);
        }
    }

    @Implementation
    protected NormalizedRect[] nativeApplyMove(NormalizedRect target, int function, int durationInFrames, long nativeInstance) {
        int count = Math.max(1, durationInFrames);
        NormalizedRect[] result = new NormalizedRect[count];
        synchronized (frames) {
            NormalizedRect from = frames.isEmpty() ? current : frames.peekLast();
            double damped = 0;
            for (int i = 1; i <= count; i++) {
                double t = (double) i / count;
                double k;
                switch (function) {
                    case DAMPENING:
                        damped = damped + (1 - damped) * (1 - dampening);
                        k = i == count ? 1 : damped;
                        break;
                    case EASE_IN_OUT_QUAD:
                        k = t < 0.5 ? 2 * t * t : 1 - Math.pow(-2 * t + 2, 2) / 2;
                        break;
                    case EASE_OUT_QUAD:
                        k = 1 - (1 - t) * (1 - t);
                        break;
                    case EASE_IN_OUT_QUART:
                        k = t < 0.5 ? 8 * Math.pow(t, 4) : 1 - Math.pow(-2 * t + 2, 4) / 2;
                        break;
                    case LINEAR_TWEEN:
                    default:
                        k = t;
                }
                result[i - 1] = lerp(from, target, (float) k);
            }
            frames.clear();
            for (NormalizedRect frame : result) {
                frames.add(new NormalizedRect(frame));
            }
            current = new NormalizedRect(target);
        }
        return result;
    }

    private static NormalizedRect lerp(NormalizedRect a, NormalizedRect b, float k) {
        return new NormalizedRect(
                a.getLeft() + (b.getLeft() - a.getLeft()) * k,
                a.getTop() + (b.getTop() - a.getTop()) * k,
                a.getRight() + (b.getRight() - a.getRight()) * k,
                a.getBottom() + (b.getBottom() - a.getBottom()) * k,
                false);
    }

    @Implementation
    protected NormalizedRect nativeDequeNextFrame(long nativeInstance) {
        synchronized (frames) {
            NormalizedRect next = frames.poll();
            return next != null ? next : new NormalizedRect();
        }
    }

    @Implementation
    protected static int nativeGetTweenFunctionTypeDampening() {
        return DAMPENING;
    }

    @Implementation
    protected static int nativeGetTweenFunctionTypeLinearTween() {
        return LINEAR_TWEEN;
    }

    @Implementation
    protected static int nativeGetTweenFunctionTypeEaseInOutQuad() {
        return EASE_IN_OUT_QUAD;
    }

    @Implementation
    protected static int nativeGetTweenFunctionTypeEaseOutQuad() {
        return EASE_OUT_QUAD;
    }

    @Implementation
    protected static int nativeGetTweenFunctionTypeEaseInOutQuart() {
        return EASE_IN_OUT_QUART;
    }

    @Implementation
    protected static double nativeGetTweenDampeningMin() {
        return 0.0;
    }

    @Implementation
    protected static double nativeGetTweenDampeningMax() {
        return 0.99;
    }

    @Implementation
    protected static double nativeGetTweenDampeningDefault() {
        return 0.8;
    }
}
