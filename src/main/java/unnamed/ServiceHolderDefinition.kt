/*
 * Builds a ServiceHolder around the InjectedService taken from the scope and ignores the
 * parameters; the cast throws if the lookup returns null or another type.
 */
package unnamed

internal object ServiceHolderDefinition: Function2<Scope, ParametersHolder, ServiceHolder> {
    override fun invoke(scope1: Scope, parametersHolder1: ParametersHolder): ServiceHolder {
        return ServiceHolder(scope1.get(InjectedService::class, null, null) as InjectedService)
    }
}
