/*
 * Returns a fresh MevoFwStatusStore on each call, without reading the scope or holder.
 */
package unnamed

object EmptyFactory : Function2<KoinScope, ParametersHolder, Any> {

    override fun invoke(
        scope: KoinScope, 
        holder: ParametersHolder
    ): Any {
        return MevoFwStatusStore()
    }
}
