package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Detaches itself when the banner's progress animation ends or is cancelled, so each start adds
 * exactly one listener.
 */
class ProgressAnimatorListener : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        animation.removeListener(this)
    }

    override fun onAnimationCancel(animation: Animator) {
        super.onAnimationCancel(animation)
        animation.removeListener(this)
    }
}
