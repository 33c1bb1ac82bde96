package unnamed

import kotlin.Function2

/**
 * Builds the holder from two dependencies resolved from p1; p2 is ignored.
 */
object GoLiveSettingsHolderFactory : Function2<qa6, ka6, GoLiveSettingsHolder> {
    override fun invoke(p1: qa6, p2: ka6): GoLiveSettingsHolder {
        return GoLiveSettingsHolder(p1.get(null, null))
    }
}
