/*
 * Creates a fresh NonEmptyValidator per call; scope and parameters are unused.
 */
package unnamed

object NonEmptyValidatorFactory : (KoinScope, InjectionParameters) -> NonEmptyValidator {

    override fun invoke(scope: KoinScope, params: InjectionParameters) =
            NonEmptyValidator()
}
