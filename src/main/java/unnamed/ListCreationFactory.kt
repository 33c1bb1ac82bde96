/*
 * Factory that ignores its scope and parameters and returns a new GainConverter on every call.
 */
package unnamed

internal object ListCreationFactory: Function2<Scope, ParametersHolder, GainConverter> {
    override fun invoke(scope1: Scope, parametersHolder1: ParametersHolder): GainConverter {
        return GainConverter();
    }
}
