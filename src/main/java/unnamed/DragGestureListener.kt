/*
 * Drives a view with gestures. Scrolls move the target along its dominant axis, limited to
 * allowedEdges. Flings only set dragHandler's flag, and single taps are passed on to the parent
 * view.
 */
package unnamed

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class DragGestureListener(
		private val dragHandler: PreferencesStore2,
		private val target: View,
		private val allowedEdges: List<ViewTransitionAnimator.Direction>
) : GestureDetector.OnGestureListener {

	override fun onFling(event1: MotionEvent?, event2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
		dragHandler.wasFlung = true
		return true
	}

	override fun onScroll(event1: MotionEvent?, event2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
		// Scroll distances are the previous position minus the current one, so subtracting them
		// makes the view follow the finger.
		var x: Float = target.translationX.toFloat() - distanceX
		var y: Float = target.translationY.toFloat() - distanceY

		if (y < 0 && ViewTransitionAnimator.Direction.TOP !in allowedEdges || y > 0 && ViewTransitionAnimator.Direction.BOTTOM !in allowedEdges) {
			y = 0f
		}
		// A direction missing from allowedEdges pins that axis at 0; for example, x = -40 without
		// LEFT becomes 0.
		if (x < 0 && ViewTransitionAnimator.Direction.LEFT !in allowedEdges || x > 0 && ViewTransitionAnimator.Direction.RIGHT !in allowedEdges) {
			x = 0f
		}
		// Only the larger offset is applied: x = 30 and y = -10 set translationX alone.
		if (Math.abs(x) > Math.abs(y)) {
			target.translationX = x
		} else {
			target.translationY = y
		}
		return true
	}

	override fun onSingleTapUp(event: MotionEvent): Boolean {
		if (dragHandler.message != null) {
			if (!PreferencesStore2.isDragAllowed(dragHandler) && dragHandler.message?.primaryActionCallback == null) {
				return true
			}
			(target.parent as View).performClick()
		}
		return true
	}

	override fun onDown(event: MotionEvent) = true

	override fun onLongPress(event: MotionEvent) = Unit

	override fun onShowPress(event: MotionEvent) = Unit
}
