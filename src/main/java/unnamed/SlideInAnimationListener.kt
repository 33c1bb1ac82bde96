/*
 * A one-shot layout listener that fades the slide binding root to full opacity, using the shared
 * enter duration and interpolator.
 */
package unnamed

import android.view.View

class SlideInAnimationListener(private val owner: PostConnectionSlides, private val endCallback: PostConnectionSlides.Slide) :
    View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Unregistering first means later layout passes cannot restart the fade or show the slide
        // again.
        view.removeOnLayoutChangeListener(this)
        owner.slideBinding.root.animate().setDuration(PostConnectionSlides.ENTER_DURATION_MS)
            .setInterpolator(PostConnectionSlides.INTERPOLATOR)
            .alpha(1.0f)
            .withEndAction(NoOpEndAction())
            .start()
        // Runs right after the fade starts, not when it ends, because the end action does nothing.
        owner.showSlide(endCallback)
    }

    class NoOpEndAction : Runnable {
        override fun run() {}
    }
}
