package unnamed

import org.koin.core.scope.Scope

/**
 * Koin factory building the holder from one scope-resolved dependency; parameters unused.
 */
object KoinSingleDependencyFactory : (Scope, ka6) -> RecordSettingsHolder2 {
    override fun invoke(scope: Scope, parameters: ka6) =
        RecordSettingsHolder2(scope.get())
}
