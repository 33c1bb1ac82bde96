/*
 * Factory that ignores its scope and parameters and returns a new PreferencesStore2 on every call.
 */
package unnamed

import org.koin.core.scope.Scope as DependencyScope

object DefaultViewModelFactory : Function2<DependencyScope, ParametersHolder, PreferencesStore2> {
    override fun invoke(scope: DependencyScope, holder: ParametersHolder): PreferencesStore2 {
        return PreferencesStore2()
    }
}
