package unnamed

/**
 * The first slide's scene: the add icon comes up in front of the dimmed background.
 */
class Slide1EnterAction(private val slides: PostConnectionSlides) : () -> Unit {
    override fun invoke() {
        slides.addIcon.elevation = slides.frontElevation
        slides.addIcon.animate()
            .setDuration(PostConnectionSlides.ENTER_DURATION_MS)
            .setInterpolator(PostConnectionSlides.INTERPOLATOR)
            .alpha(1f)
            .start()
    }
}
