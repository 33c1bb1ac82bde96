/*
 * Rx mapper that opens a connection for the stored key and chains it through a wrapper built
 * around the incoming resource.
 */
package unnamed

import io.reactivex.functions.Function

class SubscriptionMapper(val service: ConnectionActions,val key:String) : Function<Resource<out Any>, Any> {
    override fun apply(resource: Resource<out Any>): Any {
     return service.connections.connectToMevo(key).flatMap(SubscriptionWrapper(resource))

    }
}
