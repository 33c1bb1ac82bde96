/*
 * Holds five TimeInterpolator constants, created once when the class loads and shared by all
 * callers; the linear and decelerate ones are Android framework classes, and the other three are
 * this program's own curve classes.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * A set of animation interpolators.
 */
public class AnimationInterpolators {
    public static final TimeInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    public static final TimeInterpolator FAST_OUT_SLOW_IN = new FastOutSlowInCurve();
    public static final TimeInterpolator FAST_OUT_LINEAR_IN = new FastOutLinearInCurve();
    public static final TimeInterpolator LINEAR_OUT_SLOW_IN = new LinearOutSlowInCurve();
    public static final TimeInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();
}
