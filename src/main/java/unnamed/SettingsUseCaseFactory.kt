/*
 * Koin definition creating a LogFileWriterHolder from one scope-resolved dependency; INSTANCE
 * simply returns the object itself.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters

object SettingsUseCaseFactory : Function2<org.koin.core.scope.Scope, DefinitionParameters, LogFileWriterHolder> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: DefinitionParameters): LogFileWriterHolder {
        return LogFileWriterHolder(scope.get())
    }

    val INSTANCE get() = this
}
