package unnamed

/**
 * End action of a slide animation; the animation leaves nothing more to do.
 */
class ShowGoLiveEndAction : Runnable {
    override fun run() {}
}
