/*
 * Builds a TcpipConnector from the ConnectionUtils resolved in the scope; the definition
 * parameters are not used.
 */
package unnamed

import com.bridalio.connection.ConnectionUtils

object ConnectionModuleFactory2: Function2<Scope,DefinitionParameters,TcpipConnector>{
    override fun invoke(_this: Scope, parameters: DefinitionParameters) = TcpipConnector(
            (_this.get(ConnectionUtils::class, null, null) as ConnectionUtils)
    )
}
