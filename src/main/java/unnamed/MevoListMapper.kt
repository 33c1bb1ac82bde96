/*
 * Serves as a flatMap-style function: each change notification starts a fresh query. Every cursor
 * that query emits becomes one list of Mevo, read row by row through InMemoryStorage.
 */
package unnamed

import android.content.ContentResolver
import android.net.Uri
import com.bridalio.mevo.client.InMemoryStorage
import com.bridalio.mevo.client.model.Mevo
import com.bridalio.mevo.util.MevoBrowserRxUtils
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * On each change notification, queries the camera table in the background and reads every row
 * into a Mevo.
 */
class MevoListMapper(
    private val resolver: ContentResolver,
    private val contentUri: Uri,
    private val projection: Array<String>?,
    private val selection: String?,
    private val selectionArgs: Array<String>?,
    private val sortOrder: String?
) : Function<Any, Observable<@JvmSuppressWildcards List<Mevo>>> {
    /**
     * The change value itself is ignored and only triggers a new query with the stored arguments.
     */
    override fun apply(change: Any): Observable<@JvmSuppressWildcards List<Mevo>> =
        MevoBrowserRxUtils.queryInBackground(resolver, contentUri, projection, selection, selectionArgs, sortOrder)
            .map { cursor ->
                cursor.use {
                    // The list is presized to the cursor's row count, and reading advances from
                    // before the first row until moveToNext returns false.
                    val mevos = ArrayList<Mevo>(it.count)
                    while (it.moveToNext()) mevos.add(InMemoryStorage.fromCursor(it))
                    mevos as List<Mevo>
                }
            }
}
