/*
 * Koin definition that hands out the StreamDao of the GoLiveDatabase instance, obtained with one
 * dependency resolved from the scope.
 */
package unnamed

import com.ralvalix.ce.golive.data.common.db.GoLiveDatabase
import org.koin.core.parameter.DefinitionParameters

object GoLiveDaoFactory2 : Function2<org.koin.core.scope.Scope, DefinitionParameters, StreamDao> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: DefinitionParameters): StreamDao {
        return GoLiveDatabase.getInstance(scope.get()).streamDao()
    }
}
