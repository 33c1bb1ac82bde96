package unnamed

import android.view.animation.AccelerateDecelerateInterpolator

/**
 * The slides' easing: slow at both ends.
 */
class SlideInterpolator : AccelerateDecelerateInterpolator()
