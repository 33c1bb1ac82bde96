/*
 * Resets the live button to its grey, enabled, flat state and fades it in from transparent over
 * ENTER_DURATION_MS.
 */
package unnamed

import com.ralvalix.multicam.R

class ShowGoLiveButtonAction(private val slides: PostConnectionSlides) : () -> Unit {
    override fun invoke() {
        slides.liveButton.setBackgroundResource(R.drawable.selector_go_live_button_grey)
        slides.liveButton.reset()
        slides.liveButton.setEnabled(true)
        slides.liveButton.setElevation(0f)
        // Alpha is set to zero first so the fade starts from invisible; ShowGoLiveEndAction runs
        // once alpha reaches 1.
        slides.liveButton.setAlpha(0f)
        slides.liveButton.animate()
            .setDuration(PostConnectionSlides.ENTER_DURATION_MS)
            .setInterpolator(PostConnectionSlides.INTERPOLATOR)
            .alpha(1f)
            .withEndAction(ShowGoLiveEndAction())
            .start()
    }
}
