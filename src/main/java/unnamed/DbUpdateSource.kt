package unnamed

import android.content.ContentResolver
import android.net.Uri
import com.bridalio.mevo.util.ContentChangeObserver
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Emits one item per change notification of contentUri (and the URIs below it) until disposed.
 */
class DbUpdateSource(private val resolver: ContentResolver, private val contentUri: Uri) :
    ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val observer = ContentChangeObserver(null, emitter)
        resolver.registerContentObserver(contentUri, true, observer)
        emitter.setCancellable { resolver.unregisterContentObserver(observer) }
    }
}
