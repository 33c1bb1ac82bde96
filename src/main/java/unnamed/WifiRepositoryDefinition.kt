/*
 * Koin definition creating a WifiMevoRepositoryImpl from the scope's Context, resolved by type
 * with no qualifier; the definition parameters are ignored.
 */
package unnamed

import android.content.Context

import com.bridalio.mevo.client.discovery.repository.WifiMevoRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object WifiRepositoryDefinition : Function2<Scope, DefinitionParameters, WifiMevoRepositoryImpl> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): WifiMevoRepositoryImpl {
        return WifiMevoRepositoryImpl(p1.get(Context::class, null, null) as Context)
    }
}
