package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.graphics.RectF;

/** Moves the view state in steps and snaps it to nearby cell edges. */
public final class SnapAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    /** Object that owns this updater. */
    public final GestureTransformer owner;
    /** Last applied value of the animated property. */
    public final float[] startValues;
    /** Whether we are scrolling horizontally. */
    public final boolean horizontal;
    /** Whether snap is enabled (as opposed to just continuing the scroll velocity). */
    public final boolean snapEnabled;
    /**
     * Whether to cancel the current animation after having applied one successful snap
     * to target.
     */
    public final boolean cancelOnMatch;
    /** Animator to interpolate values with. */
    public final ValueAnimator animator;

    /**
     * Create a new interpolation update processor.
     * @param owner Object that owns this updater.
     * @param fields storing the last applied value of the animated property.
     * @param isHorizontal whether the current scroll is horizontal.
     * @param snap whether we should perform a snap operation (as opposed to just coasting).
     * @param cancel whether to cancel the animation after having applied one successful snap
     * to target.
     * @param eta the animating ValueAnimator.
     */
    public SnapAnimationUpdater(
            final GestureTransformer owner,
            final float[] fields,
            final boolean isHorizontal,
            final boolean snap,
            final boolean cancel,
            final ValueAnimator eta) {
        this.owner = owner;
        this.startValues = fields;
        this.horizontal = isHorizontal;
        this.snapEnabled = snap;
        this.cancelOnMatch = cancel;
        this.animator = eta;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator animation) {
        final GestureTransformer owner = this.owner;
        final float[] startValues = this.startValues;
        final boolean horizontal = this.horizontal;
        final boolean snapEnabled = this.snapEnabled;
        final boolean cancelOnMatch = this.cancelOnMatch;
        final ValueAnimator animator = this.animator;

        // Split the change since the last update into 50 equal steps.
        final float value = (float)animation.getAnimatedValue();
        float diff = (value - startValues[0]) / 50.0f;
        for (int i = 0; i < 50; i++) {
            // Update scroll matrix.
            final float dx = horizontal ? diff : 0.0f;
            final float dy = horizontal ? 0.0f : diff;
            boolean matches = owner.tryTransform(owner.baseMatrix,
                    new TranslateMatrixConsumer(dx, dy));
            // When the counter is zero, or zero after wrapping it at 45, try to snap to the
            // nearest cell edges.
            if (owner.resetCount == 0
                    || (owner.resetCount = owner.resetCount % 45) == 0) {
                if (snapEnabled) {
                    final RectF rect = owner.getTransformedRect();
                    final float diffInner;
                    final float diffOuter;
                    if (horizontal) {
                        diffInner = owner.cellRects[0].right - rect.left;
                        diffOuter = owner.cellRects[1].left - rect.right;
                    } else {
                        diffInner = owner.cellRects[2].bottom - rect.top;
                        diffOuter = owner.cellRects[3].top - rect.bottom;
                    }
                    if (!(Math.abs(diffInner) > 3.0f
                            && Math.abs(diffOuter) > 3.0f)) {
                        matches = true;
                        if (Math.abs(diffInner) < 3.0f) {
                            diff += diffInner;
                        }
                        if (Math.abs(diffOuter) < 3.0f) {
                            diff += diffOuter;
                        }
                        owner.tryTransform(owner.baseMatrix, horizontal
                                ? new SnapMatrixConsumer(diff, 0.0f)
                                : new SnapMatrixConsumer(0.0f, diff));
                    }
                }
            }
            if (matches && cancelOnMatch) {
                owner.view.postInvalidate();
                animator.cancel();
                animator.removeAllUpdateListeners();
                break;
            } else {
                startValues[0] = value;
            }
            owner.view.postInvalidate();
        }
    }
}
