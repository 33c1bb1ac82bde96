/*
 * Builds a VimeoDestinationHolder from the ThumbnailGenerator resolved from the scope, with a null
 * qualifier and no parameters.
 */
package unnamed

object VimeoDestinationHolderFactory : Function2<KoinScope, ParametersHolder, Any> {

    override fun invoke(
        scope: KoinScope, 
        holder: ParametersHolder
    ): Any {
        return VimeoDestinationHolder(
            scope.get<ThumbnailGenerator>(null as Qualifier?, null as Function0<ParametersHolder>?)
        )
    }
}
