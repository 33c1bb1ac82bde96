package unnamed

import kotlin.Function2

/**
 * Builds the holder from one dependency resolved from p1; p2 is ignored.
 */
object BrowserMevosUseCaseHolderFactory : Function2<qa6, ka6, BrowserMevosUseCaseHolder> {
    override fun invoke(p1: qa6, p2: ka6): BrowserMevosUseCaseHolder {
        return BrowserMevosUseCaseHolder(p1.get(null, null))
    }
}
