/*
 * Hot stream of key codes, each paired with an optional KeyEvent. Subscribers receive only the
 * events emitted after they subscribe.
 */
package unnamed

import android.view.KeyEvent
import io.reactivex.subjects.PublishSubject

class KeyEventSource {

    val keyEvents: PublishSubject<KeyEventData> = PublishSubject.create()

    data class KeyEventData(val keyCode: Int, val keyEvent: KeyEvent?)
}
