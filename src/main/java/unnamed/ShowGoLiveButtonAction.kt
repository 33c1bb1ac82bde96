package unnamed

import com.ralvalix.multicam.R

/**
 * Resets the go-live button and fades it in from fully transparent; every step throws if the
 * button is null.
 */
class ShowGoLiveButtonAction(private val slides: PostConnectionSlides) : () -> Unit {
    override fun invoke() {
        slides.getLiveButton()!!.setBackgroundResource(R.drawable.selector_go_live_button_grey)
        slides.getLiveButton()!!.reset()
        slides.getLiveButton()!!.setEnabled(true)
        slides.getLiveButton()!!.setElevation(0f)
        // Alpha starts at zero so the animation below fades it in to one.
        slides.getLiveButton()!!.setAlpha(0f)
        slides.getLiveButton()!!.animate()
            .setDuration(PostConnectionSlides.ENTER_DURATION_MS)
            .setInterpolator(PostConnectionSlides.INTERPOLATOR)
            .alpha(1f)
            .withEndAction(ShowGoLiveEndAction())
            .start()
    }
}
