/*
 * Forwards a dialog click callback, with its dialog and integer argument unchanged, to the
 * fragment's handleMinAgeSelected method.
 */
package unnamed

import android.content.DialogInterface
import com.ralvalix.ce.golive.presentation.facebook.FacebookDestinationFragment

class FacebookMinAgeHandler(private val receiver: FacebookDestinationFragment) :
    Function2<DialogInterface, Int, Unit> {

    override fun invoke(p1: DialogInterface, p2: Int) {
        receiver.handleMinAgeSelected(p1, p2)
    }
}
