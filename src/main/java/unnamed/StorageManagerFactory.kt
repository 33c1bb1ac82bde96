/*
 * Dependency definition that takes the Context from the scope and returns its storage system
 * service as a StorageManager.
 */
package unnamed

import android.content.Context
import android.os.storage.StorageManager

object StorageManagerFactory :
    Function2<Scope, DefinitionParameters, StorageManager> {

    override fun invoke(p1: Scope, p2: DefinitionParameters): StorageManager =
        p1.get<Context>()
            .getSystemService(Context.STORAGE_SERVICE) as StorageManager
}
