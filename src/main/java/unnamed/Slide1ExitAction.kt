package unnamed

/**
 * Leaving the first slide fades the add icon out.
 */
class Slide1ExitAction(private val slides: PostConnectionSlides) : () -> Unit {
    override fun invoke() {
        slides.addIcon.animate()
            .setDuration(PostConnectionSlides.EXIT_DURATION_MS)
            .setInterpolator(PostConnectionSlides.INTERPOLATOR)
            .alpha(0f)
            .start()
    }
}
