/*
 * Animator listener that reads each frame's animated value as a Float and applies it as both the X
 * and Y scale of the snackbar's f field.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public class SnackbarScaleListener implements ValueAnimator.AnimatorUpdateListener {
    public final BaseTransientBottomBar snackbar;

    public SnackbarScaleListener(BaseTransientBottomBar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float scale = (Float) animation.getAnimatedValue();
        snackbar.f.setScaleX(scale);
        snackbar.f.setScaleY(scale);
    }
}
