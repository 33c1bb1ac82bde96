/*
 * Fades the owner's live button to zero alpha using the owner's exit timing, then runs a follow-up
 * end action.
 */
package unnamed

class FadeOutAction(private val owner: PostConnectionSlides) : () -> Unit {
    override fun invoke() {
        owner.liveButton.animate()
            .setDuration(PostConnectionSlides.EXIT_DURATION_MS)
            .setInterpolator(PostConnectionSlides.INTERPOLATOR)
            .alpha(0f)
            .withEndAction(FadeOutEndAction(this))
            .start()
    }
}
