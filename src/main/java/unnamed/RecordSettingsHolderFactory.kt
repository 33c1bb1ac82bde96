package unnamed

import kotlin.Function2

/**
 * Builds the holder from one dependency resolved from p1; p2 is ignored.
 */
object RecordSettingsHolderFactory : Function2<qa6, ka6, RecordSettingsHolder> {
    override fun invoke(p1: qa6, p2: ka6): RecordSettingsHolder {
        return RecordSettingsHolder(p1.get(null, null))
    }
}
