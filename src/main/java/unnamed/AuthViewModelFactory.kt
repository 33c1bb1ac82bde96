package unnamed

import com.ralvalix.multicam.auth.presentation.AuthViewModel

/**
 * Resolves the four view model dependencies from the container; the second argument is unused.
 */
object AuthViewModelFactory : (qa6, ka6) -> AuthViewModel {
    override fun invoke(
        p1: qa6,
        p2: ka6
    ): AuthViewModel = AuthViewModel(
        p1.get(kg::class, null, null) as kg,
        p1.get(AuthRepository::class, null, null) as AuthRepository,
        p1.get(AccountRepository::class, null, null) as AccountRepository,
        p1.get(AuthProviderRepository::class, null, null) as AuthProviderRepository
    )
}
