/*
 * Fades the record button to fully transparent over the enter duration, then runs the hide end
 * action, passing it this action.
 */
package unnamed

class ShowHideAnimationAction(
    val slides: PostConnectionSlides
) : Function0<Unit> {
    override operator fun invoke(): Unit {
        slides.recButton.animate().setDuration(PostConnectionSlides.ENTER_DURATION_MS).setInterpolator(
            PostConnectionSlides.INTERPOLATOR
        ).alpha(0.0f).withEndAction(HideAnimationEndAction(this)).start()
    }
}
