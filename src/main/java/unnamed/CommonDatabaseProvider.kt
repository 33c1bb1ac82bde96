/*
 * Gives Koin the shared Room database named common, pre-filled from db/common.db when no database
 * file exists yet, and upgraded from version 1 through 4 by the three listed migrations.
 */
package unnamed

import androidx.room.Room
import com.ralvalix.ce.common_ui.data.source.db.CommonDatabase
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Builds the common Room database, pre-filled from the bundled asset
object CommonDatabaseProvider : (Scope, DefinitionParameters) -> CommonDatabase {
    /**
     * Room opens the database lazily, so the asset copy and any migration run at first access, not
     * during build.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CommonDatabase =
        Room.databaseBuilder(scope.androidApplication(), CommonDatabase::class.java, "common")
            .createFromAsset("db/common.db")
            .addMigrations(CommonDatabase.MIGRATION_1_2)
            .addMigrations(CommonDatabase.MIGRATION_2_3)
            .addMigrations(CommonDatabase.MIGRATION_3_4)
            .build()
}
