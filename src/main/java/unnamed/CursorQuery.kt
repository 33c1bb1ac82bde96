/*
 * Adapts ContentResolver.query to an Rx source: each subscriber runs its own query on the
 * subscribing thread, and the cursor is handed over open; nothing here closes it.
 */
package unnamed

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Runs one content query per subscription and emits its cursor, then completes.
 */
class CursorQuery(
    private val resolver: ContentResolver,
    private val contentUri: Uri,
    private val projection: Array<String>?,
    private val selection: String?,
    private val selectionArgs: Array<String>?,
    private val sortOrder: String?
) : ObservableOnSubscribe<Cursor> {
    override fun subscribe(emitter: ObservableEmitter<Cursor>) {
        val cursor = resolver.query(contentUri, projection, selection, selectionArgs, sortOrder)
        // A null cursor gives a stream that only completes.
        if (cursor != null) emitter.onNext(cursor)
        emitter.onComplete()
    }
}
