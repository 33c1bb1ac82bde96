package unnamed

/**
 * End action of a slide animation; the animation leaves nothing more to do.
 */
class SlideEndAction : Runnable {
    override fun run() {}
}
