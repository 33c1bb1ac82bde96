/*
 * Builds an AuthViewModel for a Koin definition by resolving its four dependencies from the given
 * scope, each looked up by class alone.
 */
package unnamed

import com.ralvalix.multicam.auth.presentation.AuthViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AuthViewModelFactory : (Scope, DefinitionParameters) -> AuthViewModel {
    /**
     * No lookup passes a qualifier or parameters, and the definition parameters p2 are not used.
     */
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters
    ): AuthViewModel = AuthViewModel(
        p1.get(kg::class, null, null) as kg,
        p1.get(AuthRepository::class, null, null) as AuthRepository,
        p1.get(AccountRepository::class, null, null) as AccountRepository,
        p1.get(AuthProviderRepository::class, null, null) as AuthProviderRepository
    )
}
