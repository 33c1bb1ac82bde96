/*
 * Builds a ReferenceFlowFactory around the DispatcherProvider resolved from the scope, with no
 * qualifier and no parameters.
 */
package unnamed

object ModuleFactory2 : Function2<KoinScope, ParametersHolder, Any> {

    override fun invoke(
        scope: KoinScope, 
        holder: ParametersHolder
    ): Any {
        return ReferenceFlowFactory(
            scope.get<DispatcherProvider>(null as Qualifier?, null as Function0<ParametersHolder>?)
        )
    }
}
