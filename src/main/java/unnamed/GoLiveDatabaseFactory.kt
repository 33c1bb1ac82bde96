/*
 * Supplies the PeriscopeDestinationDao from the GoLiveDatabase instance obtained with a
 * scope-resolved argument.
 */
package unnamed

import com.ralvalix.ce.golive.data.common.db.GoLiveDatabase

val GoLiveDatabaseFactory: Scope.(ParametersHolder) -> PeriscopeDestinationDao = {
    GoLiveDatabase.getInstance(get()).periscopeDestinationDao()
}
