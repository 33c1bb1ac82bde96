/*
 * Keeps a matrix transform of content under a crop polygon and reacts to touch gestures. Gesture
 * callbacks only record state (scroll distances, scale factor, focus) and invalidate the view.
 * Matrix edits go through applyTransform, tryTransform or transformIfInside, which all work on the
 * shared tempMatrix and then refresh polygonPoints. Animations run through animateTo, which counts
 * active sets in pendingAnimations; when the last one ends with the crop no longer fully inside
 * the content, centerView starts another one to recenter.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.bridalio.utils.NormalizedRect;

import java.util.concurrent.TimeUnit;

public class GestureTransformer implements GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener {

    public static final long ANIMATION_DURATION_MS = TimeUnit.MILLISECONDS.toMillis(150);
    public static final long SHORT_ANIMATION_DURATION_MS = TimeUnit.MILLISECONDS.toMillis(100);

    public Matrix tempMatrix = new Matrix();
    public Matrix inverseMatrix = new Matrix();
    public Paint bitmapPaint;
    public Paint paint;
    public Handler handler;

    public NormalizedRect clipRect;

    /**
     * Starts at the same 1.01 that getScale returns for a null matrix; onScale overwrites it with
     * the detector's per-event factor.
     */
    public float scaleFactor = 1.01f;
    public float scaleFocusX;
    public float scaleFocusY;

    public float startX;
    public float startY;

    public View view;

    /**
     * Upper scale limit for transformIfInside: a candidate matrix whose getScale exceeds 10 is
     * rejected.
     */
    public static float SCALE_THRESHOLD = 10;

    /**
     * Only transformMatrix is created here; baseMatrix and initialMatrix stay null until assigned,
     * and reset checks for that.
     */
    public Matrix baseMatrix, initialMatrix, transformMatrix = new Matrix();

    public Bitmap bitmap;
    public NormalizedRect cropRect = new NormalizedRect();

    public NormalizedRect contentRect;
    public NormalizedRect boundsRect;
    public NormalizedRect scaleStartRect;

    public GestureDetector gestureDetector;
    public ScaleGestureDetector scaleDetector;

    /**
     * Called when an animation set ends. The recentering animation it may start raises the counter
     * again, so recentering only follows the last active set.
     */
    public static void finishAnimation(GestureTransformer gestureTransform) {
        gestureTransform.pendingAnimations--;
        if (gestureTransform.pendingAnimations == 0 && !gestureTransform.isFullyInside() && !gestureTransform.animating) {
            gestureTransform.centerView(null);
        }
    }

    public NormalizedRect scrollRect = new NormalizedRect();
    public int dragMode = 0;
    public int resetCount = 0;

    public boolean animating = false;
    public boolean longPressed = false;
    public boolean scaling = false;
    public boolean scrolling = false;
    /**
     * The four corners of the crop polygon as x,y pairs in content coordinates, rewritten by each
     * inverse mapping.
     */
    public float[] polygonPoints = new float[8];
    public Rect[] cellRects = new Rect[4];

    public int pendingAnimations;
    public float[] matrixValues = new float[9];

    public GestureTransformer() {
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);
        paint = new Paint();
        handler = new Handler();
    }

    /**
     * Applies the transformer unconditionally; a thrown exception is printed and whatever
     * tempMatrix holds at that point is still committed.
     */
    public final void applyTransform(Matrix matrix, CheckedConsumer<Matrix> transformer) {
        tempMatrix.set(matrix);
        try {
            transformer.accept(tempMatrix);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tempMatrix.invert(inverseMatrix);
        inverseMatrix.mapPoints(polygonPoints, cropRect.getPolygonPoints());
        matrix.set(tempMatrix);
    }

    // Applies the transform only when the crop polygon is no longer fully inside the content.
    public final boolean tryTransform(Matrix matrix, CheckedConsumer<Matrix> transformer) {
        // The check reads the polygonPoints left by the last mapping, not a fresh mapping of
        // matrix.
        boolean result = true;
        for (int i = 0; i < 4; i++) {
            result &= contentRect.inRect(polygonPoints[2 * i], polygonPoints[(2 * i) + 1]);
        }
        if (result) {
            return true;
        }
        tempMatrix.set(matrix);
        try {
            transformer.accept(tempMatrix);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tempMatrix.invert(inverseMatrix);
        inverseMatrix.mapPoints(polygonPoints, cropRect.getPolygonPoints());
        matrix.set(tempMatrix);
        return false;
    }

    /**
     * Commits the transformed matrix only when its scale is at most SCALE_THRESHOLD and all four
     * crop corners map inside contentRect, and returns whether it did. A scale of 12 returns false
     * before any mapping. A scale within range that fails the corner test still leaves
     * polygonPoints and inverseMatrix describing the rejected candidate.
     */
    public final boolean transformIfInside(Matrix matrix, CheckedConsumer<Matrix> consumer) {
        tempMatrix.set(matrix);
        try {
            consumer.accept(tempMatrix);
        } catch (Exception e) {
            e.printStackTrace();
        }
        float scale = getScale(tempMatrix);
        if (scale > SCALE_THRESHOLD) {
            return false;
        }
        tempMatrix.invert(inverseMatrix);
        inverseMatrix.mapPoints(polygonPoints, cropRect.getPolygonPoints());
        boolean inBounds = true;
        for (int i = 0; i < 4; i++) {
            inBounds &= contentRect.inRect(polygonPoints[2 * i], polygonPoints[(2 * i) + 1]);
        }
        if (inBounds) {
            matrix.set(tempMatrix);
        }
        return inBounds;
    }

    public final ValueAnimator createScaleAnimator(float maxExtent, boolean isXAxis, boolean topAnchor, boolean isDragging) {
        // One-element array handed to the update listener as mutable state that belongs to this
        // animator only.
        float[] lastValue = new float[]{0};
        ValueAnimator animator = ValueAnimator.ofFloat(0, maxExtent);
        animator.setDuration(ANIMATION_DURATION_MS);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new SnapAnimationUpdater(this, lastValue, isXAxis, isDragging, topAnchor, animator));
        return animator;
    }

    public float getScale(Matrix matrix) {
        if (matrix == null) {
            return 1.01f;
        }
        matrix.getValues(matrixValues);
        // Length of the transformed x unit vector, so rotation does not change it: a scale of 2
        // rotated 90 degrees gives values 0 and 2, hence 2.
        return (float) Math.hypot(matrixValues[0], matrixValues[3]);
    }

    public final RectF getTransformedRect() {
        Matrix mat = new Matrix();
        RectF rect = contentRect.toRectF();
        // postConcat applies transformMatrix after baseMatrix; the result is the axis-aligned
        // bounding box of the mapped content.
        mat.set(baseMatrix);
        mat.postConcat(transformMatrix);
        mat.mapRect(rect);
        return rect;
    }

    public final boolean isBoundsInvalid() {
        RectF contentBounds = getTransformedRect();
        RectF bounds = boundsRect.toRectF();
        // && binds tighter than ||, so this is true when either rect is empty, or when bounds
        // neither contains nor intersects the mapped content.
        return contentBounds.isEmpty() || bounds.isEmpty() || !bounds.contains(contentBounds) && !bounds.intersect(contentBounds);
    }

    // True when all four corners of the crop polygon lie inside the content rect.
    public final boolean isFullyInside() {
        boolean result = true;
        inverseMatrix.mapPoints(polygonPoints, cropRect.getPolygonPoints());
        for (int i = 0; i < 4; i++) {
            result &= contentRect.inRect(polygonPoints[2 * i], polygonPoints[(2 * i) + 1]);
        }
        return result;
    }

    public void reset() {
        if (baseMatrix == null) {
            return;
        }
        // Restores the initial matrix, then applies the RESET consumer through transformIfInside;
        // if the result fails the scale or bounds check, the initial matrix stays.
        baseMatrix.set(initialMatrix);
        resetCount = 0;
        transformIfInside(baseMatrix, MatrixConsumers.RESET);
    }

    public final void animateTo(float maxOffsetX, float maxOffsetY, CheckedAction action, boolean topAnchor, boolean isDragging) {
        AnimatorSet animatorSet = new AnimatorSet();
        // One animator per axis, played together so x and y finish at the same time.
        ValueAnimator dimensionAnimator = createScaleAnimator(maxOffsetX, true, topAnchor, isDragging);
        ValueAnimator offsetAnimator = createScaleAnimator(maxOffsetY, false, topAnchor, isDragging);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Exceptions from the end action are printed, so finishAnimation still runs and
                // the counter stays balanced.
                if (action != null) {
                    try {
                        action.run();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                finishAnimation(GestureTransformer.this);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationStart(Animator animation) {
                pendingAnimations++;
            }
        });
        animatorSet.playTogether(dimensionAnimator, offsetAnimator);
        animatorSet.start();
    }

    public final void centerView(CheckedAction endAction) {
        float centerX = boundsRect.getCenterX();
        float centerY = boundsRect.getCenterY();
        RectF rect = getTransformedRect();
        // Offset that moves the mapped content center onto the bounds center: with bounds center
        // (500, 400) and content center (450, 420), the animation moves by 50 and -20.
        float offsetX = centerX - rect.centerX();
        float offsetY = centerY - rect.centerY();
        animateTo(offsetX, offsetY, endAction, false, false);
    }

    @Override
    public boolean onDown(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent ev) {
        longPressed = true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float focusX = detector.getFocusX();
        float focusY = detector.getFocusY();
        // getScaleFactor is relative to the previous scale event, not to the start of the gesture.
        scaleFactor = detector.getScaleFactor();
        // Null outside a scale gesture, because onScaleEnd clears it.
        if (scaleStartRect != null) {
            scaleStartRect.offsetTo(focusX, focusY);
        }
        view.invalidate();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        scaling = true;
        float focusX = detector.getFocusX();
        float focusY = detector.getFocusY();
        scaleStartRect = new NormalizedRect(focusX, focusY);
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        float focusX = detector.getFocusX();
        float focusY = detector.getFocusY();
        this.scaleFocusX = focusX;
        this.scaleFocusY = focusY;
        scaleStartRect = null;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        scrolling = true;
        // Stores the distance since the previous scroll event, as the detector reports it, not the
        // total distance from e1.
        scrollRect.setWidth(distanceX).setHeight(distanceY);
        view.invalidate();
        return true;
    }

    @Override
    public void onShowPress(MotionEvent ev) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent ev) {
        return false;
    }
}
