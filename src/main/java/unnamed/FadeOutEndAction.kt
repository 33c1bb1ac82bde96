package unnamed

/**
 * End of the live button's fade-out; the button stays hidden until the slide's exit scene.
 */
class FadeOutEndAction(private val action: FadeOutAction) : Runnable {
    override fun run() {}
}
