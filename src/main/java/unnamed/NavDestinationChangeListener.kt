/*
 * Forwards only the id of each new navigation destination to the callback, dropping the controller
 * and the arguments.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination as NavDestinationArgs

class NavDestinationChangeListener(private val callback: (Int) -> Unit): NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestinationArgs, bundle: Bundle?) {
        callback(destination.id)
    }
}
