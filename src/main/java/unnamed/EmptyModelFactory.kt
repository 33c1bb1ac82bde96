/*
 * Returns a fresh SourceMapper on each call, without reading the scope or holder.
 */
package unnamed

object EmptyModelFactory : Function2<KoinScope, ParametersHolder, Any> {

    override fun invoke(
        scope: KoinScope, 
        holder: ParametersHolder
    ): Any {
        return SourceMapper()
    }
}
