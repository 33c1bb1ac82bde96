package unnamed

import kotlin.Function2

/**
 * Builds the repository from two dependencies resolved from p1; p2 is ignored.
 */
object CaptureStateRepositoryFactory : Function2<qa6, ka6, CaptureStateRepository> {
    override fun invoke(p1: qa6, p2: ka6): CaptureStateRepository {
        return CaptureStateRepository(p1.get(null, null), p1.get(null, null))
    }
}
