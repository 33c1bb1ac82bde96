/*
 * Builds a ServiceBundle from the scene list provider and the mixer holder, both resolved by type
 * without qualifier or parameters.
 */
package unnamed

object ServiceBundleFactory : Function2<KoinScope, ParametersHolder, Any> {

    override fun invoke(
        scope: KoinScope, 
        holder: ParametersHolder
    ): Any {
        return ServiceBundle(
            scope.get<SceneListProvider>(null as Qualifier?, null as Function0<ParametersHolder>?),
            scope.get<MulticamMixerHolder>(null as Qualifier?, null as Function0<ParametersHolder>?)
        )
    }
}
