/*
 * Resets the live button to its idle look (ripple background, white text, disabled, front
 * elevation), then fades it in and runs SlideEndAction.
 */
package unnamed

import android.graphics.Color
import com.ralvalix.multicam.R

class GoLiveButtonAnimator(val holder: PostConnectionSlides) : Function0<Unit> {
	
	override fun invoke() {
		holder.liveButton.setBackgroundResource(R.drawable.ripple_go_live_button_idle)
		holder.liveButton.setTextColor(Color.WHITE)
		holder.liveButton.setEnabled(false)
		holder.liveButton.setElevation(holder.frontElevation)
		// The fade starts fully transparent and ends at alpha 1.
		holder.liveButton.setAlpha(0.0f)
		holder.liveButton.animate()
			.setDuration(PostConnectionSlides.ENTER_DURATION_MS)
			.setInterpolator(PostConnectionSlides.INTERPOLATOR)
			.alpha(1.0f)
			.withEndAction(SlideEndAction())
			.start()
	}
}
