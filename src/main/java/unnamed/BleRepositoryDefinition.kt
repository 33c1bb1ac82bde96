/*
 * Acts as a factory function that resolves a Context from the scope and builds a
 * BleMevoRepositoryImpl with it, ignoring the parameters.
 */
package unnamed

import android.content.Context
import com.bridalio.mevo.client.discovery.repository.BleMevoRepositoryImpl

object BleRepositoryDefinition : (Scope, ParametersHolder) -> BleMevoRepositoryImpl {

    override fun invoke(scope: Scope, params: ParametersHolder): BleMevoRepositoryImpl {
        val context: Context = scope.get(Context::class, null, null)

        return BleMevoRepositoryImpl(context)
    }
}
