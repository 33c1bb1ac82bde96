/*
 * Fills a Koin module with three singleton definitions: the database, the shot DAO and the device
 * store, each made by its own provider object. Every definition gets its own fresh options, with
 * overriding and eager creation turned off, so its instance is built on first request. The
 * file-level suppression lets this code call Koin members that are internal to the library, such
 * as makeOptions and addDefinition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.ralvalix.ce.common_ui.data.source.db.CommonDatabase
import unnamed.DefinitionUtils.addDefinition

object DatabaseModuleBuilder : Function1<KoinModule, Unit> {

    // Registers each type as a single instance in the module's root scope
    override fun invoke(module: KoinModule) {
        val databaseOptions = module.makeOptions(override = false, createdAtStart = false)
        // A null qualifier means the definition is found by its class alone, and the empty list
        // means no secondary types are bound to it.
        val databaseDefinition = KoinDefinition(module.rootScope, CommonDatabase::class, null, CommonDatabaseProvider,
                DefinitionKind.Single, emptyList(), databaseOptions)
        addDefinition(module.definitions, databaseDefinition)

        val daoOptions = module.makeOptions(override = false, createdAtStart = false)
        val daoDefinition = KoinDefinition(module.rootScope, ShotDao::class, null, DatabaseDaoFactory,
                DefinitionKind.Single, emptyList(), daoOptions)
        addDefinition(module.definitions, daoDefinition)

        val repositoryOptions = module.makeOptions(override = false, createdAtStart = false)
        val repositoryDefinition = KoinDefinition(module.rootScope, DeviceStore::class, null, TransitionRepositoryFactory,
                DefinitionKind.Single, emptyList(), repositoryOptions)
        addDefinition(module.definitions, repositoryDefinition)
    }
}
