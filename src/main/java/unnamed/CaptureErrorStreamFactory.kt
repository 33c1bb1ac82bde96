package unnamed

import kotlin.Function2

/**
 * Resolves the stream's four constructor arguments from p1; p2 is ignored.
 */
object CaptureErrorStreamFactory : Function2<qa6, ka6, CaptureErrorStream> {
    override fun invoke(p1: qa6, p2: ka6): CaptureErrorStream {
        return CaptureErrorStream(p1.get(null, null), p1.get(null, null), p1.get(null, null), p1.get(null, null))
    }
}
