/*
 * Handles drags on one view through the owner PreferencesStore2: a press starts a drag, a cancel
 * resets it, and a release shows the view again, hides it toward the dragged side, or resets it.
 * Every event past the guard also reaches the owner's gesture detector, and all events are
 * consumed.
 */
package unnamed

import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

internal class SlideTouchListener(private val owner: PreferencesStore2, private val view: View) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // While disabled or while the animator is showing or hiding, events are swallowed here and
        // reach neither the state changes nor the detector.
        if (!owner.isEnabled ||
            owner.animator.isHiding ||
            owner.animator.isShowing) {

            return true
        }

        // Only press, cancel and release change state; moves go straight to the detector.
        when(event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                owner.dragging = true
                owner.startDrag()
            }

            MotionEvent.ACTION_CANCEL -> {
                owner.reset()
                owner.dragging = false
                owner.reversed = false
            }

            MotionEvent.ACTION_UP -> {
                when {
                    // The first nonzero translation picks the side, checked top, bottom, left,
                    // right, so a view moved both up and left counts as TOP. A side missing from
                    // allowedDirections does nothing on release except clear the flags.
                    view.translationY < 0 -> if (ViewTransitionAnimator.Direction.TOP in owner.allowedDirections) when {
                        // Every direction compares the position as "< half the size"; e.g. height
                        // 400 makes the line 200.
                        abs(0.0f - view.y) < view.height / 2 -> when {
                            // reversed turns the near-center release into a hide instead of a
                            // show.
                            owner.reversed -> owner.animator.hide(ViewTransitionAnimator.Direction.TOP)
                            else -> {
                                owner.animator.show(ViewTransitionAnimator.Direction.TOP)
                                owner.reset()
                            }
                        }
                        else -> owner.animator.hide(ViewTransitionAnimator.Direction.TOP)
                    }

                    view.translationY > 0 -> if (ViewTransitionAnimator.Direction.BOTTOM in owner.allowedDirections) when {
                        // Position is view.y, layout top plus translation, and the half size uses
                        // integer division: with top 0 and height 400, y 150 gives 150 < 200 and
                        // the view shows again, while y 250 hides it.
                        abs(0.0f - view.y) < view.height / 2 -> when {
                            owner.reversed -> owner.animator.hide(ViewTransitionAnimator.Direction.BOTTOM)
                            else -> {
                                owner.animator.show(ViewTransitionAnimator.Direction.BOTTOM)
                                owner.reset()
                            }
                        }
                        else -> owner.animator.hide(ViewTransitionAnimator.Direction.BOTTOM)
                    }

                    view.translationX < 0 -> if (ViewTransitionAnimator.Direction.LEFT in owner.allowedDirections) when {
                        abs(0.0f - view.x) < view.width / 2 -> when {
                            owner.reversed -> owner.animator.hide(ViewTransitionAnimator.Direction.LEFT)
                            else -> {
                                owner.animator.show(ViewTransitionAnimator.Direction.LEFT)
                                owner.reset()
                            }
                        }
                        else -> owner.animator.hide(ViewTransitionAnimator.Direction.LEFT)
                    }

                    view.translationX > 0 -> if (ViewTransitionAnimator.Direction.RIGHT in owner.allowedDirections) when {
                        abs(0.0f - view.x) < view.width / 2 -> when {
                            owner.reversed -> owner.animator.hide(ViewTransitionAnimator.Direction.RIGHT)
                            else -> {
                                owner.animator.show(ViewTransitionAnimator.Direction.RIGHT)
                                owner.reset()
                            }
                        }
                        else -> owner.animator.hide(ViewTransitionAnimator.Direction.RIGHT)
                    }

                    else -> owner.reset()
                }

                owner.dragging = false
                owner.reversed = false
            }
        }

        owner.gestureHelper.helper.detector.onTouchEvent(event)

        return true
    }
}
