/*
 * Creates a MevoRecordingStore from the Context resolved in the scope. The passed parameters are
 * not read.
 */
package unnamed

import android.content.Context

object FileStorageFactory : (KoinScope, ParametersHolder) -> MevoRecordingStore {
    override fun invoke(
        scope: KoinScope,
        params: ParametersHolder
    ): MevoRecordingStore {
        val context = scope.get(Context::class, null, null)
        return MevoRecordingStore(context)
    }
}
