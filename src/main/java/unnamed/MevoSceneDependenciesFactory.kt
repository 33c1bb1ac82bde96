package unnamed

import kotlin.Function2

/**
 * Resolves all three dependencies from p1; p2 is ignored.
 */
object MevoSceneDependenciesFactory : Function2<qa6, ka6, MevoSceneDependencies> {
    override fun invoke(p1: qa6, p2: ka6): MevoSceneDependencies {
        return MevoSceneDependencies(p1.get(null, null), p1.get(null, null), p1.get(null, null))
    }
}
