/*
 * Koin-style definition that resolves the CommonDatabase from the scope and returns its shotDao.
 */
package unnamed

import com.ralvalix.ce.common_ui.data.source.db.CommonDatabase

object DatabaseDaoFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return scope.get(CommonDatabase::class, null, null).shotDao()
    }
}
