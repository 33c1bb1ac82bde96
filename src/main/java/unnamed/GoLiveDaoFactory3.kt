/*
 * Resolves the Context from the scope, gets the GoLiveDatabase instance for it, and returns that
 * database's Facebook destination DAO, typed as Any.
 */
package unnamed

import android.content.Context

import com.ralvalix.ce.golive.data.common.db.GoLiveDatabase

object GoLiveDaoFactory3 : (KoinScope, ParametersHolder) -> Any {

    override fun invoke(scope: KoinScope, params: ParametersHolder): Any {
        return GoLiveDatabase.getInstance(
            scope.get(
                Context::class, null, null
            )
        ).facebookDestinationDao()
    }
}
