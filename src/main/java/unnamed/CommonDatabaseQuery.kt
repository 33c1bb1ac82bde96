/*
 * Resolves the CommonDatabase from the given Koin scope and returns its transitionDao, ignoring
 * the parameters.
 */
package unnamed

import com.ralvalix.ce.common_ui.data.source.db.CommonDatabase

object CommonDatabaseQuery : Function2<KoinScope, KoinParameters, Any?> {
    override fun invoke(p1: KoinScope, p2: KoinParameters): Any? {
        return (p1.get<CommonDatabase>(CommonDatabase::class, null, null) as CommonDatabase).transitionDao();
    }
}
