package unnamed

/**
 * Once the record button has faded out, it comes back in front of the dimmed background.
 */
class HideAnimationEndAction(private val action: ShowHideAnimationAction) : Runnable {
    override fun run() {
        action.slides.recButton.elevation = action.slides.frontElevation
        action.slides.recButton.animate()
            .setDuration(PostConnectionSlides.ENTER_DURATION_MS)
            .setInterpolator(PostConnectionSlides.INTERPOLATOR)
            .alpha(1f)
            .start()
    }
}
