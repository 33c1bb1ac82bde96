package unnamed

import androidx.fragment.app.Fragment
import com.ralvalix.ce.ui.main.MainActivity

/**
 * Hands a navigation command to the host activity's NavigationEventHandler, the way BaseFragment
 * routes its view model's coordinator events.
 */
fun Fragment.navigateTo(message: ProductionMessage) {
    (activity as? MainActivity)?.navigationEventHandler?.handleEvent(message)
}
