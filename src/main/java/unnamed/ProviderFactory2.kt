/*
 * Factory lambda that builds a PasswordsProvider around the MevoPasswordStore taken from the
 * scope.
 */
package unnamed

val ProviderFactory2 = { scope: KoinScope, parametersHolder: ScopeParameters -> 
          PasswordsProvider(
                  scope.get(MevoPasswordStore::class, null, null) as MevoPasswordStore
          ) as PasswordsProvider
      }
